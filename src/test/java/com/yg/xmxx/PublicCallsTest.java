/*
 * Checks the static helpers of the launcher and the pay package under Robolectric. LocationUtils'
 * web lookups reach a local server because the JVM's HTTP proxy is pointed at it. The storage
 * state, the subscriber id and the pay broadcast are driven through Robolectric's shadows.
 */
package com.yg.xmxx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.yg.xmxx.pay.LocationUtils;
import com.yg.xmxx.pay.ResultBroadCast;
import com.yg.xmxx.pay.SDcardUtil;
import com.yg.xmxx.stub.PageServer;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

	/** Runs the call with the JVM's HTTP proxy set to the page server, then stops the server. */
	static <T> T through(PageServer pages, Callable<T> call) throws Exception {
		return through(pages.port(), pages::stop, call);
	}

	/**
	 * The proxy properties are JVM-wide. The finally block stops the server and clears them even
	 * when the call throws, so later requests go direct.
	 */
	static <T> T through(int port, Runnable stop, Callable<T> call) throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			return call.call();
		} finally {
			stop.run();
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void locationReadsTheIpPageAndTheCityJson() throws Exception {
		// A page naming Beijing counts as in the region; one naming Guangzhou in Guangdong does
		// not.
		assertEquals("127.0.0.1", through(new PageServer("北京市"), LocationUtils::getNetIp));
		assertTrue(through(new PageServer("北京市"), LocationUtils::isNetIpInRegion));
		assertFalse(through(new PageServer("广东省广州市"), LocationUtils::isNetIpInRegion));
		// With the server stopped the request fails: the address comes back empty and the region
		// check comes back true.
		PageServer stopped = new PageServer("");
		stopped.stop();
		assertEquals("", through(stopped, LocationUtils::getNetIp));
		assertTrue("a failed request counts as in the region", through(stopped, LocationUtils::isNetIpInRegion));
		// A GB2312 page with an opening bracket but no closing one yields no address.
		HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		page.createContext("/", exchange -> {
			byte[] out = "您的IP地址是：[127.0.0.1".getBytes("GB2312");
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		page.start();
		assertEquals("no bracket pair", "", through(page.getAddress().getPort(), () -> page.stop(0), LocationUtils::getNetIp));
		// It reads what "su" prints; where su is there and waits, ending it ends the output.
		FutureTask<String> gateway = new FutureTask<String>(LocationUtils::getDefaultGatewayIp);
		// The lookup runs on its own thread. For up to five seconds, every child process of the
		// JVM is ended every 100 ms, so a su left waiting cannot hang the test; null is expected.
		new Thread(gateway).start();
		for (int i = 0; i < 50 && !gateway.isDone(); i++) {
			Thread.sleep(100);
			ProcessHandle.current().children().forEach(ProcessHandle::destroy);
		}
		assertNull(gateway.get(1, TimeUnit.SECONDS));
	}

	@Test
	public void sdcardAnswersFromTheStorageState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(SDcardUtil.isSDMounted());
		assertTrue(SDcardUtil.isSDAvailable());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(SDcardUtil.isSDMounted());
		assertFalse(SDcardUtil.isSDAvailable());
	}

	@Test
	public void imsiIsTheSubscriberIdOrThePlaceholderAndStaysTheSame() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		Field cached = XQDSKAndroidLauncher.class.getDeclaredField("imsi");
		cached.setAccessible(true);
		// Clears the launcher's cached value by reflection so that getIMSI asks the phone again;
		// with no subscriber id it returns fifteen zeros.
		cached.set(null, null);
		shadowOf(phone).setSubscriberId(null);
		assertEquals("000000000000000", XQDSKAndroidLauncher.getIMSI(app));
		cached.set(null, null);
		shadowOf(phone).setSubscriberId("460001234567890");
		assertEquals("460001234567890", XQDSKAndroidLauncher.getIMSI(app));
		// Once cached, the first id is kept even after the phone's id changes.
		shadowOf(phone).setSubscriberId("460009876543210");
		assertEquals("460001234567890", XQDSKAndroidLauncher.getIMSI(app));
	}

	@Test
	public void payResultBroadcastReachesTheManifestReceiverAndIsLogged() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, ResultBroadCast.class).putExtra("code", "101").putExtra("result", "ok")
				.putExtra("pay", ResultBroadCast.PAY_SK);
		app.sendBroadcast(intent);
		// Runs the main looper so that the manifest receiver handles the broadcast; its log shows
		// PAY_SK as 1001.
		shadowOf(Looper.getMainLooper()).idle();
		String logged = ShadowLog.getLogsForTag("ResultBroadCast").toString();
		assertTrue(logged, logged.contains("result = ok,code = 101") && logged.contains("pay = 1001"));
	}
}
