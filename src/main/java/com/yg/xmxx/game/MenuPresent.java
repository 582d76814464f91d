/*
 * Shows a full-screen offer dialog whose pay button starts payment PayUtil.PAY_01 and whose close
 * button dismisses it. A single listener handles both buttons. After a pay attempt the dialog is
 * removed only when PayUtil.pay returns true, so an attempt that returns false leaves it open.
 * Drawing paints the shadow, panel, title and texts first, and the buttons last.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Color;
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
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.Game;
import com.yg.xmxx.XQDSKAndroidLauncher;
import com.yg.xmxx.pay.PayUtil;

/**
 * 优惠卷
 *
 */
public class MenuPresent extends Group {
	
	private Button close;
	private Button lingqu;
	private ClickListener listener;
	
	private BitmapFont black_font;
	private BitmapFont blue_font;
	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;
	private Texture dialog_title_present;
	private Texture diamond;
	
	public MenuPresent(){
		
		setBounds(0f, 0f, Game.width, Game.height);
		black_font = Game.assets.black_font;
		blue_font = Game.assets.blue_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		dialog_title_present = Game.assets.dialog_title_present;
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
					// payid on the launcher is set to the same code before calling pay, so it is
					// already in place during that call.
					XQDSKAndroidLauncher.payid = PayUtil.PAY_01;
					if(PayUtil.pay(PayUtil.PAY_01,XQDSKAndroidLauncher.context)){
						remove();
					}
				}
			}
		};
		
		//关闭按钮
		TextureRegionDrawable close_bg = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(close_bg, close_bg);
		close.setBounds(330f, 570f, 48f, 48f);
		
		close.addListener(listener);
		addActor(close);
		
		//领取按钮
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pay));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(110f, 210f, 260f, 90f);
		
		lingqu.addListener(listener);
		addActor(lingqu);
	}
	
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow, 0f, 0f, Game.width, Game.height);
		batch.draw(dialog_bg, 50f, 200f, 380f, 400f);
		batch.draw(title_bg, 17f, 510f, 446f, 130f);
		batch.draw(dialog_title_present, 153f, 575f, 174f, 54f);
		// The panel and title positions match those in MenuFree.
		batch.draw(diamond, 270f, 460f, 48f, 48f);
		
		// blue_font is scaled to 1.2 for the two fixed figures and left at that scale after this
		// draw.
		blue_font.getData().setScale(1.2f);
		blue_font.draw(batch, "10", 210f, 495f);
		blue_font.draw(batch, "0.1", 220f, 422f);
		
		black_font.getData().setScale(1f);
		// black_font is reset to scale 1 here because other dialogs leave it at other scales, such
		// as 0.8 in MenuCdkey.
		black_font.draw(batch, Cons.MenuPresentText_2, 140f, 420f);
		black_font.draw(batch, Cons.MenuPresentText_3, 280f, 420f);
		
		// The scale set here stays on the shared font after this draw; the colour goes back to white.
		black_font.getData().setScale(0.3f);
		black_font.setColor(0, 170, 0, 51);
		black_font.draw(batch, Cons.MenuPresentText_1, 130f, 550f, 240f, Align.left, true);
		black_font.setColor(Color.WHITE);
		
		// super.draw comes last so that close and lingqu are drawn above the panel.
		super.draw(batch, parentAlpha);
	}
}
