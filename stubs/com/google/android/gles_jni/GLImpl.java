/*
 * Stand-in for Android's native OpenGL ES binding (the phone's GPU). The real class loads a
 * native library that the JVM host lacks; nothing here draws.
 */
package com.google.android.gles_jni;

public class GLImpl {
}
