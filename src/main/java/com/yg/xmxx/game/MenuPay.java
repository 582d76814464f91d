/*
 * Shows a full-screen payment dialog built from a fee, a count and an id; drawing prints the fee
 * and Cons.phoneNumber over a plain panel. Only a click on the close button does anything here,
 * removing the dialog; a click on lingqu reaches the shared listener but matches no branch.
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

public class MenuPay extends Group {
	
	private int fee;
	private int feeCount;
	
	private Button close;
	private Button lingqu;
	private ClickListener listener;
	
	private String cpid;
	
	private BitmapFont black_font;
	
	private Texture shadow;
	private Texture dialog_bg;
	
	public MenuPay(int fee, int feeCount, String cpid){
		
		this.fee = fee;
		this.cpid = cpid;
		this.feeCount = feeCount;
		setBounds(0f, 0f, Game.width, Game.height);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		initButton();
	}
	
	private void initButton(){
		
		listener = new ClickListener(){
			
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				
				if(actor == close){
				
					remove();
				}
			}
		};
		
		//关闭按钮
		TextureRegionDrawable close_bg = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(close_bg, close_bg);
		close.setBounds(400f, 460f, 48f, 48f);
		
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
		
		// The shadow covers the whole screen first, then the 380x300 panel, and super.draw at the
		// end puts both buttons above them.
		batch.draw(shadow, 0f, 0f, Game.width, Game.height);
		batch.draw(dialog_bg, 50f, 200f, 380f, 300f);
		
		// Scale 0.7 is set on the shared black font and stays after this draw.
		black_font.getData().setScale(0.7f);
		// fee is turned into a String before formatting, so the pattern in Cons.payCount receives
		// text, not a number.
		black_font.draw(batch, String.format(Cons.payCount, fee + ""), 110f, 400f);
		black_font.draw(batch, Cons.phoneNumber, 110f, 370f);
		
		super.draw(batch, parentAlpha);
	}
}
