package com.yg.xmxx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Owns the one Stage, over the fixed 480x800 layout, and the MultiScreen on show in it.
 */
public class GameScreen {
	public MultiScreen screen;
	private Stage stage;
	
	public static GameScreen create() {
		return new GameScreen();
	}
	
	private GameScreen() {
		stage = new Stage(new StretchViewport(Game.width, Game.height));
		Gdx.input.setInputProcessor(stage);
	}
	
	/**
	 * Takes the screen on show off the stage and puts the given one on.
	 */
	public void setScreen(MultiScreen screen) {
		if(this.screen != null) this.screen.remove();
		this.screen = screen;
		stage.addActor(screen);
	}
	
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}
	
	public void pause() {
		screen.pause();
	}
	
	public void resume() {
	}
	
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}
	
	public void onBackPressed() {
		screen.onBackPressed();
	}
	
	/**
	 * A whole screen (the menu or the game) covering 480x800.
	 */
	public static class MultiScreen extends Group {
		public MultiScreen() {
			setBounds(0, 0, Game.width, Game.height);
		}
		
		public void onBackPressed() {
		}
		
		public void pause() {
		}
	}
}
