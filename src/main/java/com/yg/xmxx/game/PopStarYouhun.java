/*
 * Shows a full-screen offer overlay: a dimmed backdrop, a dialog with a pulsing gift image, a
 * close button and a claim button. Closing goes through an Android confirmation dialog built on
 * the UI thread. Only its confirm button removes the overlay, and that removal is posted back to
 * the rendering thread. Claiming starts a payment through PayUtil and removes the overlay when the
 * pay call returns true.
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

public class PopStarYouhun extends Group {

	private String text_1 = Cons.popStarYouhuText1;

	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;
	private Texture title_privilege;
	private Texture zengsong;
	private Texture diamond;

	private Button close;
	private Button lingqu;

	private ClickListener listener;

	private BitmapFont black_font;
	private BitmapFont blue_font;
	private BitmapFont white_font;

	public PopStarYouhun() {
		this.setBounds(0, 0, Game.width, Game.height);

		black_font = Game.assets.black_font;
		blue_font = Game.assets.blue_font;
		white_font = Game.assets.white_font;

		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_privilege = Game.assets.dialog_title_privilege;
		zengsong = Game.assets.dialog_zengsong;

		diamond = Game.assets.prop_diamond;

		initButton();
	}

	private void initButton() {
		// One listener serves both buttons and tells them apart by the actor it is attached to.
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					// The Android AlertDialog is built on the UI thread, not the rendering thread.
					// Only the positive button removes this group, on the rendering thread.
					XQDSKAndroidLauncher._activity.runOnUiThread(new Runnable(){
						public void run(){
							makeDialog(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									Gdx.app.postRunnable(new Runnable() {
										public void run() {
											remove();
										}
									});
								}
							});
						}
					});
					
				} else if (actor == lingqu) {
					XQDSKAndroidLauncher.payid = PayUtil.PAY_02;
					// The overlay stays on screen if pay returns false.
					if (PayUtil.pay(PayUtil.PAY_02, XQDSKAndroidLauncher.context)) {
						remove();
					}
				}
			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(20, 570, 30, 30);
		close.addListener(listener);
		addActor(close);

		drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_lingqu));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(110, 280, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);

		// Gift image that pulses forever, shrinking for 1 s and growing back for 1 s, while its
		// movement keeps it roughly in place.
		Actor actor = new Actor() {
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(zengsong, getX(), getY(), getWidth(), getHeight());
			}
		};
		actor.setBounds(100, 360, 146, 146);
		Action small = Actions.parallel(Actions.sizeTo(100, 120, 1),
				Actions.moveTo(123, 363, 1));
		Action large = Actions.parallel(Actions.sizeTo(146, 156, 1),
				Actions.moveTo(100, 330, 1));
		actor.addAction(Actions.forever(Actions.sequence(small, large)));
		addActor(actor);
	}

	/**
	 * The backdrop and text are drawn first, and super.draw comes last so the child buttons and
	 * the gift image render on top of them.
	 */
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);

		batch.draw(dialog_bg, 50, 200, 380, 400);
		batch.draw(title_bg, 17, 510, 446, 130);
		batch.draw(title_privilege, 153, 575, 174, 54);

		batch.draw(diamond, 250, 440, 48, 48);
		batch.draw(diamond, 274, 390, 48, 48);

		black_font.getData().setScale(1.0f);
		black_font.draw(batch, Cons.MenuPresentText_5, 300, 480);
		black_font.draw(batch, Cons.MenuPresentText_5, 324, 430);
		// When ispingbi is set, the payment text is drawn smaller in the white font and 40 pixels
		// higher. Otherwise it goes in the tinted blue font.
		if (XQDSKAndroidLauncher.ispingbi) { // 屏蔽支付相关信息
			black_font.getData().setScale(0.6f);
			white_font.getData().setScale(0.6f);
			white_font.draw(batch, Cons.PayText1, 100, 280, 300, Align.left, true);
		} else {
			black_font.getData().setScale(0.6f);
			blue_font.getData().setScale(0.4f);
			blue_font.setColor(0, 170, 0, 0.5f);
			blue_font.draw(batch, Cons.PayText1, 100, 240, 300, Align.left, true);
			// The fonts are shared across screens, so each tint is put back to white after use.
			blue_font.setColor(Color.WHITE);
		}

		black_font.setColor(0, 170, 0, 51);
		black_font.draw(batch, Cons.popStarYouhuText1, 130, 550,
				240, Align.left, true);
		black_font.setColor(Color.WHITE);
		super.draw(batch, parentAlpha);
	}

	/**
	 * Builds an AlertDialog on the launcher context, so it has to be called on the Android UI
	 * thread, as the close handler does. The negative button only dismisses, which leaves the
	 * overlay open.
	 */
	public void makeDialog(DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(XQDSKAndroidLauncher.context);
		builder.setMessage("是否退出购买");
		builder.setPositiveButton("确定", listener);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}
}
