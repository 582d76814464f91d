/*
 * Shows a full-screen gift-offer overlay. The constructor caches fonts and textures from
 * Game.assets, then initButton builds a close button, a claim button and an animated gift icon;
 * both buttons share one click listener. draw paints the backdrop, title, diamond rows and texts
 * by hand, then calls super.draw so the child actors appear on top. Claiming starts payment PAY_01
 * and removes the overlay only when PayUtil.pay returns true. Closing hops to the Android UI
 * thread to show a confirmation dialog, whose positive button hops back to the libGDX thread
 * before removing the overlay.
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

public class MenuPresentNew extends Group {
	private BitmapFont black_font,blue_font,white_font;
	private Texture shadow,dialog_bg,title_bg,title_privilege,zengsong,diamond;
	private Button close,lingqu;
	private ClickListener listener;
	public MenuPresentNew() {
		setBounds(0, 0, Game.width, Game.height);
		black_font = Game.assets.black_font;
		blue_font = Game.assets.blue_font;
		white_font = Game.assets.white_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_privilege = Game.assets.dialog_title_present;
		zengsong = Game.assets.dialog_zengsong;
		diamond = Game.assets.prop_diamond;
		initButton();
	}
	private void initButton(){
		// One listener serves both buttons; it tells them apart by comparing the listener actor by
		// reference against the close and lingqu fields, which are assigned below before any click
		// can arrive.
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor=event.getListenerActor();
				if(actor==close){
					// An AlertDialog has to be built on Android's UI thread, not the libGDX render
					// thread that delivers this click.
					XQDSKAndroidLauncher._activity.runOnUiThread(new Runnable() {
		           		 public void run() {
		           			makeDialog(new DialogInterface.OnClickListener(){
		   					@Override
		   					public void onClick(DialogInterface dialog, int which) {
		   						dialog.dismiss();
		   						// remove() changes the scene graph, so it is posted back to the
		   						// libGDX thread instead of running on the Android UI thread.
		   						Gdx.app.postRunnable(new Runnable() {
		   							public void run() {
		   								remove();
		   							}
		   						});
		   					}
		           			});
		           		 }
		           	});
				}else if(actor==lingqu){
					// Records the payment id in a static launcher field before PayUtil.pay is
					// called with the same id.
					XQDSKAndroidLauncher.payid=PayUtil.PAY_01;
					// The overlay is removed only on a true result; on false it stays open so the
					// player can try again or close it.
					if (PayUtil.pay(PayUtil.PAY_01,
							XQDSKAndroidLauncher.context))
						remove();
				}
			}
		};
		TextureRegionDrawable drawable;
		drawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close=new Button(drawable, drawable);
		// Coordinates are in this Group's local space, which covers the whole Game.width by
		// Game.height area from the origin.
		close.setBounds(20, 570, 30, 30);
		close.addListener(listener);
		addActor(close);
		
		drawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu=new Button(drawable, drawable);
		lingqu.setBounds(110, 280, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
		
		// gift icon that shrinks and grows forever
		Actor actor=new Actor(){
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(zengsong, getX(), getY(), getWidth(), getHeight());
			};
		};
		actor.setBounds(100, 360, 146, 146);
		// The icon first shrinks from its setBounds state (146x146 at 100,360) to 100x120 at
		// 123,363 over one second, then grows to 146x156 at 100,330; after that first pass it
		// loops between these two target states.
		Action xiao=Actions.parallel(Actions.sizeTo(100, 120, 1), Actions.moveTo(123, 363, 1));
		Action da=Actions.parallel(Actions.sizeTo(146, 156, 1), Actions.moveTo(100, 330, 1));
		actor.addAction(Actions.forever(Actions.sequence(xiao,da)));
		addActor(actor);
	}
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 50, 200, 380, 400);
		batch.draw(title_bg,17, 510, 446, 130);
		batch.draw(title_privilege, 153, 575,174,54);
		batch.draw(diamond, 250, 440, 48, 48);
		batch.draw(diamond, 250+24, 440-50, 48, 48);
		// These BitmapFonts come from Game.assets and are shared with other screens, so scale and
		// colour are set before each use and colours are reset to white afterwards.
		black_font.getData().setScale(1f);
		black_font.draw(batch, Cons.MenuPresentText_5, 300, 480);
		black_font.draw(batch, Cons.MenuPresentText_6, 300+24, 430);
		// ispingbi selects how PayText3 is drawn: white at scale 0.6 with baseline y 280, or
		// tinted blue at scale 0.4 with baseline y 240. Both wrap within 300 px.
		if (XQDSKAndroidLauncher.ispingbi) {
			black_font.getData().setScale(0.6f);
			white_font.getData().setScale(0.6f);
			white_font.draw(batch, Cons.PayText3,100,280,300, Align.left, true);
		} else {
			black_font.getData().setScale(0.6f);
			blue_font.getData().setScale(0.4f);
			blue_font.setColor(0, 170f, 0f, 0.5f);
			blue_font.draw(batch, Cons.PayText3,100,240,300, Align.left, true);
			blue_font.setColor(Color.WHITE);
		}
		black_font.setColor(0, 170f, 0f, 51f);
		black_font.draw(batch, Cons.MenuPresentText_1, 130, 550f,240, Align.left, true);
		black_font.setColor(Color.WHITE);
		// Children are drawn last so the buttons and the pulsing icon sit above the hand-drawn
		// background.
		super.draw(batch, parentAlpha);
	}
	/**
	 * The positive button runs the caller's listener. The negative button only dismisses the
	 * dialog, which leaves this overlay open.
	 */
	public void makeDialog(DialogInterface.OnClickListener click){
		AlertDialog.Builder builder=new AlertDialog.Builder(XQDSKAndroidLauncher.context);
		builder.setMessage("是否退出购买");
		builder.setPositiveButton("确定", click);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
