/*
 * Builds a help dialog covering the whole 480x800 stage. The textures and font are read once from
 * Game.assets in the constructor. draw paints a dimming shadow, the panel, the title, two pictures
 * and the texts at fixed positions, then lets Group draw its one child, the close button, on top.
 * Clicking close only detaches the dialog from its parent, so the same instance can be added
 * again.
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

/**
 * Full-screen help dialog: how to play, the props, and the service number.
 */
public class MenuHelp extends Group {
	
	private Button close;
	private ClickListener listener;
	
	private BitmapFont black_font;
	private Texture shadow;
	private Texture help_bg;
	private Texture title_bg;
	private Texture title_help;
	private Texture help_1;
	private Texture help_2;
	
	public MenuHelp(){
		
		setBounds(0f, 0f, Game.width, Game.height);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		help_bg = Game.assets.dialog_bg;
		title_bg = Game.assets.dialog_title_bg;
		title_help = Game.assets.dialog_title_help;
		help_1 = Game.assets.dialog_help_1;
		help_2 = Game.assets.dialog_help_2;
		initButton();
	}
	
	private void initButton(){
		
		listener = new ClickListener(){
			
			// One listener serves the dialog. It compares the actor it is attached to with close,
			// so any further button would need its own branch here.
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				
				if(actor == close){
					
					// ClickListener has no remove, so this calls MenuHelp.remove and takes the
					// whole dialog off its parent.
					remove();
				}
			}
		};
		
		//关闭按钮
		TextureRegionDrawable close_bg = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(close_bg, close_bg);
		// Sits at x 370–418, y 640–688, inside the title strip drawn at y 610–740.
		close.setBounds(370f, 640f, 48f, 48f);
		
		close.addListener(listener);
		addActor(close);
	}
	
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow, 0f, 0f, Game.width, Game.height);
		batch.draw(help_bg, 30f, 130f, 420f, 550f);
		batch.draw(title_bg, 17f, 610f, 446f, 130f);
		batch.draw(title_help, 140f, 675f, 200f, 60f);
		batch.draw(help_1, 60f, 430f, 170f, 100f);
		batch.draw(help_2, 250f, 430f, 170f, 100f);
		
		// The scale is set on the shared font object and stays set after this draw returns.
		black_font.getData().setScale(0.7f);
		black_font.draw(batch, Cons.MenuHelptext_1, 60f, 600f, 360f, Align.left, true);
		black_font.draw(batch, Cons.MenuHelptext_2, 60f, 555f, 360f, Align.left, true);
		// Texts 3, 7, 8 and the service number use the overload without a width, so they are not
		// wrapped. The others wrap at 360 px, from x 60 to 420.
		black_font.draw(batch, Cons.MenuHelptext_3, 60f, 415f);
		black_font.draw(batch, Cons.MenuHelptext_4, 60f, 385f, 360f, Align.left, true);
		black_font.draw(batch, Cons.MenuHelptext_5, 60f, 355f, 360f, Align.left, true);
		black_font.draw(batch, Cons.MenuHelptext_6, 60f, 325f, 360f, Align.left, true);
		black_font.draw(batch, Cons.MenuHelptext_7, 60f, 295f);
		black_font.draw(batch, Cons.MenuHelptext_8, 60f, 250f);
		black_font.draw(batch, Cons.SERVER_NUM, 60f, 215f);
		
		super.draw(batch, parentAlpha);
	}
}
