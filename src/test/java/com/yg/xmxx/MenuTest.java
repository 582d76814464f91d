/*
 * Each test boots the app, then drives the menu only through taps, typed text and back presses at
 * fixed 480x800 coordinates. It checks the outcome through screen parents, the stored settings,
 * the native input field, toasts and the recorded sound plays.
 */
package com.yg.xmxx;

import static com.yg.xmxx.Start.*;
import static org.junit.Assert.*;

import android.view.View;

import com.badlogic.gdx.Gdx;

import com.yg.xmxx.game.Cons;
import com.yg.xmxx.game.Menu;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Before
	public void boot() throws Exception {
		Start.boot(true);
	}

	@Test
	public void startShowsTheMenuWithMusicAndTwentyDiamonds() {
		assertSame(Menu.screen, Game.screen.screen);
		assertEquals(6, Menu.button.getChildren().size);
		assertTrue(Game.assets.music_bgm.isPlaying());
		assertEquals(20, Game.setting.getDiamondAmount());
	}

	@Test
	public void shopShowsTheStoredBalanceAndCloses() {
		Game.setting.setDiamondAmount(37);
		tap(240, 235);
		assertSame(Menu.screen, Menu.shop.getParent());
		assertEquals(37L, get(Menu.shop, "diamondAmount"));
		tap(344, 714);
		assertNull(Menu.shop.getParent());
	}

	@Test
	public void helpOpensAndCloses() {
		tap(62, 62);
		assertSame(Menu.screen, Menu.help.getParent());
		tap(394, 664);
		assertNull(Menu.help.getParent());
	}

	@Test
	public void cdkeyTakesLettersAndDigitsAndClaimShowsThem() {
		tap(418, 63);
		assertSame(Menu.screen, Menu.cdkey.getParent());
		frames(0.05f);
		assertEquals(View.VISIBLE, XQDSKAndroidLauncher.cdkeyInput.getVisibility());
		// The # is dropped from the claimed code, so only letters and digits are kept: AB#1
		// becomes AB1.
		type("AB#1");
		tap(240, 335);
		assertEquals(Cons.text_2 + "AB1", ShadowToast.getTextOfLatestToast());
		assertNull(Menu.cdkey.getParent());
		assertEquals(View.GONE, XQDSKAndroidLauncher.cdkeyInput.getVisibility());
		assertEquals("", XQDSKAndroidLauncher.cdkeyInput.getText());

		// Reopening shows the field was emptied: the toast now has text_2 alone.
		tap(418, 63);
		tap(240, 335);
		assertEquals(Cons.text_2, ShadowToast.getTextOfLatestToast());
		tap(418, 63);
		type("x");
		tap(359, 654);
		assertEquals(View.GONE, XQDSKAndroidLauncher.cdkeyInput.getVisibility());
	}

	@Test
	public void soundButtonMutesAndTheChoiceIsKept() throws Exception {
		tap(62, 132);
		assertFalse(Game.assets.music_bgm.isPlaying());
		Start.boot(true);
		assertFalse(Game.assets.music_bgm.isPlaying());
		// 3.5 s is longer than the 1 s first wait and the 3 s longest later wait of the menu
		// fireworks, so at least one burst falls in each span. While muted, playSound skips it.
		frames(3.5f);
		assertEquals(0, soundsPlayed());
		tap(62, 132);
		assertTrue(Game.assets.music_bgm.isPlaying());
		frames(3.5f);
		assertTrue(soundsPlayed() > 0);
	}

	/** The menu's fireworks play a sound now and then. */
	private static int soundsPlayed() {
		// Counts the plays recorded by the Robolectric shadow of the audio's sound pool.
		return ((List<?>) get(Shadow.extract(get(Gdx.audio, "soundPool")), "playedSounds")).size();
	}

	@Test
	public void backClosesHelpThenCdkeyThenShopThenEndsTheApp() {
		tap(62, 62);
		back();
		assertNull(Menu.help.getParent());
		tap(418, 63);
		back();
		assertNull(Menu.cdkey.getParent());
		assertEquals(View.GONE, XQDSKAndroidLauncher.cdkeyInput.getVisibility());
		tap(240, 235);
		back();
		assertNull(Menu.shop.getParent());
		// With nothing left open, the first back does not finish the activity; the second does.
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}
}
