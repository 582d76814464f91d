/*
 * Stores player progress and options in a libGDX Preferences store named setting, each setter
 * writing one key and flushing at once so the value survives the app being killed. Reading a key
 * that was never set returns the Preferences default: false for booleans and 0 for numbers.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Preferences;

public class GameSetting {
	
	private String preferencesName;
	private Preferences preferences;
	
	public static GameSetting create() {
		return new GameSetting();
	}
	
	/**
	 * Needs Game.app set and Game.player already created; on first run it seeds 20 diamonds and
	 * enables the player, then copies the saved player flag onto Game.player.
	 */
	private GameSetting() {
		preferencesName = "setting";
		preferences = Game.app.getPreferences(preferencesName);
		if(isFirstRun()) {
			setDiamondAmount(20);
			setPlayerEnabled(true);
		}
		if(isPlayerEnabled()) {
			Game.player.setEnabled(true);
		}else {
			Game.player.setEnabled(false);
		}
	}
	
	/**
	 * Not a pure query: it stores FirstRun as true on every call, so only the first call on a
	 * fresh install returns true and any later call returns false.
	 */
	public boolean isFirstRun() {
		boolean firstRun = preferences.getBoolean("FirstRun");
		preferences.putBoolean("FirstRun", true);
		preferences.flush();
		return !firstRun;
	}
	
	public void setPlayerEnabled(boolean enabled) {
		preferences.putBoolean("PlayerEnabled", enabled);
		preferences.flush();
	}
	
	public boolean isPlayerEnabled() {
		return preferences.getBoolean("PlayerEnabled");
	}
	
	public void saveBestScore(long score) {
		preferences.putLong("BestScore", score);
		preferences.flush();
	}
	
	public long getBestScore() {
		return preferences.getLong("BestScore");
	}
	
	public void saveLastScore(long score) {
		preferences.putLong("LastScore", score);
		preferences.flush();
	}
	
	public long getLastScore() {
		return preferences.getLong("LastScore");
	}
	
	public void setDiamondAmount(long amount) {
		preferences.putLong("DiamondAmount", amount);
		preferences.flush();
	}
	
	/**
	 * Stores the flag under key fadePresent; showPresent returns true until this has been called
	 * once.
	 */
	public void fadePresent() {
		preferences.putBoolean("fadePresent", true);
		preferences.flush();
	}
	
	public boolean showPresent() {
		return !preferences.getBoolean("fadePresent");
	}
	
	/**
	 * Writes the key fadeYjiao, which showYijiao reads back.
	 */
	public void fadeYijiao() {
		preferences.putBoolean("fadeYjiao", true);
		preferences.flush();
	}
	
	public boolean showYijiao() {
		return !preferences.getBoolean("fadeYjiao");
	}
	
	public long getDiamondAmount() {
		return preferences.getLong("DiamondAmount");
	}
	
	public int getSaveLevel() {
		return preferences.getInteger("Level");
	}
	
	public void saveLevel(int level) {
		preferences.putInteger("Level", level);
		preferences.flush();
	}
	
	public void saveScore(long score) {
		preferences.putLong("Score", score);
		preferences.flush();
	}
	
	public long getSaveScore() {
		return preferences.getLong("Score");
	}
	
	public void saveStarGrid(String starGridData) {
		preferences.putString("StarGrid", starGridData);
		preferences.flush();
	}
	
	public String getSaveStarGrid() {
		return preferences.getString("StarGrid");
	}
	
	public boolean starGridAlive() {
		return preferences.getBoolean("StarGridAlive");
	}
	
	public void setStarGridAlive(boolean set) {
		preferences.putBoolean("StarGridAlive", set);
		preferences.flush();
	}
	public void saveYijiao() {
		preferences.putBoolean("yijiao", true);
		preferences.flush();
	}
	/**
	 * This is inverted: it returns true until saveYijiao has stored "yijiao".
	 */
	public boolean getYijiao() {
		return !preferences.getBoolean("yijiao");
	}
}
