/*
 * Builds a full-screen pause dialog whose two buttons share one click listener. keep only takes
 * the dialog off. back first pauses the screen on show, then removes the dialog and switches to
 * the menu. draw paints the shadow, panel, title and a ring behind keep, then Group draws the
 * buttons over them.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

/**
 * Pause dialog over the game: keep playing, or save the game and go back to the menu.
 */
public class PopStarPause extends Group {
	
	private Button keep;
	private Button back;
	private ClickListener listener;
	
	private Texture shadow;
	private Texture pause_bg;
	private Texture title_bg;
	private Texture title_pause;
	private Texture keep_circle;
	
	public PopStarPause(){
		
		setBounds(0f, 0f, Game.width, Game.height);
		shadow = Game.assets.dialog_shadow;
		pause_bg = Game.assets.dialog_bg;
		title_bg = Game.assets.dialog_title_bg;
		title_pause = Game.assets.dialog_title_pause;
		keep_circle = Game.assets.dialog_pause_keep_circle;
		initButton();
	}
	
	private void initButton(){
		
		listener = new ClickListener(){
			
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				
				// Removing the full-screen group lets taps reach the game again.
				if(actor == keep){				//继续游戏
					
					remove();
				}else if(actor == back){		//保存并返回菜单
					
					// pause must run before Menu.showScreen, since Game.screen.pause forwards to
					// whichever screen is set at the time of the call.
					Game.screen.pause();
					remove();
					Menu.showScreen();
				}
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep));
		keep = new Button(drawable, drawable);
		// keep spans 140–340 by 400–480; keep_circle, drawn at 125,385 and sized 230x110, extends
		// 15 px past it on each side.
		keep.setBounds(140f, 400f, 200f, 80f);
		keep.addListener(listener);
		addActor(keep);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_back));
		back = new Button(drawable, drawable);
		back.setBounds(140f, 290f, 200f, 80f);
		back.addListener(listener);
		addActor(back);
	}
	
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow, 0f, 0f, Game.width, Game.height);
		batch.draw(pause_bg, 50f, 250f, 380f, 330f);
		batch.draw(title_bg, 17f, 510f, 446f, 130f);
		batch.draw(title_pause, 140f, 575f, 200f, 60f);
		batch.draw(keep_circle, 125f, 385f, 230f, 110f);
		
		super.draw(batch, parentAlpha);
	}
}
