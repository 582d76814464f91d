/*
 * Shows a full-screen purchase dialog with a pulsing gift icon and a pay button that starts
 * payment PayUtil.PAY_09. Both buttons share one listener. The close button always closes the
 * dialog, while the pay button closes it only when PayUtil.pay returns true. After either click,
 * the listener also adds Menu.present to Game.screen.screen.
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

/**
 * 优惠卷
 *
 */
public class MenuFree extends Group {
	
	private Button close;
	private Button lingqu;
	private ClickListener listener;
	
	private BitmapFont black_font;
	private BitmapFont blue_font;
	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;
	private Texture title_privilege;
	private Texture zengsong;
	private Texture diamond;
	
	public MenuFree(){
		
		setBounds(0f, 0f, Game.width, Game.height);
		black_font = Game.assets.black_font;
		blue_font = Game.assets.blue_font;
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
			
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				
				if(actor == close){
				
					remove();
				}else if(actor == lingqu){
					// The launcher's payid is set to the same code before the pay call, so it
					// already holds PAY_09 while that call runs.
					XQDSKAndroidLauncher.payid = PayUtil.PAY_09;
					if(PayUtil.pay(PayUtil.PAY_09,XQDSKAndroidLauncher.context)){
						remove();
					}
				}
				
				// This line sits outside both branches, so the present dialog follows a close as
				// well as a pay attempt, whether or not the payment call returned true.
				Game.screen.screen.addActor(Menu.present);
			}
		};
	   
		
		//关闭按钮
		TextureRegionDrawable close_bg = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(close_bg, close_bg);
		close.setBounds(330f, 570f, 30f, 30f);
		
		close.addListener(listener);
		addActor(close);
		
		//领取按钮
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pay));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(110f, 210f, 260f, 90f);
		
		lingqu.addListener(listener);
		addActor(lingqu);
		
		//赠送图标
		Actor zengsong = new Actor(){
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(MenuFree.this.zengsong, getX(), getY(), getWidth(), getHeight());
			}
		};
		zengsong.setBounds(100f, 350f, 146f, 146f);
		
		// Each one-second step keeps the icon centred: shrinking from 146 to 100 shifts the corner
		// by (146 - 100) / 2 = 23, from (100, 350) to (123, 373), so the centre stays at (173,
		// 423).
		Action xiao = Actions.parallel(Actions.sizeTo(100f, 100f, 1), Actions.moveTo(123f, 373f, 1));
		Action da = Actions.parallel(Actions.sizeTo(146f, 146f, 1), Actions.moveTo(100f, 350f, 1));
		
		zengsong.addAction(Actions.forever(Actions.sequence(xiao, da)));
		
		addActor(zengsong);
	}
	
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow, 0f, 0f, Game.width, Game.height);
		batch.draw(dialog_bg, 50f, 200f, 380f, 400f);
		batch.draw(title_bg, 17f, 510f, 446f, 130f);
		batch.draw(title_privilege, 153f, 575f, 174f, 54f);
		batch.draw(diamond, 260f, 400f, 48f, 48f);
		
		black_font.getData().setScale(1f);
		black_font.draw(batch, Cons.MenuYijiaoText_5, 310f, 440f);
		
		black_font.getData().setScale(0.5f);
		// The colour is reset to white right after the wrapped text, so the next user of the
		// shared font draws in white.
		black_font.setColor(0, 170, 0, 51);
		black_font.draw(batch, Cons.MenuYijiaoText_1, 110f, 525f, 280f, Align.left, true);
		black_font.setColor(Color.WHITE);
		
		super.draw(batch, parentAlpha);
	}
}
