/*
 * The start: boots the game as a phone would, with Robolectric as the Android host. The
 * manifest's MyApplication, then XQDSKAndroidLauncher, whose initialize(new Game(), config)
 * runs; the GL stand-in (stubs/, GLDevice) then plays the GL thread: Game.create() and a frame
 * every 16 ms. PayUtil is pointed at the stand-in order server (stubs/, OrderServer) on
 * 127.0.0.1. The taps in the system property play run one after another, ';' apart:
 *   tap X Y (game point, y up) | wait SECONDS | back | pause | type TEXT |
 *   dialog positive|negative|neutral | show
 * and show prints the screen on show, its actors (like ones counted) and what Android shows
 * over it.
 * Run it with: mvn -Pstart test -Dplay="..." [-Dispingbi=false]; the tests boot the game the
 * same way.
 */
package com.yg.xmxx;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.stub.GLDevice;
import com.yg.xmxx.stub.OrderServer;
import com.ym.xmxx.MyApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {
	public static ActivityController<XQDSKAndroidLauncher> controller;
	public static XQDSKAndroidLauncher activity;
	public static GLDevice device;
	private static OrderServer orderServer;

	@Test
	public void play() throws Exception {
		boot(Boolean.parseBoolean(System.getProperty("ispingbi", "true")));
		for (String step : System.getProperty("play", "show").split(";")) {
			String[] word = step.trim().split(" ", 2);
			System.out.println("> " + step.trim());
			switch (word[0]) {
				case "tap":
					String[] xy = word[1].trim().split(" +");
					tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					break;
				case "wait": frames(Float.parseFloat(word[1])); break;
				case "back": back(); break;
				case "pause": pauseAndResume(); break;
				case "type": type(word[1]); break;
				case "dialog": dialog(word[1].trim()); break;
				case "show": System.out.println(show()); break;
				default: System.out.println("unknown step: " + step);
			}
		}
	}

	/**
	 * Boots the app from its manifest with a fresh Menu and PopStar (as after Game.dispose),
	 * then runs the first frames.
	 */
	public static void boot(boolean ispingbi) throws IOException {
		Menu.exit();
		PopStar.exit();
		XQDSKAndroidLauncher.ispingbi = ispingbi;
		VivoUnionSDK.paid = false;
		if (orderServer == null) orderServer = new OrderServer(MyApplication.APP_KEY);
		System.setProperty("vivo.order.url", orderServer.url());
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		controller = Robolectric.buildActivity(XQDSKAndroidLauncher.class).setup();
		activity = controller.get();
		device = new GLDevice(activity);
		frames(0.1f);
	}

	/** Frames every 16 ms for the given time, with Android's main thread kept running. */
	public static void frames(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			device.frame();
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.nanoTime() < end);
	}

	public static void tap(float x, float y) {
		device.tap(x, y);
		frames(0.05f);
	}

	public static void back() {
		activity.onBackPressed();
		frames(0.05f);
	}

	public static void pauseAndResume() {
		controller.pause().resume();
		frames(0.05f);
	}

	/** Types into the cdkey field key by key, through its key listener. */
	public static void type(String text) {
		EditText field = (EditText) XQDSKAndroidLauncher.cdkeyInput.getChildAt(0);
		for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
			field.dispatchKeyEvent(key);
		}
	}

	public static void dialog(String button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button.equals("positive") ? AlertDialog.BUTTON_POSITIVE
				: button.equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL).performClick();
		frames(0.05f);
	}

	/** The screen on show, its actors (like ones counted), and what Android shows over it. */
	public static String show() {
		StringBuilder out = new StringBuilder(Game.screen.screen.getClass().getSimpleName());
		for (Actor actor : Game.screen.screen.getChildren()) {
			out.append("\n  ").append(describe(actor));
			if (actor instanceof Group) {
				Map<String, Integer> children = new TreeMap<String, Integer>();
				boolean many = ((Group) actor).getChildren().size > 12;
				for (Actor child : ((Group) actor).getChildren())
					children.merge(many ? child.getClass().getSimpleName() : describe(child), 1, Integer::sum);
				for (Map.Entry<String, Integer> child : children.entrySet())
					out.append("\n    ").append(child.getKey()).append(child.getValue() > 1 ? " x" + child.getValue() : "");
			}
		}
		if (Game.screen.screen instanceof PopStar) {
			out.append('\n');
			for (String name : new String[] { "score", "level", "target" })
				out.append(name).append(": ").append(get(PopStar.score, name)).append(' ');
			out.append("\nstars (48 px a cell, bottom-left at 0,0):\n").append(stars());
		}
		out.append("\ndiamonds: ").append(Game.setting.getDiamondAmount()).append(", sound: ").append(Game.setting.isPlayerEnabled())
				.append(", music: ").append(Game.assets.music_bgm.isPlaying() ? "playing" : "stopped");
		if (XQDSKAndroidLauncher.cdkeyInput.getVisibility() == View.VISIBLE)
			out.append("\ncdkey field: \"").append(XQDSKAndroidLauncher.cdkeyInput.getText()).append('"');
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			out.append("\ndialog: ").append(((TextView) dialog.findViewById(android.R.id.message)).getText());
		if (ShadowToast.getLatestToast() != null) out.append("\nlast toast: ").append(ShadowToast.getTextOfLatestToast());
		return out.toString();
	}

	private static String describe(Actor actor) {
		Class<?> type = actor.getClass();
		while (type.getSimpleName().isEmpty()) type = type.getSuperclass();
		if (actor.getWidth() == 480 && actor.getHeight() == 800 && actor.getX() == 0 && actor.getY() == 0)
			return type.getSimpleName();
		return String.format("%s %.0f,%.0f %.0fx%.0f", type.getSimpleName(), actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
	}

	/** The grid as letters, a line a row, top row first: b g p r y for the colours, . for none. */
	public static String stars() {
		char[][] rows = new char[10][10];
		for (char[] row : rows) Arrays.fill(row, '.');
		for (Actor star : PopStar.starWorld.getChildren()) {
			Object colour = get(star, "colour");
			int row = 9 - Math.round(star.getY() / 48);
			if (colour == null || row < 0) continue;
			rows[row][Math.round(star.getX() / 48)] = "bgpry".charAt((Integer) colour);
		}
		StringBuilder out = new StringBuilder();
		for (char[] row : rows) out.append(row).append('\n');
		return out.toString();
	}

	/** The value of a field, private ones too, declared in the object's class or above. */
	public static Object get(Object object, String name) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			Field field = field(type, name);
			if (field != null) {
				try {
					return field.get(object);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}

	private static Field field(Class<?> type, String name) {
		for (Field field : type.getDeclaredFields()) {
			if (field.getName().equals(name)) {
				field.setAccessible(true);
				return field;
			}
		}
		return null;
	}
}
