/*
 * Shows a full-screen diamond shop overlay with five packs. Row i shows mai[i] bought diamonds,
 * song[i] bonus diamonds and the price money[i], all drawn each frame in draw. Five price buttons
 * and a close button share one listener that identifies them by actor name. A price tap adds a
 * ShopItem for PAY_03 to PAY_07 to this overlay's parent and leaves the shop open beneath it. The
 * displayed balance is a cached copy, reread from Game.setting in the constructor, on attach and
 * in obtainDiamond.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;
import com.yg.xmxx.pay.PayUtil;

public class MenuShop extends Group {
	private BitmapFont white_font,black_font;
	private Texture shadow,dialog_bg,title_bg,title_shop,shop_item,diamond,zengsong;
	/**
	 * Refreshed only at the points named above, so balance changes made elsewhere while the shop
	 * stays attached are not shown until it is attached again.
	 */
	private long diamondAmount = 0;
	/**
	 * mai, song and money are indexed by row and must keep five entries to match the fixed
	 * five-step loops in initButton and draw.
	 */
	public int[] mai = { 10, 20, 40, 60, 100 };
	public int[] song = { 10, 20, 40, 80, 200 };
	private int money[] = { 2, 4, 6, 8, 10 };
	private ClickListener listener;
	private Button close;
	public MenuShop() {
		setBounds(0, 0, Game.width, Game.height);
		diamondAmount = Game.setting.getDiamondAmount();
		white_font = Game.assets.white_font;
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg;
		title_bg = Game.assets.dialog_title_bg;
		title_shop = Game.assets.dialog_title_shop;
		diamond = Game.assets.prop_diamond;
		zengsong = Game.assets.dialog_zengsong;
		shop_item = Game.assets.dialog_shop_item;
		initButton();
	}
	private void initButton(){
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Dispatch depends on the names set in initButton; item_0 to item_4 map in order
				// to PAY_03 to PAY_07.
				String name=event.getListenerActor().getName();
				if(name.equals("close")){
					remove();
				}
				else if(name.equals("item_0")){
					// The purchase panel goes to the parent rather than into this group, so it
					// layers as a sibling above the shop.
					getParent().addActor(new ShopItem(PayUtil.PAY_03));
				}
				else if(name.equals("item_1")){
					getParent().addActor(new ShopItem(PayUtil.PAY_04));
				}
				else if(name.equals("item_2")){
					getParent().addActor(new ShopItem(PayUtil.PAY_05));
				}
				else if(name.equals("item_3")){
					getParent().addActor(new ShopItem(PayUtil.PAY_06));
				}
				else if(name.equals("item_4")){
					getParent().addActor(new ShopItem(PayUtil.PAY_07));
				}
			}
		};
		TextureRegionDrawable drawable;
		drawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close=new Button(drawable, drawable);
		close.setBounds(320, 690, 48, 48);
		close.setName("close");
		close.addListener(listener);
		addActor(close);
		drawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
		Button money;
		for(int i=0;i<5;i++){
			money=new Button(drawable, drawable);
			money.setName("item_"+i);
			// Row 0 is at the top: item_0 sits at y 550 and item_4 at y 190. Price labels in draw
			// use 600 - i*90, so for i=2 the button at y 370 carries the label at baseline 420.
			money.setBounds(305, 550-i*90, 144, 72);
			money.addListener(listener);
			addActor(money);
		}
	}
	/**
	 * Rereads the stored balance before adding, so the sum is based on the saved value rather than
	 * a stale cache; for example, 30 stored plus 20 saves and shows 50.
	 */
	public void obtainDiamond(int amount) {
		diamondAmount = Game.setting.getDiamondAmount();
		diamondAmount += amount;
		Game.setting.setDiamondAmount(diamondAmount);
	}
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 20, 100, 440, 600);
		batch.draw(title_bg, 17, 630, 446, 130);
		batch.draw(title_shop, 185, 695, 110,54);
		// The row backgrounds are identical, so drawing them from the bottom up still lines each
		// one up with its button row.
		for(int i=0;i<5;i++){
			batch.draw(shop_item, 30, 190+i*90, 420, 76);
			batch.draw(diamond, 50, 200+i*90, 48, 48);
			batch.draw(zengsong, 180, 195+i*90, 60, 60);
		}
		// Children are drawn before the text here, so the price labels are painted over the price
		// buttons.
		super.draw(batch, parentAlpha);
		white_font.getData().setScale(0.9f);
		black_font.getData().setScale(0.9f);
		for(int i=0;i<5;i++){
			white_font.draw(batch,""+mai[i]+Cons.menuShopText1, 105, 600-i*90);
			white_font.draw(batch,""+song[i]+Cons.menuShopText1, 245, 600-i*90);
			black_font.draw(batch,Cons.menuShopText2+money[i]+Cons.menuShopText3, 325, 600-i*90);
		}
		black_font.getData().setScale(0.7f);
		black_font.draw(batch, Cons.menuShopText4, 150, 170);
		batch.draw(diamond, 216, 140, 48, 40);
		black_font.draw(batch, diamondAmount + Cons.menuShopText1, 300, 170);
		black_font.draw(batch, Cons.SERVER_NUM, 120, 135);
	}
	/**
	 * scene2d calls setParent with a group on add and with null on removal; the balance is
	 * refreshed only on add.
	 */
	protected void setParent(Group parent) {
		super.setParent(parent);
		if(parent!=null){
			diamondAmount = Game.setting.getDiamondAmount();
		}
	}
}
