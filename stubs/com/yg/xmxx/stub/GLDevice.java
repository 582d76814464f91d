/*
 * Stand-in for the phone's GL thread and GPU. It calls libGDX's own Android renderer
 * (AndroidGraphics) as GLSurfaceView's thread would: surface created, surface changed at
 * 480x800 (which runs create() and resize()), then one onDrawFrame per frame. Taps go in as
 * touch events on the GL view. GL calls reach Robolectric's GLES20, which draws nothing; the
 * few answers that libGDX needs from a GPU are given here.
 */
package com.yg.xmxx.stub;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLDevice {
	public static final int WIDTH = 480, HEIGHT = 800;
	private final AndroidGraphics graphics;
	private final GL10 gl10;

	public GLDevice(AndroidApplication app) {
		graphics = (AndroidGraphics) app.getGraphics();
		gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0 GLDevice" : null);
		graphics.onSurfaceCreated(gl10, null);
		final GL20 gl20 = graphics.getGL20();
		graphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetString")) return "";
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
						((IntBuffer) args[2]).put(0, 1);
						return null;
					}
					try {
						return method.invoke(gl20, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}));
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
	}

	public void frame() {
		graphics.onDrawFrame(gl10);
	}

	/** A finger down and up at the game point (x, y); y runs up from the bottom. */
	public void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
			graphics.getView().dispatchTouchEvent(event);
			event.recycle();
		}
		frame();
	}
}
