/*
 * Plays the booted game as a user would, through Start's tap and frames, and reads the results
 * back from the live actors. A test that needs a set position writes level, score and a digit grid
 * into Game.setting the way a pause keeps them, then taps Continue. stars() turns the star actors
 * into letter rows, and get() reads private fields of the score actor.
 */
package com.yg.xmxx;

import static com.yg.xmxx.Start.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.PopStarProp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopStarTest {
	/** Taps on the menu and the prop bar. */
	static final float[] START = { 240, 435 }, CONTINUE = { 240, 335 }, BOMB = { 315, 614 }, PAINT = { 378, 614 },
			RAINBOW = { 441, 614 }, PAUSE = { 56, 614 };

	/** No group of 2 is left in these two rows. */
	static final String CHECKERS = "bgbgbgbgbg\ngbgbgbgbgb\n";

	@Before
	public void boot() throws Exception {
		Start.boot(true);
	}

	static void tap(float[] point) {
		Start.tap(point[0], point[1]);
	}

	/** Taps the star in the given row (0 at the bottom) and column, and lets the stars settle. */
	static void tapStar(int row, int col) {
		// Cells are 48 px, so row 1, column 0 is tapped at (24, 72).
		Start.tap(col * 48 + 24, row * 48 + 24);
		frames(0.3f);
	}

	/**
	 * Keeps a game as a pause would, at the given level and score with the given bottom rows (top
	 * row first, as stars() shows them), and continues it from the menu.
	 */
	static void continueWith(int level, long score, String rows) {
		StringBuilder data = new StringBuilder();
		String[] lines = rows.split("\n");
		for (int i = lines.length - 1; i >= 0; i--) {
			// Saved rows run bottom first, so the text is read from its last line. Each letter
			// becomes its index in ".bgpry", so "rry" gives 445.
			for (char star : lines[i].toCharArray()) data.append(".bgpry".indexOf(star));
		}
		while (data.length() < 100) data.append('0');
		Game.setting.saveLevel(level);
		Game.setting.saveScore(score);
		Game.setting.saveStarGrid(data.toString());
		// Without this flag Continue does not resume the kept grid, as the finished-level test
		// shows.
		Game.setting.setStarGridAlive(true);
		tap(CONTINUE);
	}

	static String emptyRows(int count) {
		return "..........\n".repeat(count);
	}

	static Object score(String name) {
		return get(PopStar.score, name);
	}

	static boolean shown(Object actor) {
		return ((Actor) actor).getParent() != null;
	}

	@Test
	public void newGameShowsTheBannersThenAFullGrid() {
		tap(START);
		assertTrue(Game.screen.screen instanceof PopStar);
		assertTrue(shown(score("levelPrompt")));
		assertEquals(0, PopStar.starWorld.getChildren().size);
		frames(2.8f);
		assertEquals(100, PopStar.starWorld.getChildren().size);
		assertFalse(stars().contains("."));
		assertEquals(1, score("level"));
		assertEquals(1500L, score("target"));
	}

	@Test
	public void popClearsTheJoinedGroupLetsStarsFallAndClosesColumns() {
		// Bottom up, the rows are byr.g, rry and gy. The pair of reds scores 5·2² = 20. The green
		// and the upper yellow then fall, and the green in column 4 closes into the emptied column
		// 3.
		continueWith(1, 0, emptyRows(7) + "gy........\nrry.......\nbyr.g.....\n");
		tapStar(2, 1);
		assertEquals("a lone star does nothing", 0L, score("score"));
		tapStar(1, 0);
		assertEquals("the red one only diagonal to the pair is not in it", 20L, score("score"));
		assertTrue(shown(score("hitPrompt")));
		assertEquals(emptyRows(8) + "gyy.......\nbyrg......\n", stars());
		tapStar(1, 1);
		// The end bonus is 2000 − 20·n² for n stars left, which is 1680 here.
		assertEquals("20, 45 and the bonus for 4 stars left", 65L + 2000 - 4 * 4 * 20, score("score"));
		assertTrue("no group of 2 is left", shown(score("surplusPrompt")));
	}

	@Test
	public void aVerticalPairIsStillAMove() {
		// The three reds give 45 and drop the green to the floor; the two blues in column 1 are
		// then a vertical pair.
		continueWith(1, 0, emptyRows(7) + "gb........\nrb........\nrrp.......\n");
		tapStar(0, 0);
		assertEquals(emptyRows(8) + ".b........\ngbp.......\n", stars());
		assertFalse(shown(score("surplusPrompt")));
		tapStar(1, 1);
		assertEquals("45, 20 and the bonus for 2 stars left", 65L + 2000 - 2 * 2 * 20, score("score"));
		assertTrue(shown(score("surplusPrompt")));
	}

	@Test
	public void fiveOrMoreGiveTheRatingAndFireworksAndPassingTheTargetTheBadge() {
		// Five yellows score 5·5² = 125, which takes 1480 past the level 1 target of 1500.
		continueWith(1, 1480, emptyRows(7) + "yyyyy.....\n" + CHECKERS);
		assertFalse(shown(score("levelClear")));
		tapStar(2, 0);
		assertEquals(1605L, score("score"));
		assertTrue(shown(score("prompt")));
		assertTrue(PopStar.firework.getChildren().size > 0);
		assertTrue(shown(score("levelClear")));
	}

	@Test
	public void levelEndGivesTheBonusAndStartsTheNextLevelOnceTheTargetIsReached() {
		// Once the five reds go, the other eight stars close into two rows of alternating colours,
		// so no move is left.
		continueWith(1, 1400, emptyRows(7) + "rrr.......\nrgbgb.....\nrbgbg.....\n");
		tapStar(2, 0);
		assertEquals("5·5² and the bonus for 8 stars left", 1400 + 125 + 2000 - 8 * 8 * 20L, score("score"));
		frames(1.8f);
		assertEquals(0, PopStar.starWorld.getChildren().size);
		assertEquals(2, score("level"));
		assertEquals(2500L, score("target"));
		frames(2.8f);
		assertEquals(100, PopStar.starWorld.getChildren().size);
		assertEquals(2, Game.setting.getSaveLevel());
	}

	@Test
	public void aLostLevelKeepsTheBestScoreAndStartWorksAgain() {
		continueWith(1, 1400, emptyRows(7) + "rr........\n" + CHECKERS);
		tapStar(2, 0);
		// 1420 is under the 1500 target, so the level is lost; the best score stays at 1420, so
		// twenty stars left add nothing.
		frames(1.5f);
		assertSame(Menu.screen, Game.screen.screen);
		assertEquals(1420, Game.setting.getBestScore());
		assertEquals(0, Game.setting.getSaveLevel());
		tap(START);
		assertTrue(Game.screen.screen instanceof PopStar);
		assertTrue(shown(PopStar.score));
		frames(2.8f);
		assertEquals(1, score("level"));
		assertEquals(100, PopStar.starWorld.getChildren().size);
	}

	@Test
	public void continueResumesTheGridAndScoreTheAppPausedOn() throws Exception {
		tap(START);
		frames(2.8f);
		String[] rows = stars().split("\n");
		int row = 0, col = 0;
		// Finds the first side-by-side pair, scanning text rows from the top; text row r is grid
		// row 9 − r.
		while (rows[row].charAt(col) != rows[row].charAt(col + 1)) {
			if (++col == 9) {
				col = 0;
				row++;
			}
		}
		tapStar(9 - row, col);
		Object score = score("score");
		assertNotEquals(0L, score);
		pauseAndResume();
		assertTrue(Game.setting.starGridAlive());
		assertEquals(stars(), saved());
		String grid = stars();
		Start.boot(true);
		tap(CONTINUE);
		assertEquals(grid, stars());
		assertEquals(1, score("level"));
		assertEquals(score, score("score"));
	}

	@Test
	public void continueAfterAFinishedLevelStartsTheNextOne() throws Exception {
		// 1620 passes the target and ends the level, so the pause keeps no live grid and Continue
		// opens level 2.
		continueWith(1, 1600, emptyRows(7) + "rr........\n" + CHECKERS);
		tapStar(2, 0);
		pauseAndResume();
		assertFalse(Game.setting.starGridAlive());
		Start.boot(true);
		tap(CONTINUE);
		frames(2.8f);
		assertEquals(2, score("level"));
		assertEquals(100, PopStar.starWorld.getChildren().size);
	}

	@Test
	public void continueWithNothingSavedStartsANewGame() {
		tap(CONTINUE);
		frames(2.8f);
		assertEquals(1, score("level"));
		assertEquals(0L, score("score"));
		assertEquals(100, PopStar.starWorld.getChildren().size);
	}

	/** The saved grid in the form that stars() gives. */
	static String saved() {
		String data = Game.setting.getSaveStarGrid();
		StringBuilder rows = new StringBuilder();
		// Undoes the form continueWith writes: the stored digits run bottom row first, so the top
		// row starts at offset 90.
		for (int row = 9; row >= 0; row--) {
			for (int col = 0; col < 10; col++) rows.append(".bgpry".charAt(data.charAt(row * 10 + col) - '0'));
			rows.append('\n');
		}
		return rows.toString();
	}
	static int propType() {
		return PopStar.prop.getPropType();
	}

	@Test
	public void bombClearsTheThreeByThreeAroundTheStarForFiveDiamonds() {
		// The bomb on row 1, column 1 empties columns 0 to 2, and the last two columns then close
		// left.
		continueWith(1, 0, emptyRows(7) + "ppppp.....\nrrrrr.....\nyyyyy.....\n");
		tap(BOMB);
		assertEquals(PopStarProp.prop_bomb, propType());
		tap(BOMB);
		assertEquals("a second tap turns it off", PopStarProp.prop_normal, propType());
		tap(BOMB);
		tapStar(1, 1);
		assertEquals(emptyRows(7) + "pp........\nrr........\nyy........\n", stars());
		assertEquals(15, Game.setting.getDiamondAmount());
		assertEquals(PopStarProp.prop_normal, propType());
	}

	@Test
	public void paintRecoloursTheChosenStarForFiveDiamonds() {
		// This tap only opens the colour chooser. The colour is picked at (24, 84), 60 px above
		// the star, and the three blues that result are not popped.
		continueWith(1, 0, emptyRows(9) + "rbb.......\n");
		tap(PAINT);
		tap(PAINT);
		assertEquals(PopStarProp.prop_normal, propType());
		tap(PAINT);
		tapStar(0, 0);
		assertEquals(emptyRows(9) + "rbb.......\n", stars());
		Start.tap(24, 84);
		assertEquals("the first colour offered for a red star is blue", emptyRows(9) + "bbb.......\n", stars());
		assertEquals(15, Game.setting.getDiamondAmount());
		assertEquals(PopStarProp.prop_normal, propType());
	}

	@Test
	public void rainbowRecoloursAtOnceForFiveDiamondsAndTapsWaitForIt() {
		continueWith(1, 0, emptyRows(8) + "bbbbbbbbbb\nbbbbbbbbbb\n");
		tap(RAINBOW);
		assertEquals(15, Game.setting.getDiamondAmount());
		// A tap while the rainbow runs neither pops stars nor opens the chooser.
		tapStar(0, 0);
		assertEquals(20, PopStar.starWorld.getChildren().size);
		assertFalse(shown(get(PopStar.starWorld, "chooser")));
		frames(1f);
		assertEquals(PopStarProp.prop_normal, propType());
	}

	@Test
	public void propsWantFiveDiamondsAndStars() {
		tap(START);
		tap(BOMB);
		assertEquals("no stars yet", PopStarProp.prop_normal, propType());
		frames(2.8f);
		// With fewer than the 5 diamonds a prop costs, the tap opens the shop instead.
		Game.setting.setDiamondAmount(3);
		frames(0.05f);
		tap(PAINT);
		assertEquals(PopStarProp.prop_normal, propType());
		assertSame(Game.screen.screen, Menu.shop.getParent());
	}

	@Test
	public void pauseDialogKeepsPlayingOrSavesAndGoesToTheMenu() {
		tap(START);
		frames(2.8f);
		tap(PAUSE);
		assertTrue(shown(PopStar.pause));
		// The upper button resumes play. Back then opens and closes the dialog in turn, and the
		// lower button saves the grid and goes to the menu.
		Start.tap(240, 440);
		assertFalse(shown(PopStar.pause));
		back();
		assertTrue(shown(PopStar.pause));
		back();
		assertFalse(shown(PopStar.pause));
		back();
		Start.tap(240, 330);
		assertSame(Menu.screen, Game.screen.screen);
		assertTrue(Game.setting.starGridAlive());
		assertEquals(stars(), saved());
	}
}
