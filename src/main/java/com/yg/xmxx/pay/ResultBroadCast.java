/*
 * Receives a result broadcast and logs its "code", "result" and "pay" string extras; the only
 * further step compares the trimmed "pay" extra with PAY_SK.
 */
package com.yg.xmxx.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ResultBroadCast extends BroadcastReceiver {
	public static final String PAYSUCESS = "101";//支付成功
	public static final String PAY_SK = "1001";//支付正确响应
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String code = intent.getStringExtra("code");
		String result = intent.getStringExtra("result");
		String pay = intent.getStringExtra("pay");

		Log.e("ResultBroadCast", "ResultBroadCast\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,result = " + result + ",code = " + code);
		Log.e("ResultBroadCast", "ResultBroadCast\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,pay = " + pay);
		// The null check must come first, because trim() is called on pay.
		if (null != pay){
		if (PAY_SK.equals(pay.trim())) {

		}
		}

	}

}
