/*
 * Stand-in for the vivo union SDK (billing service, not to be had here). No money moves: every
 * order answers unpaid, unless a test's own call has set paid. Each order it is handed is logged
 * under the tag VivoUnionSDK.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
	/** Set only by a test: then orders answer paid. */
	public static boolean paid = false;

	public static void initSdk(Context context, String appId, boolean debug) {
		Log.i("VivoUnionSDK", "initSdk " + appId);
	}

	public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
		payNow(activity, info, callback, 0);
	}

	public static void payNow(Activity activity, VivoPayInfo info, VivoPayCallback callback, int payType) {
		Log.i("VivoUnionSDK", "payType=" + payType + " transNo=" + info.transNo + " price=" + info.productPrice
				+ " product=" + info.productName);
		callback.onVivoPayResult(info.transNo, paid, paid ? info.productPrice : "0");
	}
}
