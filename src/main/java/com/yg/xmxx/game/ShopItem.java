/*
 * Shows a full-screen purchase overlay for one product, chosen by a type number from 3 to 7, with
 * a pulsing gift icon and two buttons. Drawing is done by hand in draw, and the buttons and icon
 * are child actors painted over it. One click listener handles both buttons. Close asks for
 * confirmation in an Android dialog on the UI thread and removes the overlay back on the render
 * thread. Pay stores the pay id on the launcher and calls PayUtil.pay, and the overlay is removed
 * when that call returns true.
 */
package com.yg.xmxx.game;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;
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

public class ShopItem extends Group {
	private BitmapFont black_font;
	private BitmapFont blue_font;
	/**
	 * Picks the product: 3 to 7 map to PAY_03..PAY_07, to PayText5..PayText9 and to the amount
	 * shown beside the diamond. Any other value draws no text and makes the pay button do nothing.
	 */
	private int type;
	private Texture dialog_bg,shadow, title_bg ,title_privilege,zengsong ,diamond;
	private Button close,lingqu;
	private ClickListener listener;
	public ShopItem(int type) {
		this.type = type;	
		// Bounds span the whole stage, so a touch anywhere hits this group and does not reach the
		// actors behind it.
		setBounds(0, 0, Game.width, Game.height);
		black_font = Game.assets.black_font;
		blue_font = Game.assets.blue_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_privilege = Game.assets.dialog_shopitem;
		zengsong = Game.assets.dialog_zengsong;
		diamond  = Game.assets.prop_diamond;
		initButton();
	}
	
	
	private void initButton(){
		
		// Both buttons share this listener, and getListenerActor tells them apart.
		listener = new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if(actor == close){
					
					// clicked runs on the libGDX render thread, but an AlertDialog must be built
					// on the Android UI thread.
					XQDSKAndroidLauncher._activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							makeDialog(new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// The overlay is removed only on confirm, on the render
									// thread; cancel just closes the dialog and keeps it open.
									Gdx.app.postRunnable(new Runnable() {
										public void run() {
											remove();
										}
									});
								}
							});
						}
					});
				}else if(actor == lingqu){
					switch (type) {
						case 3:
							// payid is set before pay is called, so the launcher can tell which
							// item the payment belongs to. If pay returns false, the overlay stays
							// open.
							XQDSKAndroidLauncher.payid = PayUtil.PAY_03;
							if(PayUtil.pay(PayUtil.PAY_03, XQDSKAndroidLauncher.context)) {
								remove();
							}
	
							break;
						case 4:
							XQDSKAndroidLauncher.payid = PayUtil.PAY_04;
							if(PayUtil.pay(PayUtil.PAY_04, XQDSKAndroidLauncher.context)) {
								remove();
							}
	
							break;
						case 5:
							XQDSKAndroidLauncher.payid = PayUtil.PAY_05;
							if(PayUtil.pay(PayUtil.PAY_05, XQDSKAndroidLauncher.context)) {
								remove();
							}
	
							break;
						case 6:
							XQDSKAndroidLauncher.payid = PayUtil.PAY_06;
							if(PayUtil.pay(PayUtil.PAY_06, XQDSKAndroidLauncher.context)) {
								remove();
							}
	
							break;
						case 7:
							XQDSKAndroidLauncher.payid = PayUtil.PAY_07;
							if(PayUtil.pay(PayUtil.PAY_07, XQDSKAndroidLauncher.context)) {
								remove();
							}
	
							break;
					}
				}
			}};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		// Positions are in the same stage units as the layout in draw. Close sits at the left end
		// of the title band drawn at 17,510.
		close.setBounds(20, 570, 30, 30);
		close.addListener(listener);
		addActor(close);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pay));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(110, 250, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
		
		// Draws zengsong stretched to the actor's current size, so the size actions below actually
		// animate the picture.
		Actor actor = new Actor(){
			
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(zengsong, getX(), getY(), getWidth(), getHeight()); 
			}
			
		};
		actor.setBounds(100, 320, 146, 146);
		
		// The shrink keeps the centre fixed: 100+146/2 = 123+100/2 = 173 and 320+73 = 343+50 =
		// 393. Each phase lasts 1 second, so a full pulse takes 2 seconds and repeats forever.
		Action xiao = Actions.parallel(Actions.sizeTo(100, 100, 1), Actions.moveTo(123, 343, 1));
		Action da = Actions.parallel(Actions.sizeTo(146, 146, 1), Actions.moveTo(100, 320, 1));
		actor.addAction(Actions.forever(Actions.sequence(xiao,da)));
		
		addActor(actor);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawn back to front: the full-screen shadow, then the dialog body, the title band, the
		// title picture and the diamond icon.
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 50, 200, 380, 400);
		batch.draw(title_bg, 17, 510, 446, 130);
		batch.draw(title_privilege, 153, 575, 174, 54);
		batch.draw(diamond, 250, 400, 48, 48);
		black_font.setColor(0.0f, 170.0f, 0.0f, 51.0f);
		// The description is drawn at scale 0.6, wrapped to a 250-wide box starting at 120,540.
		black_font.getData().setScale(0.6f);
		switch (type) {
			case 3:
				black_font.draw(batch, Cons.PayText5, 120, 540, 250, Align.left, true); 
				// The scale goes back to 1 for the amount, which sits just right of the diamond
				// drawn at 250,400.
				black_font.getData().setScale(1f);
				black_font.draw(batch, "10", 300, 440);
				break;
			case 4:
				black_font.draw(batch, Cons.PayText6, 120, 540, 250, Align.left, true); 
				black_font.getData().setScale(1f);
				black_font.draw(batch, "20", 300, 430);
				break;
			case 5:
				black_font.draw(batch, Cons.PayText7, 120, 540, 250, Align.left, true); 
				black_font.getData().setScale(1f);
				black_font.draw(batch, "40", 300, 430);
				break;
			case 6:
				black_font.draw(batch, Cons.PayText8, 120, 540, 250, Align.left, true); 
				black_font.getData().setScale(1f);
				black_font.draw(batch, "80", 300, 430);
				break;
			case 7:
				black_font.draw(batch, Cons.PayText9, 120, 540, 250, Align.left, true); 
				black_font.getData().setScale(1f);
				black_font.draw(batch, "200", 300, 430);
				break;
		}
		// black_font is a shared asset, so its colour is set back to white for other users.
		black_font.setColor(Color.WHITE);
		
		// Children are drawn last, so the buttons and the pulsing icon appear on top of the
		// hand-drawn dialog.
		super.draw(batch, parentAlpha);
	}
	
	/**
	 * Must run on the Android UI thread. The positive button runs the caller's listener, and the
	 * negative button only dismisses.
	 */
	public void makeDialog(DialogInterface.OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(XQDSKAndroidLauncher.context);
		builder.setMessage("是否退出购买");
		builder.setPositiveButton("确定",listener);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

}
