package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * The 10x10 grid of stars over the lower 480x480, under the prop bar. A tap pops the group of
 * joined stars of one colour, or uses the bomb or paint prop chosen on the prop bar.
 */
public class PopStarWorld extends Group {
	
	private static final int SIZE = 10;
	private static final float STAR = 48f;
	
	/**
	 * grid[row][col]; row 0 is the bottom row, and null an empty cell.
	 */
	private Star[][] grid = new Star[SIZE][SIZE];
	private Texture[] textures;
	private ClickListener listener;
	private PaintChooser chooser = new PaintChooser();
	
	/**
	 * Set once no group of 2 is left: taps then do nothing until the next grid.
	 */
	private boolean over;
	
	public PopStarWorld() {
		setBounds(0, 0, SIZE * STAR, SIZE * STAR);
		textures = new Texture[] { Game.assets.star_blue, Game.assets.star_green, Game.assets.star_purple,
				Game.assets.star_red, Game.assets.star_yellow };
		
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				int row = (int) (y / STAR);
				int col = (int) (x / STAR);
				if (over || at(row, col) == null)
					return;
				switch (PopStar.prop.getPropType()) {
					case PopStarProp.prop_normal:
						pop(row, col);
						break;
					case PopStarProp.prop_bomb:
						bomb(row, col);
						break;
					case PopStarProp.prop_paint:
						chooser.open(row, col);
						break;
				}
			}
		};
		addListener(listener);
	}
	
	public void reset() {
		clearActions();
		clearChildren();
		chooser.remove();
		grid = new Star[SIZE][SIZE];
		over = false;
	}
	
	/**
	 * A new random grid for the level just begun; the stars drop in from above.
	 */
	public void birthGridStar() {
		reset();
		for (int row = 0; row < SIZE; row++) {
			for (int col = 0; col < SIZE; col++) {
				place(row, col, MathUtils.random(textures.length - 1)).moveBy(0, SIZE * STAR);
			}
		}
		settle();
		PopStar.score.nextLevelComplete();
	}
	
	/**
	 * True while the level has stars to play on.
	 */
	public boolean starsAlive() {
		return !over && countStars() > 0;
	}
	
	/**
	 * The rainbow prop: for 5 diamonds every star left gets a new random colour.
	 */
	public void rainbowClearStars() {
		if (PopStar.prop.spendDiamond(5)) {
			Game.player.playSound(Game.assets.sound_proprainbow);
			for (Star[] row : grid) {
				for (Star star : row) {
					if (star != null) star.colour = MathUtils.random(textures.length - 1);
				}
			}
			checkOver();
		}
		addAction(Actions.delay(1f, Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.prop.setPropTypeToNormal();
				PopStar.prop.fadePrompt();
			}
		})));
	}
	
	/**
	 * Clears the stars left once the bonus has shown, then goes on to the next level.
	 */
	public void clearAll() {
		if (countStars() > 0) Game.player.playSound(Game.assets.sound_clear);
		for (int row = 0; row < SIZE; row++) {
			for (int col = 0; col < SIZE; col++) {
				removeStar(row, col);
			}
		}
		PopStar.score.nextLevel();
	}
	
	/**
	 * Reads the grid that saveData kept: one digit a cell, the bottom row first, 0 for an empty
	 * cell and 1 to 5 for the colours.
	 */
	public void loadSaveData() {
		reset();
		String data = Game.setting.getSaveStarGrid();
		for (int i = 0; i < data.length() && i < SIZE * SIZE; i++) {
			int colour = data.charAt(i) - '1';
			if (colour >= 0 && colour < textures.length) place(i / SIZE, i % SIZE, colour);
		}
	}
	
	public void saveData() {
		boolean alive = starsAlive();
		if (alive) {
			StringBuilder data = new StringBuilder();
			for (Star[] row : grid) {
				for (Star star : row) {
					data.append(star == null ? '0' : (char) ('1' + star.colour));
				}
			}
			Game.setting.saveStarGrid(data.toString());
		}
		Game.setting.setStarGridAlive(alive);
	}
	
	/**
	 * The star in the cell, or null for an empty cell or one off the grid.
	 */
	private Star at(int row, int col) {
		return row >= 0 && row < SIZE && col >= 0 && col < SIZE ? grid[row][col] : null;
	}
	
	private Star place(int row, int col, int colour) {
		Star star = new Star(colour);
		star.setBounds(col * STAR, row * STAR, STAR, STAR);
		grid[row][col] = star;
		addActor(star);
		return star;
	}
	
	private void removeStar(int row, int col) {
		if (grid[row][col] != null) {
			grid[row][col].remove();
			grid[row][col] = null;
		}
	}
	
	private void pop(int row, int col) {
		List<int[]> group = findGroup(row, col);
		if (group.size() < 2) return;
		Game.player.playSound(Game.assets.sound_pop);
		for (int[] cell : group) {
			removeStar(cell[0], cell[1]);
		}
		PopStar.score.updateScore(group.size());
		PopStar.score.showPrompt();
		settle();
	}
	
	/**
	 * The cells joined to (row, col) up, down, left or right through stars of its colour.
	 */
	private List<int[]> findGroup(int row, int col) {
		int colour = grid[row][col].colour;
		boolean[][] seen = new boolean[SIZE][SIZE];
		List<int[]> group = new ArrayList<int[]>();
		group.add(new int[] { row, col });
		seen[row][col] = true;
		for (int i = 0; i < group.size(); i++) {
			int[] cell = group.get(i);
			int[][] next = { { cell[0] + 1, cell[1] }, { cell[0] - 1, cell[1] }, { cell[0], cell[1] + 1 }, { cell[0], cell[1] - 1 } };
			for (int[] n : next) {
				Star star = at(n[0], n[1]);
				if (star != null && star.colour == colour && !seen[n[0]][n[1]]) {
					seen[n[0]][n[1]] = true;
					group.add(n);
				}
			}
		}
		return group;
	}
	
	private void bomb(int row, int col) {
		if (PopStar.prop.spendDiamond(5)) {
			Game.player.playSound(Game.assets.sound_propbomb);
			for (int r = Math.max(row - 1, 0); r <= Math.min(row + 1, SIZE - 1); r++) {
				for (int c = Math.max(col - 1, 0); c <= Math.min(col + 1, SIZE - 1); c++) {
					removeStar(r, c);
				}
			}
			settle();
		}
		PopStar.prop.setPropTypeToNormal();
		PopStar.prop.fadePrompt();
	}
	
	private void paint(Star star, int colour) {
		chooser.remove();
		if (PopStar.prop.spendDiamond(5)) {
			Game.player.playSound(Game.assets.sound_proppaint);
			star.colour = colour;
			checkOver();
		}
		PopStar.prop.setPropTypeToNormal();
		PopStar.prop.fadePrompt();
	}
	
	/**
	 * Stars fall into the gaps below them, then the columns left empty close up to the left.
	 */
	private void settle() {
		boolean moved = false;
		int to = 0;
		for (int col = 0; col < SIZE; col++) {
			int top = 0;
			for (int row = 0; row < SIZE; row++) {
				Star star = grid[row][col];
				if (star == null) continue;
				grid[row][col] = null;
				grid[top][to] = star;
				if (star.getX() != to * STAR || star.getY() != top * STAR) {
					moved = true;
					star.clearActions();
					star.addAction(Actions.moveTo(to * STAR, top * STAR, 0.2f));
				}
				top++;
			}
			if (top > 0) to++;
		}
		if (moved) Game.player.playSound(Game.assets.sound_landing);
		checkOver();
	}
	
	/**
	 * With no group of 2 left, shows the bonus for the stars left; clearAll follows.
	 */
	private void checkOver() {
		for (int row = 0; row < SIZE; row++) {
			for (int col = 0; col < SIZE; col++) {
				Star star = grid[row][col], up = at(row + 1, col), right = at(row, col + 1);
				if (star != null && ((up != null && up.colour == star.colour) || (right != null && right.colour == star.colour)))
					return;
			}
		}
		over = true;
		PopStar.score.showSurplus(countStars());
	}
	
	private int countStars() {
		int count = 0;
		for (Star[] row : grid) {
			for (Star star : row) {
				if (star != null) count++;
			}
		}
		return count;
	}
	
	class Star extends Actor {
		private int colour;
		
		public Star(int colour) {
			this.colour = colour;
		}
		
		public void draw(Batch batch, float parentAlpha) {
			batch.draw(textures[colour], getX(), getY(), getWidth(), getHeight());
		}
	}
	
	/**
	 * The paint prop's colour choice, opened over the tapped star: the four other colours and a
	 * back button.
	 */
	class PaintChooser extends Group {
		private Star star;
		private Button back;
		private Texture paint_bg = Game.assets.prop_paint_bg;
		private Texture paint_arrow = Game.assets.prop_paint_arrow;
		
		private ClickListener listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == back) {
					remove();
				} else if (PopStar.prop.getPropType() == PopStarProp.prop_paint) {
					paint(star, Integer.parseInt(actor.getName()));
				}
			}
		};
		
		public PaintChooser() {
			setSize(240, 62);
			TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint_back));
			back = new Button(drawable, drawable);
			back.setBounds(196, 16, 40, 40);
			back.addListener(listener);
		}
		
		public void open(int row, int col) {
			star = grid[row][col];
			clearChildren();
			// The four other colours, each button named by its colour, then the back button.
			int slot = 0;
			for (int colour = 0; colour < textures.length; colour++) {
				if (colour == star.colour) continue;
				TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(textures[colour]));
				Button button = new Button(drawable, drawable);
				button.setName(String.valueOf(colour));
				button.setBounds(4 + slot++ * 48, 16, 40, 40);
				button.addListener(listener);
				addActor(button);
			}
			addActor(back);
			setPosition(MathUtils.clamp(col * STAR + 24 - 120, 0, 240), row * STAR + STAR);
			PopStarWorld.this.getParent().addActor(this);
			Game.player.playSound(Game.assets.sound_select);
		}
		
		public void draw(Batch batch, float parentAlpha) {
			batch.draw(paint_bg, getX(), getY() + 12, getWidth(), getHeight() - 12);
			batch.draw(paint_arrow, star.getX() + 14, getY(), 20, 14);
			super.draw(batch, parentAlpha);
		}
	}
}
