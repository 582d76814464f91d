/*
 * Shows a full-screen code-entry dialog whose text field is a native input owned by
 * XQDSKAndroidLauncher rather than a scene actor. Overriding setParent ties that field's
 * visibility to whether this group is attached, so adding the dialog shows the field and any
 * removal hides it. Claiming reads the field's text, shows it in a toast after Cons.text_2, and
 * closes the dialog.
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
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.Game;
import com.yg.xmxx.XQDSKAndroidLauncher;

public class MenuCdkey extends Group {
	
	private Button close;
	private Button lingqu;
	private ClickListener listener;
	
	private BitmapFont black_font;
	private Texture shadow;
	private Texture cdkey_bg;
	private Texture title_bg;
	private Texture title_cdkey;
	private Texture text_bg;
	
	public MenuCdkey(){
		
		setBounds(0f, 0f, Game.width, Game.height);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		cdkey_bg = Game.assets.dialog_bg;
		title_bg = Game.assets.dialog_title_bg;
		title_cdkey = Game.assets.dialog_title_cdkey;
		text_bg = Game.assets.dialog_text_bg;
		initButton();
	}
	
	private void initButton(){
		
		listener = new ClickListener(){
			
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				
				if(actor == close){
				
					// remove() goes through setParent(null), which also hides the native input
					// field.
					remove();
				}else if(actor == lingqu){
					String inputStr = XQDSKAndroidLauncher.cdkeyInput.getText();
					XQDSKAndroidLauncher.showToast(Cons.text_2 + inputStr);
					remove();
				}
			}
		};
				
		//关闭按钮
		TextureRegionDrawable close_bg = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(close_bg, close_bg);
		close.setBounds(335f, 630f, 48f, 48f);
		
		close.addListener(listener);
		addActor(close);
		
		//领取按钮
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(110f, 290f, 260f, 90f);
		
		lingqu.addListener(listener);
		addActor(lingqu);
	}
	
	/**
	 * Backgrounds are drawn before super.draw so the close and claim buttons appear on top of
	 * them.
	 */
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow, 0f, 0f, Game.width, Game.height);
		batch.draw(cdkey_bg, 50f, 275f, 380f, 365f);
		batch.draw(title_bg, 17f, 570f, 446f, 130f);
		batch.draw(title_cdkey, 140f, 635f, 200f, 60f);
		batch.draw(text_bg, 100f, 410f, 280f, 52f);
		
		// The scale is set on the shared font each frame and left there, so other dialogs that use
		// black_font must set their own scale before drawing.
		black_font.getData().setScale(0.8f);
		// Wraps Cons.text_1 into a 290-wide column starting at x 100, with its top at y 570.
		black_font.draw(batch, Cons.text_1, 100f, 570f, 290f, Align.left, true);
		
		super.draw(batch, parentAlpha);
	}
	
	protected void setParent(Group parent) {
		super.setParent(parent);
		if(parent == null){
			
			XQDSKAndroidLauncher.fadeCdkeyInput();
		}else{
			
			XQDSKAndroidLauncher.showCdkeyInput();
		}
	}
}
