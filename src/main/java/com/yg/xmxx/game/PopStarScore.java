/*
 * Keeps the running score, the level and its target for the star-popping game, and drives the
 * on-screen prompts that mark each stage of a level. Scoring calls arrive in order: updateScore
 * per group popped, showPrompt for big groups, showSurplus when the board is done, then nextLevel,
 * which slides the surplus prompt away and calls start. start either advances to the next level,
 * animating the level and target banners before the grid is built, or saves the best score and
 * ends the game. The nested actors read the outer fields (level, target, surplus, awardScore,
 * findStarSum) when they draw, and share the one white font and the scratch string temp.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.yg.xmxx.Game;
import com.yg.xmxx.XQDSKAndroidLauncher;

import java.util.Random;

public class PopStarScore extends Actor {

	private long score = 0L;
	private long bestScore = 0L;
	private long target = 0L;
	private int level = 0;

	/**
	 * Displayed score, which act rolls toward score frame by frame.
	 */
	private long scoreTemp = 0L;
	private int surplus = 0;
	private int awardScore = 0;
	private int findStarSum = 0;

	/**
	 * Scratch string shared by the nested prompts, used only to count the digits of the number
	 * being drawn.
	 */
	private String temp;

	private HitPrompt hitPrompt = new HitPrompt();
	private SurplusPrompt surplusPrompt = new SurplusPrompt();
	private LevelPrompt levelPrompt = new LevelPrompt();
	private TargetPrompt targetPrompt = new TargetPrompt();
	private LevelClear levelClear = new LevelClear();
	private Prompt prompt = new Prompt();

	private BitmapFont white_font = Game.assets.white_font;

	public PopStarScore() {
		this.setBounds(0, 0, 0, 0);
	}

	public void loadSaveData() { // 加载保存数据
		level = Game.setting.getSaveLevel();
		score = Game.setting.getSaveScore();
		// Starting the displayed score at the saved score means no roll-up plays on resume.
		scoreTemp = Game.setting.getSaveScore();

		// 设置目标
		if (level == 1) {
			target = 1500;
		} else {
			// Quadratic target curve, e.g. level 2 gives 40 + 3900 - 1440 = 2500 and level 3 gives
			// 90 + 5850 - 1440 = 4500.
			target = level * 10 * level + level * 1950 - 1440;
		}
	}

	public void saveData() { // 保存数据
		Game.setting.saveScore(score);
	}

	public void nextLevelComplete() { // 完成该关之后保存数据
		Game.setting.saveLastScore(score); // 保存上一次分数
		Game.setting.saveLevel(level);
	}

	public void draw(Batch batch, float parentAlpha) {
		// The font is shared with other actors, so the scale is set again before each block of
		// text.
		white_font.getData().setScale(0.9f);
		white_font.draw(batch, Cons.popStarScoreText1 + bestScore, 120,
				770);
		white_font.draw(batch, Cons.popStarScoreText2 + level, 20, 710);
		white_font.draw(batch, Cons.popStarScoreText3  + target, 145, 710);
		white_font.getData().setScale(1.4f);
		white_font.draw(batch, scoreTemp + "", 120, 630);
	}

	public void act(float delta) {
		super.act(delta);
		// Counts up by 40 a frame while the gap exceeds 60, then by 1. For example, going from 0
		// to 500 takes 11 frames to reach 440, then 60 single steps. If score drops below the
		// displayed value, the last branch snaps straight to it.
		if (scoreTemp + 60 < score) {
			scoreTemp += 40;
		} else if (scoreTemp < score) {
			scoreTemp += 1;
		} else {
			scoreTemp = score;
		}
	}

	public void updateScore(int findStarSum) { // 更新分数
		PopStar.prop.fadePrompt(); // 撤消使用魔术棒
		this.findStarSum = findStarSum;
		// A group of n stars scores n squared times 5, so 10 stars give 500.
		score += findStarSum * findStarSum * 5;

		// 达成过关
		if (score > target && levelClear.getParent() == null) {
			getParent().addActorAfter(PopStar.starWorld, levelClear);
			Game.player.playSound(Game.assets.sound_nextgame);
		}
		getParent().addActor(hitPrompt);
	}

	public void showSurplus(int surplus) { // 显示剩余积分和奖励积分, surplus为剩余星星数
		this.surplus = surplus;
		if (surplus < 10) {
			// Bonus for fewer than 10 stars left, e.g. 3 left gives 2000 - 180 = 1820 and 0 left
			// gives the full 2000. Ten or more gives nothing.
			awardScore = 2000 - surplus * surplus * 20;
			score += awardScore;
		} else {
			awardScore = 0;
		}

		Action complete = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.clearAll();
			}
		});

		surplusPrompt.clearActions();
		// Starts one screen-width to the right and slides in over 0.4 s, and only then clears the
		// remaining stars.
		surplusPrompt.setPosition(Game.width, 0);
		surplusPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f),
				complete));
		getParent().addActor(surplusPrompt);
	}

	public void nextLevel() { // 滑出剩余星星积分提示并进入下一关
		Action start = Actions.run(new Runnable() {
			@Override
			public void run() {
				start();
				surplusPrompt.remove();
			}
		});

		surplusPrompt.clearActions();
		// Fewer leftovers give a longer pause before the slide-out, e.g. 5 left waits 1.2 - 0.4 =
		// 0.8 s. From 15 up the formula would be zero or negative, so there is no delay.
		if (surplus < 15) {
			surplusPrompt.addAction(Actions.sequence(
					Actions.delay(1.2f - surplus * 0.08f),
					Actions.moveTo(-Game.width, 0, 0.4f), start));
		} else {
			surplusPrompt.addAction(Actions.sequence(
					Actions.moveTo(-Game.width, 0, 0.4f), start));
		}

		getParent().addActor(surplusPrompt);
	}

	public void start() { // 开始或者过下一关
		PopStar.score.fadePrompt();
		PopStar.prop.fadePrompt();
		levelClear.remove();
		if (level == 0) {
			if (!XQDSKAndroidLauncher.ispingbi)
				getParent().addActor(PopStar.youhun);
		}

		// nextInt(10) gives 0 to 9, and only 0 and 9 pass the modulo test, so about 2 starts in 10
		// schedule the lucky prompt.
		int i = new Random().nextInt(10);
		if (i%9==0) {
			
			// 启动线程, 10秒后显示幸运提示
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The sleep runs off the game thread; the callback is posted to the render
					// thread, which owns the stage.
					Gdx.app.postRunnable(new Runnable(){
						public void run(){
							if (!XQDSKAndroidLauncher.ispingbi)
								getParent().addActor(PopStar.lucky);
						}
					});
				}
			}).start();
			
		}

		// Game over only when score stays below target. Calling start at level 0 with score and
		// target 0 always takes this branch and opens level 1.
		if (score >= target) { // 过关
			++level;
			// 设置目标
			if (level == 1) {
				target = 1500;
			} else {
				target = level * 10 * level + level * 1950 - 1440;
			}

			Action levelStart = Actions.run(new Runnable() {
				@Override
				public void run() {
					PopStar.starWorld.birthGridStar(); // 生成格子
					levelPrompt.remove();
					targetPrompt.remove();
				}
			});

			Action ready = Actions.run(new Runnable() {
				@Override
				public void run() {
					Game.player.playSound(Game.assets.sound_readygo);
				}
			});

			// Both banners finish together at 2.0 s. The level banner takes 0.4 s in, 1.2 s wait
			// and 0.4 s out. The target banner waits 0.4 s, slides in, plays the ready sound at
			// 0.8 s, waits 0.8 s and slides out. levelStart then builds the grid and removes both.
			levelPrompt.clearActions();
			levelPrompt.setPosition(Game.width, 0);
			levelPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f,
					Interpolation.pow2In), Actions.delay(1.2f), Actions
					.moveTo(-Game.width, 0, 0.4f, Interpolation.pow2Out)));
			getParent().addActor(levelPrompt);

			targetPrompt.setPosition(Game.width, 0);
			targetPrompt.clearActions();
			targetPrompt.addAction(Actions.sequence(Actions.delay(0.4f),
					Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In), ready,
					Actions.delay(0.8f),
					Actions.moveTo(-Game.width, 0, 0.4f, Interpolation.pow2Out),
					levelStart));
			getParent().addActor(targetPrompt);
		} else { // 通关失败
			// 更新最高分数
			if (score > Game.setting.getBestScore()) {
				Game.setting.saveBestScore(score);
			}
			Game.setting.saveLevel(0); // 过关失败后设置关卡
			if (!XQDSKAndroidLauncher.ispingbi) {
				getParent().addActor(PopStar.over);
			}else {
				Menu.showScreen();
			}
		}
	}

	public void forcedPass() { // 强制过关
		// At level 0 or 1 everything is zeroed so that start opens level 1 again. Otherwise the
		// score saved at the last completed level is restored, and the level drops by one before
		// start re-checks it against the target.
		if (level < 2) {
			level = 0;
			score = 0;
			target = 0;
		} else {
			score = Game.setting.getLastScore();
			--level;

			// 设置目标
			if (level == 1) {
				target = 1000;
			} else {
				target = level * 10 * level + level * 1950 - 1440;
			}
		}
		start();
	}

	public void fadePrompt() { // 淡出分数提示信息
		hitPrompt.remove();
	}

	public void reset() {
		bestScore = Game.setting.getBestScore();
		score = 0;
		target = 0;
		level = 0;
		scoreTemp = 0;

		// Clearing actions first stops any pending run actions, such as the start call queued on
		// the surplus slide, from firing after the reset.
		hitPrompt.clearActions();
		hitPrompt.remove();

		surplusPrompt.clearActions();
		surplusPrompt.remove();

		levelPrompt.clearActions();
		levelPrompt.remove();

		targetPrompt.clearActions();
		targetPrompt.remove();

		levelClear.clearActions();
		levelClear.remove();

		prompt.clearActions();
		prompt.remove();
	}

	public void showPrompt() { // 显示连击评价
		// Only groups of 5 or more stars get a rating and fireworks. The firework count is 1.2
		// times the group size, truncated, e.g. 7 stars give 8.
		if (findStarSum > 4) {
			getParent().addActor(prompt);
			PopStar.firework.add((int) (findStarSum * 1.2f));
		}
	}

	class Prompt extends Actor {
		private Color color;
		private Texture prompt;

		public Prompt() {
		}

		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor();
			batch.setColor(this.getColor());
			batch.draw(prompt, getX(), getY(), getWidth(), getHeight());
			batch.setColor(color);
		}

		/**
		 * Each time it is attached to a parent, the prompt picks one of three textures at random
		 * and restarts its own animation. It blinks four times, shrinks toward a 186-high box at y
		 * 307, fades, and detaches itself.
		 */
		protected void setParent(Group parent) {
			super.setParent(parent);

			if (parent != null) {
				clearActions();

				Action remove = Actions.run(new Runnable() {
					@Override
					public void run() {
						remove();
					}
				});

				switch (MathUtils.random(1, 3)) { // 评价
				case 1:
					this.setSize(480, 236);
					this.setPosition(0, 282);
					prompt = Game.assets.prompt_diaozhatian;
					this.addAction(Actions.sequence(Actions.fadeIn(0.1f),
							Actions.repeat(4, Actions.sequence(Actions
									.fadeOut(0.04f), Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(51, 307, 0.3f),
									Actions.sizeTo(378, 186, 0.3f)), Actions
									.fadeOut(0.5f), remove));
					Game.player.playSound(Game.assets.sound_combo_3);
					break;
				case 2:
					this.setSize(480, 300);
					this.setPosition(0, 250);
					prompt = Game.assets.prompt_niub;
					this.addAction(Actions.sequence(Actions.fadeIn(0.1f),
							Actions.repeat(4, Actions.sequence(Actions
									.fadeOut(0.04f), Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(94, 307, 0.3f),
									Actions.sizeTo(292, 186, 0.3f)), Actions
									.fadeOut(0.5f), remove));
					Game.player.playSound(Game.assets.sound_combo_2);
					break;
				case 3:
					prompt = Game.assets.prompt_zhan;
					this.setSize(480, 356);
					this.setPosition(0, 222);
					this.addAction(Actions.sequence(Actions.fadeIn(0.1f),
							Actions.repeat(4, Actions.sequence(Actions
									.fadeOut(0.04f), Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(114, 307, 0.3f),
									Actions.sizeTo(252, 186, 0.3f)), Actions
									.fadeOut(0.5f), remove));
					Game.player.playSound(Game.assets.sound_combo_1);
					break;
				}
			}
		}
	}

	class HitPrompt extends Actor {
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			white_font.draw(batch, findStarSum + Cons.popStarScoreText4 + findStarSum * findStarSum
					* 5 + Cons.popStarScoreText5, 135, 545);
		}
	}

	class LevelClear extends Actor {
		private Color color;
		private Texture levelClear = Game.assets.prompt_level_clear;

		public LevelClear() {
		}

		/**
		 * Swaps in the actor's colour so fade actions set the alpha, then restores the batch
		 * colour for later draws.
		 */
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor();
			batch.setColor(this.getColor());
			batch.draw(levelClear, getX(), getY(), getWidth(), getHeight());
			batch.setColor(color);
		}

		/**
		 * Attaching restarts the blink and then shrinks the badge toward the upper right, where it
		 * stays until start or reset removes it.
		 */
		protected void setParent(Group parent) {
			super.setParent(parent);

			if (parent != null) {
				clearActions();

				this.setSize(260, 160);
				this.setPosition(110, 320);

				this.addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions
						.repeat(4,
								Actions.sequence(Actions.fadeOut(0.04f),
										Actions.fadeIn(0.04f))), Actions
						.parallel(Actions.moveTo(310, 515, 0.3f,
								Interpolation.pow2In), Actions.sizeTo(130, 80,
								0.3f))));
			}
		}
	}

	class SurplusPrompt extends Actor {
		public SurplusPrompt() {
		}

		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.8f);

			temp = awardScore + "";
			// Shifts left 15 pixels per digit to keep the text roughly centred, e.g. a 4-digit
			// 1820 starts at x + 95.
			white_font.draw(batch, Cons.popStarScoreText8 + awardScore + Cons.popStarScoreText5,
					getX() + 155 - temp.length() * 15, 460);

			temp = surplus + "";
			white_font.draw(batch, Cons.popStarScoreText9 + surplus + Cons.popStarScoreText10,
					getX() + 100 - temp.length() * 15, 380);
		}
	}

	class LevelPrompt extends Actor {
		public LevelPrompt() {
		}

		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.8f);
			temp = level + "";
			white_font.draw(batch, Cons.popStarScoreText6 + level,
					getX() + 185 - temp.length() * 15, 460);
		}
	}

	class TargetPrompt extends Actor {
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.6f);
			temp = target + "";
			white_font.draw(batch, Cons.popStarScoreText7 + target,
					getX() + 150 - temp.length() * 15, 380);
		}
	}
}
