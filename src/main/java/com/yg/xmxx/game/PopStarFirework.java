package com.yg.xmxx.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.yg.xmxx.Game;

/**
 * Fireworks over the whole screen. It takes no taps, so the actors below it keep theirs.
 */
public class PopStarFirework extends Group {
	
	private Texture[] stars;
	private Sound[] sounds;
	
	public PopStarFirework() {
		setBounds(0, 0, Game.width, Game.height);
		setTouchable(Touchable.disabled);
		stars = new Texture[] { Game.assets.star_blue, Game.assets.star_green, Game.assets.star_purple,
				Game.assets.star_red, Game.assets.star_yellow };
		sounds = new Sound[] { Game.assets.sound_fireworks_01, Game.assets.sound_fireworks_02,
				Game.assets.sound_fireworks_03 };
	}
	
	/**
	 * Sets off count bursts, 0.1 s apart, each of eight sparks flying out from a random point.
	 */
	public void add(int count) {
		for (int i = 0; i < count; i++) {
			Texture star = stars[MathUtils.random(stars.length - 1)];
			float x = MathUtils.random(60f, 420f);
			float y = MathUtils.random(240f, 720f);
			for (int angle = 0; angle < 360; angle += 45) {
				Image spark = new Image(star);
				spark.setBounds(x, y, 16, 16);
				spark.getColor().a = 0;
				spark.addAction(Actions.sequence(Actions.delay(i * 0.1f), Actions.alpha(1),
						Actions.parallel(Actions.moveBy(MathUtils.cosDeg(angle) * 80, MathUtils.sinDeg(angle) * 80, 0.6f),
								Actions.fadeOut(0.6f)), Actions.removeActor()));
				addActor(spark);
			}
		}
		Game.player.playSound(sounds[MathUtils.random(sounds.length - 1)]);
	}
}
