package com.yg.xmxx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the music and sounds while enabled; the sound button turns it on and off.
 */
public class GamePlayer {
	private boolean enabled;
	private Music music;
	
	public static GamePlayer create() {
		return new GamePlayer();
	}
	
	private GamePlayer() {
		
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Loops the music, only while enabled. It is kept so that stopMusic can stop it.
	 */
	public void playMusic(Music music) {
		this.music = music;
		if(enabled) {
			music.setLooping(true);
			music.play();
		}
	}
	
	public void stopMusic() {
		if(music != null) music.stop();
	}
	
	public void playSound(Sound sound) {
		if(enabled) sound.play();
	}
}
