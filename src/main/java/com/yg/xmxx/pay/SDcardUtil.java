/*
 * Checks external storage: isSDMounted requires MEDIA_MOUNTED state, and isSDAvailable also
 * requires a readable, writable directory.
 */
package com.yg.xmxx.pay;

import android.os.Environment;

import java.io.File;

public class SDcardUtil {
	/* 判断SD卡是否可用 */
	public static boolean isSDMounted()
	{
	return android.os.Environment.getExternalStorageState().equals(
	android.os.Environment.MEDIA_MOUNTED);
	}

	/* 判断SD卡是否可读写 */
	public static boolean isSDAvailable()
	{
	File file;
	// Short-circuits, so the directory is only checked once storage is mounted.
	return isSDMounted()
	&& (file = Environment.getExternalStorageDirectory()).canRead()
	&& file.canWrite();
	}
}
