package com.yg.xmxx.game;

import com.badlogic.gdx.math.MathUtils;

/**
 * The menu's fireworks, going off by themselves every 1.5 to 3 s.
 */
public class MenuFirework extends PopStarFirework {
	
	private float wait = 1f;
	
	public void act(float delta) {
		super.act(delta);
		wait -= delta;
		if (wait <= 0) {
			add(MathUtils.random(1, 3));
			wait = MathUtils.random(1.5f, 3f);
		}
	}
}
