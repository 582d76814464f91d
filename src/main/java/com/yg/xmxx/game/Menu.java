/*
 * Main menu screen, built lazily as one shared instance that showScreen installs into the game's
 * screen host. The constructor fills the static panel fields and attaches only the background,
 * buttons and firework; the other panels are attached later, and the back handler detaches them
 * again. exit drops the instance, so the next showScreen rebuilds every panel and restarts the
 * music.
 */
package com.yg.xmxx.game;

import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

public class Menu extends GameScreen.MultiScreen{
	public static MenuBg bg;
	public static MenuButton button;
	public static MenuFirework firework;
	public static MenuHelp help;
	public static MenuCdkey cdkey;
	public static MenuShop shop;
	public static MenuPresentNew present;//抢新手礼包
	public static MenuFree free;
	public static Menu screen = null;
	public static void showScreen() {
		if(screen == null) screen = new Menu();
		Game.screen.setScreen(screen);
	}
	public static void exit(){
		screen = null;
	}
	
	private Menu(){
		bg = new MenuBg();
		button = new MenuButton();
		firework = new MenuFirework();
		help = new MenuHelp();
		cdkey = new MenuCdkey();
		shop = new MenuShop();
		present = new MenuPresentNew();
		free = new MenuFree();
		// scene2d draws children in the order they are added, so the background goes first and
		// stays underneath.
		addActor(bg);
		addActor(button);
		addActor(firework);

		Game.player.playMusic(Game.assets.music_bgm);
		
	}

	@Override
	public void onBackPressed(){
		// Back closes the first open panel in the order help, cdkey, shop, and exits the app only
		// when none of them is attached.
		if(help.getParent() != null) {
			help.remove();
		}else if(cdkey.getParent() != null){
			cdkey.remove();
		} else if(shop.getParent() != null) {
			shop.remove();
		} else {
			Game.app.exit();
		}
	}

}
