/*
 * Shows a full-screen paid-offer overlay with two top-corner buttons, close and sure, a pay button
 * and a pulsing gift icon. close only removes the overlay. sure and the pay button both start
 * payment PAY_09 and remove the overlay only when PayUtil.pay returns true. Which corner each top
 * button takes is chosen at random once per construction.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.Game;
import com.yg.xmxx.XQDSKAndroidLauncher;
import com.yg.xmxx.pay.PayUtil;

import java.util.Random;

public class MenuYijiao extends Group{
	private BitmapFont black_font;
	private Texture shadow,dialog_bg,title_bg,title_privilege,zengsong,diamond;
	private Button close,lingqu,sure;
	private ClickListener listener;
	public MenuYijiao() {
		setBounds(0, 0, Game.width, Game.height);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_privilege = Game.assets.dialog_title_yijiao;
		zengsong = Game.assets.dialog_zengsong;
		diamond = Game.assets.prop_diamond;
		initButton();
	}
	private void initButton(){
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor=event.getListenerActor();
				if(actor==close){
					remove();
				}else if(actor==lingqu || actor==sure){
					XQDSKAndroidLauncher.payid=PayUtil.PAY_09;
					if (PayUtil.pay(PayUtil.PAY_09,
							XQDSKAndroidLauncher.context))
						remove();
				}
			}
		};
		TextureRegionDrawable drawable;
		drawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close=new Button(drawable, drawable);
		// close and sure go to opposite top corners, chosen at random
		Random random=new Random();
		// side is in 0 to 99, and only its parity is used. For side 42, close goes to x 430 and,
		// since 43 is odd, sure goes to x 10; side and side+1 always differ in parity, so the two
		// buttons never share a corner.
		int side=random.nextInt(100);
		if(side%2==0){
			close.setBounds(430, 720, 50, 50);
		}else{
			close.setBounds(10, 720, 50, 50);
		}
		close.addListener(listener);
		addActor(close);
		
		drawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close2));
		sure=new Button(drawable, drawable);
		if((side+1)%2==0){
			sure.setBounds(430, 720, 50, 50);
		}else{
			sure.setBounds(10, 720, 50, 50);
		}
		sure.addListener(listener);
		addActor(sure);
		
		drawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pay));
		lingqu=new Button(drawable, drawable);
		lingqu.setBounds(110, 210, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
		
		// gift icon that shrinks and grows forever
		Actor actor=new Actor(){
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(zengsong, getX(), getY(), getWidth(), getHeight());
			};
		};
		// The icon starts in the same state the grow step returns to, so the loop has no jump. The
		// shrink to 100x100 at 123,373 keeps the centre at 173,423, just as 146x146 at 100,350
		// does.
		actor.setBounds(100, 350, 146, 146);
		Action xiao=Actions.parallel(Actions.sizeTo(100, 100, 1), Actions.moveTo(123, 373, 1));
		Action da=Actions.parallel(Actions.sizeTo(146, 146, 1), Actions.moveTo(100, 350, 1));
		actor.addAction(Actions.forever(Actions.sequence(xiao,da)));
		addActor(actor);
	}
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 50, 200, 380, 400);
		batch.draw(title_bg,17, 510, 446, 130);
		batch.draw(title_privilege, 153, 575,174,54);
		batch.draw(diamond, 260, 400, 48, 48);
		black_font.getData().setScale(1f);
		black_font.draw(batch, Cons.MenuYijiaoText_5, 310, 440);
		// Scale 0.5 is applied to the text wrapped within 280 px; the shared font's colour is
		// reset to white right after it.
		black_font.getData().setScale(0.5f);
		black_font.setColor(0, 170f, 0f, 51f);
		black_font.draw(batch, Cons.MenuYijiaoText_1, 110, 525f,280, Align.left, true);
		black_font.setColor(Color.WHITE);
		super.draw(batch, parentAlpha);
	}
}
