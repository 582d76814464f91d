/*
 * Shows a game-over popup that counts down about ten seconds and offers a keep-playing purchase.
 * act lowers the float duration each frame and truncates it into the int time, and a time of 0
 * also marks the countdown as stopped. When the countdown reaches 0, the popup tries to spend 5
 * diamonds and, if that succeeds, removes itself and returns to the menu. The close button goes
 * straight to the menu. The keep button stops the countdown and starts the PAY_08 payment, and
 * paySuccess forces the level pass and closes the popup.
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

/** Popup when game over.
 */
public class PopStarOver extends Group {
	private ClickListener listener;
	private Button close;
	private Button keep;
	
	private int time = 10;//弹窗倒计时
	private float duration = 10f;//弹窗倒计时
	
	//游戏画笔
	private BitmapFont white_font;
	private BitmapFont black_font;
	
	private Texture shadow;
	private Texture over_bg;
	private Texture title;
	
	public PopStarOver(){
		setBounds(0, 0, Game.width, Game.height);
		
		white_font = Game.assets.white_font;
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		over_bg = Game.assets.dialog_bg;
		title=Game.assets.dialog_over_title;

		
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {

				Actor actor = event.getListenerActor();
				
				if(actor == close){
					gameOver();
				}
				else if(actor == keep){
					//停止倒数，计时归零
					time = 0;
					
					XQDSKAndroidLauncher.payid = PayUtil.PAY_08;
					PayUtil.pay(PayUtil.PAY_08, XQDSKAndroidLauncher.context);

					
				}
				
			}
			
		};
		
		TextureRegionDrawable close_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(close_drawable,close_drawable);
		close.setBounds(405, 470, 48, 48);
		close.addListener(listener);

		addActor(close);

		TextureRegionDrawable keep_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_over_keep));
		keep = new Button(keep_drawable,keep_drawable);
		keep.setBounds(84, 145, 312, 106);
		keep.addListener(listener);

		addActor(keep);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		//绘制背景透明蒙板
		batch.draw(shadow,0,0,Game.width,Game.height);
		batch.draw(over_bg, 50, 120, 380, 370);	
		//绘制标题
		batch.draw(title,103,380,274,228);
		
		//绘制提示信息
		black_font.getData().setScale(1f);
		black_font.draw(batch, Cons.popOverText_1, 140, 320, 270, Align.left, true);
		
		super.draw(batch, parentAlpha);
		
		black_font.getData().setScale(1f);

		white_font.getData().setScale(0.5f);
		white_font.setColor(0,170,0,51);
		white_font.draw(batch, Cons.PayText4, 110, 370, 350, Align.left, true);
		white_font.setColor(Color.WHITE);
 	}
	
	public void act(float delta) {
		super.act(delta);
		
		if(time == 0)
			return;
		
		duration -= delta;
		// Truncation makes time reach 0 once duration drops below 1. Starting from 10, after 9.2
		// seconds duration is 0.8 and time is 0, so the countdown ends after about 9 seconds. If
		// spendDiamond returns false, time stays 0 and the early return above prevents any further
		// attempt.
		time = (int) duration;
		
		//倒计时结束时扣除5钻石，扣除成功则结束游戏
		if(time == 0 && PopStar.prop.spendDiamond(5)){
			gameOver();
		}
	}
	
	protected void setParent(Group parent) {
		super.setParent(parent);
		
		// setParent runs whenever the popup is added to a group and also when remove detaches it,
		// so each showing restarts the countdown from 10 seconds.
		duration = 10f;
		time = 10;
		
	}
	
	private void gameOver(){
		remove();
		
		//回到菜单
		Menu.showScreen();
	}
	
	public void paySuccess(){
		//强制过关
		PopStar.score.forcedPass();
		remove();
	}
}
