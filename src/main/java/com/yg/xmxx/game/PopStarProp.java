/*
 * Draws the in-game toolbar with bomb, paint, rainbow, pause, diamond and add buttons, plus the
 * player's diamond balance read from Game.setting. propType holds the current prop mode, which
 * callers read with getPropType and clear with setPropTypeToNormal. Bomb and paint toggle a
 * pending mode and show a prompt, while rainbow clears stars at once. Each of the three is ignored
 * while no stars are alive, and a balance below 5 opens the purchase screen instead. The click
 * handling checks the balance but spends nothing; spendDiamond and obtainDiamond update the
 * persisted balance for their callers.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;
import com.yg.xmxx.XQDSKAndroidLauncher;

/** This UI provides a list of props.
 * 
 */
public class PopStarProp extends Group{
	
	/**
	 * These are the values propType can take; prop_normal means no prop is pending.
	 */
	public static final int prop_normal = 0;
	public static final int prop_bomb = 1;
	public static final int prop_paint = 2;
	public static final int prop_rainbow = 3;
	
	private Button bomb,paint,rainbow,pause,diamond,add;
	
	private int propType;
	
	private ClickListener listener;
	
	/**
	 * Copy of the persisted balance, refreshed in the constructor, obtainDiamond, spendDiamond,
	 * reset and every draw, so a purchase made elsewhere shows and counts at once.
	 */
	private long diamondAmount = 0;//钻石数量
	private String temp;
	
	private PropPrompt prompt = new PropPrompt();
	
	//游戏画笔
	private BitmapFont white_font;
	
	private Texture diamond_bg;
	
	public PopStarProp(){
		setBounds(0, 480, 480, 320);
		diamondAmount = Game.setting.getDiamondAmount();
		white_font = Game.assets.white_font;
		diamond_bg = Game.assets.prop_diamond_bg;
		
		initButton();
	}
	
	public int getPropType(){
		return propType;
	}
	
	public void setPropTypeToNormal(){
		propType = prop_normal;
	}
	
	/**
	 * Opens the store when ispingbi is set and the discount popup otherwise. Either one is added
	 * to this toolbar's parent, so the toolbar must already be attached.
	 */
	public void showYOUHUI() {
		if(XQDSKAndroidLauncher.ispingbi) {
			//屏蔽渠道打开商店
			getParent().addActor(Menu.shop);
		}else {
			getParent().addActor(PopStar.youhun);
		}
	}
	
	private void initButton(){
		
		listener = new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {

				Actor actor = event.getListenerActor();
				
				//炸弹道具：切换炸弹模式
				if(actor == bomb){
					if(!PopStar.starWorld.starsAlive())
						return;
					// A second click on the active bomb cancels the mode. The 5-diamond check uses
					// the balance cached at the last draw and deducts nothing here.
					if(propType == prop_bomb){
						propType = prop_normal;
						fadePrompt();
					}else if(diamondAmount >= 5){
						propType = prop_bomb;
						prompt.setDetails(Cons.popStarPropText_1);
						prompt.setX(115);
						PopStar.score.fadePrompt();
						addActor(prompt);
					}else{
						showYOUHUI();
					}
				}
				//涂色道具：切换涂色模式
				else if(actor == paint){
					if(!PopStar.starWorld.starsAlive())
						return;
					if(propType == prop_paint){
						propType = prop_normal;
						fadePrompt();
					}else if(diamondAmount >= 5){
						propType = prop_paint;
						prompt.setDetails(Cons.popStarPropText_2);
						prompt.setX(40);
						PopStar.score.fadePrompt();
						addActor(prompt);
					}else{
						showYOUHUI();
					}
				}
				//彩虹道具，直接清除星星
				else if(actor == rainbow){
					if(!PopStar.starWorld.starsAlive())
						return;
					if(diamondAmount >= 5){
						propType = prop_rainbow;
						prompt.setDetails(Cons.popStarPropText_3);
						prompt.setX(75);
						PopStar.score.fadePrompt();
						addActor(prompt);
						// Unlike bomb and paint, rainbow takes effect at once and cannot be
						// switched off by a second click.
						PopStar.starWorld.rainbowClearStars();
					}else{
						showYOUHUI();
					}
				}
				//暂停游戏
				else if(actor == pause){
					Game.onBackPressed();
				}else if(actor == diamond){
					showYOUHUI();
				}else if(actor == add){
					showYOUHUI();
				}
				
			}
			
		};
		
