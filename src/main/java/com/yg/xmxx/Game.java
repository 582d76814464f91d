/*
 * Serves as the libGDX application listener: create fills static fields with the screen, player,
 * setting and asset objects, loads the assets and shows the menu; render, pause, resume and resize
 * go straight to the screen, and dispose clears the fields and calls Menu.exit and PopStar.exit.
 */
package com.yg.xmxx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;

public class Game extends Gdx implements ApplicationListener {
	public static final int width = 480, height = 800;
	public static GameScreen screen;
	public static GamePlayer player;
	public static GameSetting setting;
	public static GameAssets assets;
	
	public static void onBackPressed() {
		screen.onBackPressed();
	}
	
	public static boolean exist(Object o) {
		return o != null;
	}
	
	@Override
	public void create() {
		screen = GameScreen.create();
		// Must come before GameSetting.create, whose constructor calls Game.player.setEnabled.
		player = GamePlayer.create();
		setting = GameSetting.create();
		assets = GameAssets.create();
		assets.loadAssets();
		Menu.showScreen();
		if (!XQDSKAndroidLauncher.ispingbi)screen.screen.addActor(Menu.present);
		
	}
	
	@Override
	public void render() {
		screen.render();
	}
	
	@Override
	public void pause() {
		screen.pause();
	}
	
	@Override
	public void resume() {
		screen.resume();
	}
	
	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}
	
	@Override
	public void dispose() {
		screen = null;
		player = null;
		setting = null;
		assets = null;
		Menu.exit();
		PopStar.exit();
	}

}
