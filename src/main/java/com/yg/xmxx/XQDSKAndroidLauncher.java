/*
 * Runs the libGDX game inside an Android activity and lays a hidden native text field for redeem
 * codes over the game view. Static fields expose the context, the activity, a Handler and the
 * overlay, so game code that runs off the UI thread can ask for view changes: showCdkeyInput,
 * fadeCdkeyInput and showToast post message codes that the Handler applies. paySuccess reads the
 * static payid to choose which diamond reward or game callback to apply. onCreate must run before
 * any of these statics are used, because it is what assigns context, _activity and cdkeyInput.
 */
package com.yg.xmxx;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.yg.xmxx.game.Cons;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;

public class XQDSKAndroidLauncher extends AndroidApplication {
	public static Context context;
	public static Toast toast;
	private static String imsi;

	public static XQDSKAndroidLauncher _activity = null;
	public static boolean ispingbi = true;
	public static boolean shoptype = true;
	/**
	 * Chooses the branch paySuccess takes; -1 matches no case, so a paySuccess call before payid
	 * is set only shows the failure toast.
	 */
	public static int payid = -1;

	public static CdkeyInput cdkeyInput;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		_activity = this;
		// Mode 0 is Context.MODE_PRIVATE, so the "setting" preferences file is readable only by
		// this app.
		settings = getSharedPreferences("setting", 0);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initMMPay();

		config.useAccelerometer = false;
		config.useCompass = false;
		config.useImmersiveMode = false;
		config.useWakelock = true;
		// initialize installs the GL view with setContentView, so the overlay has to be added
		// after it; added before, it would be replaced and lost.
		initialize(new Game(), config);

		//添加兑换码输入框
		cdkeyInput = new CdkeyInput(this);
		addContentView(cdkeyInput, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The overlay stays hidden until message 101 reaches the handler.
		cdkeyInput.setVisibility(View.GONE);
	}

	/**
	 * Full-screen transparent layout holding a single edit field, so the field's position is set
	 * only by its top margin.
	 */
	public class CdkeyInput extends RelativeLayout {
		private EditText editText;
		public CdkeyInput(Context context){
			super(context);
			//获取分辨率参数
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			//输入框
			editText = new EditText(context);
			editText.setBackgroundColor(Color.TRANSPARENT);
			editText.setSingleLine();
			editText.setTextColor(Color.BLACK);
			editText.setGravity(Gravity.CENTER);
			// getAcceptedChars limits typed input to ASCII digits and letters; any other character
			// is dropped before it reaches the field.
			editText.setKeyListener(new NumberKeyListener() {
				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_TEXT;
				}
				@Override
				protected char[] getAcceptedChars() {
					return chars.toCharArray();
				}
			});
			//输入框位置
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Places the field at 42.5% of the screen height; on a 1280 px tall display the top
			// margin is 544 px.
			params.topMargin = (int) (dm.heightPixels * 0.425f);
			editText.setLayoutParams(params);

			addView(editText);
		}
		private String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		public String getText () {
			return editText.getText().toString();
		}
		public void clearText () {
			editText.setText("");
		}
	}
	private boolean hasImsi() {
	TelephonyManager telMgr = (TelephonyManager) context
			.getSystemService(Context.TELEPHONY_SERVICE);
	String imsi = telMgr.getSubscriberId();
	if (TextUtils.isEmpty(imsi)) {
		// 获取不到IMSI
			return false;
	} else if (imsi.trim().equals("000000000000000")) {
		//IMSI为无效的
			return false;
	}
		return true;
	}
	/**
	 * Built when the class loads, so messages run on that thread's looper, which lets
	 * render-thread code change views safely through it.
	 */
	public static Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 101:
					cdkeyInput.setVisibility(View.VISIBLE);
					break;
				case 102:
					// Clearing before hiding means the field is empty the next time it is shown.
					cdkeyInput.clearText();
					cdkeyInput.setVisibility(View.GONE);
					break;
				case 103:
					// Cancelling the previous toast makes quick calls replace each other instead
					// of queuing.
					if(toast!=null){
						toast.cancel();
					}
					// The text is read when the message is handled, so two showToast calls in a
					// row both display the second text.
					toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
					toast.show();
					break;
			}
		}
	};




	/**
	 * Queries the subscriber id once and caches it in the static field, so later calls return the
	 * cached value whatever context they pass.
	 */
	public static String getIMSI(Context context){
		if(imsi != null){
			return imsi;
		}else{
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId();
			if(imsi == null){
				// A null id is swapped for a fixed string so the cache is filled and the telephony
				// service is not queried again.
				imsi = "000000000000000" ;
			}
			return imsi;
		}
	}
	private void initMMPay() {
	}
	//支付成功
	public void paySuccess(){
		switch (payid) {
			case 1:
				Game.setting.setDiamondAmount(Game.setting.getDiamondAmount()+ 180);
				Menu.button.fadePresent();
				Game.setting.fadePresent();
				showToast(Cons.LINQU);
				break;
			case 2:
				PopStar.prop.obtainDiamond(200);
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				// payid 3 to 7 maps to array index 0 to 4; for payid 5 the reward is mai[2] +
				// song[2].
				Menu.shop.obtainDiamond(Menu.shop.mai[payid-3]+Menu.shop.song[payid-3]);
				break;
			case 8:
				PopStar.over.paySuccess();
				break;
			case 9:
				Game.setting.setDiamondAmount(Game.setting.getDiamondAmount()+ 20);
				Game.setting.saveYijiao();
				break;
			case 10:
				PopStar.prop.obtainDiamond(220);
				break;
			default:
				// This branch builds a Toast directly rather than through showToast, so paySuccess
				// must be called on a thread that has a looper.
				Toast.makeText(this, "购买异常", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();

	}

	SharedPreferences settings;
	@Override
	public void onBackPressed()
	{
		// Back is handed to the game, and super is not called, so the system never finishes the
		// activity on its own.
		Game.onBackPressed();

	}
	@Override
	public void onResume()
	{
		super.onResume();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// The null check covers a pause that arrives before the game has created its screen.
		if(Game.screen != null) Game.screen.pause();
	}

	public static void showCdkeyInput(){
		handler.sendEmptyMessage(101);
	}

	public static void fadeCdkeyInput(){
		handler.sendEmptyMessage(102);
	}

	private static String text;
	/**
	 * Stores the text in a static field and then posts message 103, so the handler shows the most
	 * recently stored text.
	 */
	public static void showToast(String text){
		XQDSKAndroidLauncher.text = text;
		handler.sendEmptyMessage(103);
	}
	public static void pay(){
		handler.sendEmptyMessage(500);
	}


}
