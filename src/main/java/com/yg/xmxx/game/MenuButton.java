/*
 * Builds the main menu as a full-screen group of buttons that share one click listener. The
 * listener tells the buttons apart by the actor that was clicked, then either switches screen
 * through PopStar, toggles sound, or adds one of the dialogs held in Menu to this group's parent.
 * The pulsing present icon is created and wired only when XQDSKAndroidLauncher.ispingbi is false,
 * and shown only if Game.setting allows it. The sound toggle starts from the saved setting, and
 * each toggle writes the new state back.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;
import com.yg.xmxx.XQDSKAndroidLauncher;

public class MenuButton extends Group {
	
	private Button start;
	private Button ctnu;
	private Button shop;
	private Button help;
	private Button cdkey;
	private Button sound;
	private Actor presentActor;
	
	private ClickListener listener;
	
	private Texture present;
	private Texture bg_menu_new;
	
	public MenuButton(){
		
		setBounds(0f, 0f, Game.width, Game.height);
		present = Game.assets.button_present;
		bg_menu_new = Game.assets.bg_menu_new;
		
		initButton();
	}
	
	private void initButton(){
		
		// One listener instance serves every button, so each branch compares the clicked actor by
		// identity; a new button needs a branch here as well as an addListener call below.
		listener = new ClickListener(){
			
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				
				if(actor == start){					//开始游戏
					
					PopStar.showScreen(PopStar.Mode_NewGame);
				}else if(actor == ctnu){			//继续游戏
					
					PopStar.showScreen(PopStar.Mode_CtnuGame);
				}else if(actor == shop){			//商店
					
					// Dialogs are added to the parent rather than to this group, so they are drawn
					// above every menu button.
					getParent().addActor(Menu.shop);
				}else if(actor == help){			//帮助
					
					getParent().addActor(Menu.help);
				}else if(actor == sound){			//音效
					
					// The Button's own listener flips the checked state before this one runs, so
					// isChecked already gives the state the player just chose.
					if(sound.isChecked()){
						
						//打开音效
						Game.player.setEnabled(true);
						Game.player.playMusic(Game.assets.music_bgm);
						Game.setting.setPlayerEnabled(true);
					}else{
						
						//关闭音效
						Game.player.setEnabled(false);
						Game.player.stopMusic();
						Game.setting.setPlayerEnabled(false);
					}
				}else if(actor == cdkey){			//cdkey
					
					getParent().addActor(Menu.cdkey);
				}else if(actor == presentActor){		//限免
					
					getParent().addActor(Menu.present);
				}
			}
		};
		
		//开始游戏按钮
		TextureRegion buttonRegion = new TextureRegion(Game.assets.button_start);
		start = new Button(new TextureRegionDrawable(buttonRegion), new TextureRegionDrawable(buttonRegion));
		
		//继续游戏
		buttonRegion = new TextureRegion(Game.assets.button_ctnu);
		ctnu = new Button(new TextureRegionDrawable(buttonRegion), new TextureRegionDrawable(buttonRegion));
		
		//商店
		buttonRegion = new TextureRegion(Game.assets.button_shop);
		shop = new Button(new TextureRegionDrawable(buttonRegion), new TextureRegionDrawable(buttonRegion));
		
		//帮助
		buttonRegion = new TextureRegion(Game.assets.button_help);
		help = new Button(new TextureRegionDrawable(buttonRegion), new TextureRegionDrawable(buttonRegion));
		
		//cdkey
		buttonRegion = new TextureRegion(Game.assets.button_cdkey);
		cdkey = new Button(new TextureRegionDrawable(buttonRegion), new TextureRegionDrawable(buttonRegion));
		
		//音效
		TextureRegionDrawable off = new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_off));
		TextureRegionDrawable on = new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_on));
		// Up and down share the off image and only the checked state shows on, so the icon follows
		// the checked flag rather than the press.
		sound = new Button(off, off, on);
		// The listener is attached later, so restoring the saved state here does not start music.
		if(Game.setting.isPlayerEnabled())sound.setChecked(true);
		
		if(!XQDSKAndroidLauncher.ispingbi){
		//限免
		presentActor = new Actor(){
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(present, getX(), getY(), getWidth(), getHeight());
			}
		};
		}

		if(!XQDSKAndroidLauncher.ispingbi){
		//图标动作
		Action xiao = Actions.parallel(Actions.sizeTo(83f, 75f, 1), Actions.moveTo(380.5f, 449.5f, 1));
		Action da = Actions.parallel(Actions.sizeTo(104f, 94f, 1), Actions.moveTo(370f, 440f, 1));
		
		presentActor.addAction(Actions.forever(Actions.sequence(xiao, da)));
		}
		//位置
		start.setBounds(106f, 400f, 268f, 71f);
		ctnu.setBounds(106f, 300f, 268f, 71f);
		shop.setBounds(106f, 200f, 268f, 71f);
		help.setBounds(30f, 30f, 64f, 64f);
		sound.setBounds(30f, 100f, 64f, 64f);
		cdkey.setBounds(380f, 30f, 77f, 67f);
		if(!XQDSKAndroidLauncher.ispingbi){
		presentActor.setBounds(370f, 440f, 104f, 94f);
		}
		
		//添加监听
		start.addListener(listener);
		ctnu.addListener(listener);
		shop.addListener(listener);
		help.addListener(listener);
		sound.addListener(listener);
		cdkey.addListener(listener);
		if(!XQDSKAndroidLauncher.ispingbi){
		presentActor.addListener(listener);
		}
		
		//添加
		addActor(start);
		addActor(ctnu);
		addActor(shop);
		addActor(help);
		addActor(sound);
		addActor(cdkey);
	
if(!XQDSKAndroidLauncher.ispingbi){
		
		if(Game.setting.showPresent())addActor(presentActor);
	}

	}
	

	/**
	 * Detaches the present icon; it relies on presentActor having been created, which happens only
	 * when ispingbi is false.
	 */
	public void fadePresent() {
		
		presentActor.remove();
	}
	
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawn after the children, so this small image sits on top of the buttons, over the right
		// end of the shop button.
		batch.draw(bg_menu_new, 320f, 250f, 54f, 25f);
	}
}
