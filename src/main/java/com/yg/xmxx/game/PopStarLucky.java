/*
 * Shows a full-screen lucky-offer popup with a dimmed backdrop, fixed artwork, prompt text, a
 * looping gift animation and two buttons. Both buttons share one click listener that branches on
 * which actor fired. The close button asks for confirmation in a native Android dialog, and only
 * the confirm choice removes the popup, through a runnable posted back to the libGDX thread. The
 * claim button starts the PAY_10 payment and removes the popup only when PayUtil.pay returns true.
 * draw paints the backdrop layers and text first and calls super.draw last, so the buttons and the
 * animation appear on top.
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

public class PopStarLucky extends Group {
	
	private ClickListener listener;
	private Button close,lingqu;//关闭按钮，领取按钮
	
	private String text_1 = Cons.popStarYouhuText1;
	
	//游戏画笔
	private BitmapFont black_font;
	private BitmapFont white_font;
	private BitmapFont blue_font;
	
	private Texture dialog_bg;
	private Texture shadow;
	private Texture title_bg;
	private Texture title_privilege;
	private Texture zengsong;
	
	private Texture diamond;
	
	public PopStarLucky(){
		setBounds(0, 0, Game.width, Game.height);
		
		black_font = Game.assets.black_font;
		blue_font=Game.assets.blue_font;
		white_font = Game.assets.white_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_privilege = Game.assets.dialog_lucky;
		zengsong = Game.assets.dialog_zengsong;
		diamond = Game.assets.prop_diamond;
		
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {

				Actor actor = event.getListenerActor();
				
				//用户点击关闭按钮，确认后关闭界面
				if(actor == close){
					// AlertDialog has to be created on the Android main thread, but this listener
					// runs on the libGDX render thread, so the dialog is built inside
					// runOnUiThread.
					XQDSKAndroidLauncher._activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							makeDialog(new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// Only the positive button removes the popup. Cancel just
									// dismisses the dialog and leaves this group on screen. The
									// stage is the render thread's, so the removal is posted there.
									Gdx.app.postRunnable(new Runnable() {
										public void run() {
											remove();
										}
									});
								}
							});
						}
					});
					
					
				}
				//领取：发起支付，成功后移除界面
				else if(actor == lingqu){
					// payid is stored on the launcher before pay is called, and it stays set even
					// when pay returns false and the popup remains open.
					XQDSKAndroidLauncher.payid = PayUtil.PAY_10;
					if (PayUtil.pay(PayUtil.PAY_10, XQDSKAndroidLauncher.context)) {
						remove();
					}
				
				}
				
			}
			
		};

		TextureRegionDrawable close_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(close_drawable,close_drawable);
		close.setBounds(20, 570, 30, 30);
		close.addListener(listener);
		addActor(close);

		
		//领取按钮
		TextureRegionDrawable lingqu_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(lingqu_drawable, lingqu_drawable);
		lingqu.setBounds(110, 280, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
		
		//赠送动画
		Actor zengsong_actor = new Actor(){
			
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(zengsong, getX(), getY(),getWidth(),getHeight());
			}
			
		};
		
		zengsong_actor.setBounds(100, 360, 146, 146);
		// One cycle lasts 2 seconds. xiao shrinks the gift from its starting 146 by 146 to 100 by
		// 120 while moving it to (123, 363), and da then grows it to 146 by 156 at (100, 330).
		// forever repeats the pair, so after the first cycle the gift alternates between those two
		// states.
		Action xiao = Actions.parallel(Actions.sizeTo(100, 120, 1), Actions.moveTo(123, 363, 1));
		Action da = Actions.parallel(Actions.sizeTo(146, 156, 1), Actions.moveTo(100, 330, 1));
		zengsong_actor.addAction(Actions.forever(Actions.sequence(xiao, da)));
		addActor(zengsong_actor);
	
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		//绘制背景透明蒙板
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 50, 200, 380, 400);	
		batch.draw(title_bg, 17, 510, 446, 130);
		batch.draw(title_privilege, 153, 575, 174, 54);
		batch.draw(diamond, 250, 440, 48 , 48);
		batch.draw(diamond, 274, 390, 48 , 48);

		
		//绘制提示信息
		// The fonts are shared Game.assets objects that other popups rescale, so each draw sets
		// the scale it needs before drawing.
		black_font.getData().setScale(1f);
		black_font.draw(batch,Cons.MenuPresentText_5,300, 480);
		black_font.draw(batch, Cons.luckyText2,324,430);
			
		if(XQDSKAndroidLauncher.ispingbi){
			// Both branches leave black_font at 0.6, and that is the scale luckyText is drawn at
			// below.
			black_font.getData().setScale(0.6f);
			white_font.getData().setScale(0.6f);
			white_font.draw(batch, Cons.PayText2, 100, 280, 300, Align.left, true);
		}else{
			black_font.getData().setScale(0.6f);
			blue_font.getData().setScale(0.4f);
			// The shared blue_font is set back to white right after this text, so later draws with
			// it do not inherit the green tint.
			blue_font.setColor(0,170,0, 0.5f);
			blue_font.draw(batch, Cons.PayText2, 100, 240, 300, Align.left, true);
			blue_font.setColor(Color.WHITE);
		}
		black_font.setColor(0,170,0,51);
		black_font.draw(batch, Cons.luckyText, 130, 550,240, Align.left, true);
		black_font.setColor(Color.WHITE);
		super.draw(batch, parentAlpha);
		
 	}
	
	
    /**
     * Builds and shows a two-button confirm dialog, so the caller must already be on the Android
     * UI thread. The supplied listener runs only for the positive button, and the negative button
     * just dismisses the dialog.
     */
    public void makeDialog(DialogInterface.OnClickListener listener){  
		
    	AlertDialog.Builder builder = new AlertDialog.Builder(XQDSKAndroidLauncher.context);  
    	  
    	builder.setMessage("是否退出购买");  
    	  
    	builder.setPositiveButton("确定",listener);  
    	
    	builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
    		
    	});
    	
    	builder.create().show();//在这里show一下，要不然不出来  
		
    }  
}