		//创建道具炸弹、涂色、彩虹、暂停、钻石、加号按钮
		TextureRegionDrawable bomb_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_bomb));
		bomb = new Button(bomb_drawable,bomb_drawable);
		bomb.addListener(listener);
		bomb.setBounds(291, 110, 48, 48);
		addActor(bomb);
		
		TextureRegionDrawable paint_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint));
		paint = new Button(paint_drawable,paint_drawable);
		paint.addListener(listener);
		paint.setBounds(354, 110, 48, 48);
		addActor(paint);
		TextureRegionDrawable rainbow_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_rainbow));
		rainbow = new Button(rainbow_drawable,rainbow_drawable);
		rainbow.addListener(listener);
		rainbow.setBounds(417, 110, 48, 48);
		addActor(rainbow);
		TextureRegionDrawable pause_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
		pause = new Button(pause_drawable,pause_drawable);
		pause.addListener(listener);
		pause.setBounds(32, 110, 48, 48);
		addActor(pause);
		TextureRegionDrawable diamond_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_diamond));
		diamond = new Button(diamond_drawable,diamond_drawable);
		diamond.addListener(listener);
		diamond.setBounds(310, 195, 48, 48);
		addActor(diamond);
		TextureRegionDrawable add_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_add));
		add = new Button(add_drawable,add_drawable);
		add.addListener(listener);
		add.setBounds(430, 195, 48, 48);
		addActor(add);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		//绘制异形框背景图
		batch.draw(diamond_bg, 315, 675, 155, 48);
		//绘制面板按钮
		super.draw(batch, parentAlpha);
		white_font.getData().setScale(0.9f);
		//绘制钻石数量
		diamondAmount = Game.setting.getDiamondAmount();
		temp = "" + diamondAmount;
		// x shifts left by 10 per digit so longer numbers grow leftward: a balance of 5 draws at
		// 390 and 125 draws at 370.
		white_font.draw(batch, temp, 400-temp.length()*10, 710);
 	}
	
	class PropPrompt extends Actor {
		private String details = "";
		
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			// The fixed y of 65 ignores the prompt's own y; only x changes from prop to prop.
			white_font.draw(batch, details, getX(), 65);
		}
		
		public void setDetails(String s){
			details = s;
		}
	}
	
	public void fadePrompt(){
		prompt.remove();
	}
	
	public void obtainDiamond(int amount){
		diamondAmount = Game.setting.getDiamondAmount();
		diamondAmount += amount;
		Game.setting.setDiamondAmount(diamondAmount);
	}
	
	/**
	 * Rereads the persisted balance instead of trusting the cached one. With 3 diamonds and an
	 * amount of 5, it returns false, leaves the balance unchanged and opens the purchase screen.
	 */
	public boolean spendDiamond(int amount){
		boolean flag = false;
		diamondAmount = Game.setting.getDiamondAmount();
		if(diamondAmount >= amount){
			diamondAmount -= amount;
			Game.setting.setDiamondAmount(diamondAmount);
			flag = true;
		}else{
			showYOUHUI();
		}
		
		return flag;
	}
	
	/**
	 * Resyncs the balance, clears any pending prop mode and removes the prompt.
	 */
	public void reset(){
		diamondAmount = Game.setting.getDiamondAmount();
		propType = prop_normal;
		fadePrompt();
	}
}
