/*
 * Runs the single game screen of the star-popping game. showScreen creates the one PopStar lazily,
 * switches Game.screen to it and calls start. The constructor stores every component actor in
 * public static fields, which other classes can reach, but attaches only bg, firework, starWorld,
 * prop and score. pause is attached and detached by onBackPressed. exit drops the instance, so the
 * next showScreen rebuilds it and reassigns all the statics.
 */
package com.yg.xmxx.game;

import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

public class PopStar extends GameScreen.MultiScreen {
	// screen
	private static PopStar screen;
	// data
	public static int Mode_NewGame = 0;
	public static int Mode_CtnuGame = 1;
	// actor
	public static PopStarBg bg;
	public static PopStarFirework firework;
	public static PopStarWorld starWorld;
	public static PopStarProp prop;
	public static PopStarScore score;
	public static PopStarPause pause;
	public static PopStarOver over;
	public static PopStarYouhun youhun;
	public static PopStarLucky lucky;
	// method
	public static void showScreen(int startMode) {
		if (screen == null) {
			screen = new PopStar();
		}
		Game.screen.setScreen(screen);
		screen.start(startMode);
	}
	public static void exit(){
		screen = null;
	}
	private PopStar() {
		bg = new PopStarBg();
		firework = new PopStarFirework();
		starWorld = new PopStarWorld();
		prop = new PopStarProp();
		score = new PopStarScore();
		pause = new PopStarPause();
		over = new PopStarOver();
		youhun = new PopStarYouhun();
		lucky=new PopStarLucky();
		addActor(bg);
		addActor(firework);
		addActor(starWorld);
		addActor(prop);
		addActor(score);
	}
	/**
	 * Resets score, grid and props, then branches on the mode. A new game saves level 0 and starts
	 * fresh. Continuing with saved level 0 also starts fresh. A saved level with a live grid
	 * restores both grid and score. Otherwise the score is restored and a new round starts.
	 */
	public void start(int startMode) {
		score.reset();
		starWorld.reset();
		prop.reset();
		if (startMode == Mode_NewGame) {
			Game.setting.saveLevel(0);
			score.start();
		} else if (startMode == Mode_CtnuGame) {
			if (Game.setting.getSaveLevel() == 0) {
				score.start();
			} else {
				if (Game.setting.starGridAlive()) {
					starWorld.loadSaveData();
					score.loadSaveData();
				} else {
					score.loadSaveData();
					score.start();
				}
			}
		}
	}
	public void pause(){
		score.saveData();
		starWorld.saveData();
	}
	/**
	 * Back toggles the pause overlay: it is added when it has no parent and removed otherwise.
	 */
	public void onBackPressed() {
		if(pause.getParent()==null){
			addActor(pause);
		}else{
			pause.remove();
		}
	}
}
