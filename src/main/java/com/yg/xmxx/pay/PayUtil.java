/*
 * Sells in-game packs through the vivo union SDK. pay(int) copies one product's price, title and
 * description into shared static fields and posts a confirmation dialog to the launcher activity's
 * UI thread. The dialog's buttons set mPayType and call pay(), which signs an order request and
 * posts it with Volley. mResponseListener builds a VivoPayInfo from the reply and the same static
 * fields, and mVivoPayCallback reports the result. The fields hold only one purchase at a time, so
 * a new pay(int) call before the order reply arrives changes the description that reply uses.
 */
package com.yg.xmxx.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yg.xmxx.XQDSKAndroidLauncher;
import com.ym.xmxx.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {



	/**
	 * whichOne codes recognized by pay(int); PAY_09 has no branch there.
	 */
	public static int PAY_01 = 1;
	public static int PAY_02 = 2;
	public static int PAY_03 = 3;
	public static int PAY_04 = 4;
	public static int PAY_05 = 5;
	public static int PAY_06 = 6;
	public static int PAY_07 = 7;
	public static int PAY_08 = 8;
	public static int feeCount = 0;
	public static String cpid = "-1";
	/**
	 * Whole currency units: pay() sends 20 as "20.00" and the dialog shows "20".
	 */
	public static int fee = 0;

	public static int fee_id = 0;

	public static String strDescribe = "";
	public static String sfid = "";
	public static String mdo = "";

	public static int PAY_09 = 9;
    public static int PAY_10 = 10;



    /**
     * 1 selects VivoUnionSDK.pay, 2 payNow with channel 1, 3 payNow with channel 2; it is not
     * reset after a purchase, and the dialog always sets 2 or 3 before calling pay().
     */
    private static int mPayType = 1; //默认vivo支付方式

	/**
	 * Always returns true; an unmatched whichOne leaves the previous call's field values in place
	 * and still shows the dialog.
	 */
	public static final boolean pay(int whichOne, Context context) {


        if (whichOne == PAY_02) {
            feeCount = 55;
            fee = 20;
            fee_id = 1;
            sfid = "通关必备大礼包";
            mdo = "购买星辰娱乐消灭星星20元道具通关必备大礼包，信息费20元，需发送1条短信，客服电话：4000000000";

            strDescribe = "通关必备钻石大礼包，帮你轻松闯关。仅需花费N.NN元。是否确认购买？";
        }
        else if (whichOne == PAY_10) {
            feeCount = 55;
            fee = 20;
            fee_id = 3;
            sfid = "幸运大礼包";
            mdo = "购买星辰娱乐消灭星星20元道具幸运大礼包，信息费20元，需发送1条短信，客服电话：4000000000";

            strDescribe = "恭喜你解锁了幸运大礼包，太幸运了。仅需花费N.NN元。是否确认购买？";
        }
        else if (whichOne == PAY_01) {
            feeCount = 49;
            fee = 20;
            fee_id = 3;
            sfid = "新手礼包";
            mdo = "购买星辰娱乐消灭星星20元道具新手礼包，信息费20元，需发送1条短信，客服电话：4000000000";

            strDescribe = "新手礼包，帮你尽快进入最佳状态。仅需花费N.NN元。是否确认购买？";
        }

        else if (whichOne == PAY_08) {
            fee = 10;
            feeCount = 55;
            fee_id = 2;
            sfid = "复活礼包";
            mdo = "购买星辰娱乐消灭星星10元道具复活礼包，信息费10元，需发送1条短信，客服电话：4000000000";

            strDescribe = "立即原地复活继续当前关卡，积分不清零哦。仅需花费N.NN元。是否确认购买？";
        }

        else if (whichOne == PAY_03) {
            feeCount = 50;
            fee = 2;
            fee_id = 4;
            sfid = "钻石*10";
            mdo = "购买星辰娱乐消灭星星2元道具钻石*10，信息费2元，需发送1条短信，客服电话：4000000000";

            strDescribe = "出门在外哪能没有高级货币呢。仅需花费N.NN元。是否确认购买？";
        } else if (whichOne == PAY_04) {
            fee = 4;
            fee_id = 5;
            feeCount = 51;
            sfid = "钻石*20";
            mdo = "购买星辰娱乐消灭星星4元道具钻石*20，信息费4元，需发送1条短信，客服电话：4000000000";

            strDescribe = "出门在外哪能没有高级货币呢。仅需花费N.NN元。是否确认购买？";
        }
        else if (whichOne == PAY_05) {
            fee = 6;
            feeCount = 52;
            fee_id = 6;
            sfid = "钻石*40";
            mdo = "购买星辰娱乐消灭星星6元道具钻石*40，信息费6元，需发送1条短信，客服电话：4000000000";

            strDescribe = "出门在外哪能没有高级货币呢。仅需花费N.NN元。是否确认购买？";
        } else if (whichOne == PAY_06) {
            fee = 8;
            fee_id = 7;
            feeCount = 53;
            sfid = "钻石*60";
            mdo = "购买星辰娱乐消灭星星8元道具钻石*60，信息费8元，需发送1条短信，客服电话：4000000000";

            strDescribe = "出门在外哪能没有高级货币呢。仅需花费N.NN元。是否确认购买？";
        } else if (whichOne == PAY_07) {
            fee = 10;
            fee_id = 8;
            feeCount = 54;
            sfid = "钻石*100";
            mdo = "购买星辰娱乐消灭星星10元道具钻石*100，信息费10元，需发送1条短信，客服电话：4000000000";

            strDescribe = "出门在外哪能没有高级货币呢。仅需花费N.NN元。是否确认购买？";
        }
		Log.e("zngy", "触发计费点：" + whichOne+strDescribe);
		// 直接获取计费信息
		XQDSKAndroidLauncher._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dopaydialog(fee,strDescribe,sfid);
			}
		});
		return true;
	}

	/**
	 * Only fee and strDescribe shape the dialog text; sfid here is used just for logging, while
	 * pay() reads the static fields.
	 */
	public static void dopaydialog(int fee, String strDescribe, final String sfid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(XQDSKAndroidLauncher._activity );

		// The "N.NN" placeholder becomes the integer fee, e.g. fee 2 turns "仅需花费N.NN元" into
		// "仅需花费2元".
		String message = strDescribe.replace("N.NN", fee +"");
		builder.setMessage(message);

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setNeutralButton("支付宝购买", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mPayType = 3; //支付宝支付
				pay();
			}
		});

		builder.setPositiveButton("微信购买", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Log.e("zngy", "购买：" + sfid);
                mPayType = 2; //微信支付
                pay();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();

	}





	private static VivoPayInfo mVivoPayInfo;
	/**
	 * Only respCode "200" continues to payment; any other code shows an order error toast.
	 */
	private static Response.Listener<String> mResponseListener = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(response);
					} catch (JSONException e) {
					}
					String code = JsonParser.getString(jsonObject, "respCode");//判断请求是否成功
					if(code.equals("200")){
						// Title and description come from the static fields, amount, signature and
						// order number from the server reply; "1007" is a fixed argument.
						mVivoPayInfo = new VivoPayInfo(sfid,strDescribe.replace("N.NN", fee +""),
								 JsonParser.getString(jsonObject,"orderAmount"),
								 JsonParser.getString(jsonObject, "vivoSignature"),
								"1007",
								JsonParser.getString(jsonObject, "vivoOrder"),
								null);
						// Chooses the SDK entry point from the button last pressed.
						if(mPayType == 1) {
							VivoUnionSDK.pay(XQDSKAndroidLauncher._activity, mVivoPayInfo, mVivoPayCallback);
						}else if(mPayType == 2) {
							VivoUnionSDK.payNow(XQDSKAndroidLauncher._activity, mVivoPayInfo, mVivoPayCallback, 1);
						}else if(mPayType == 3) {
						    VivoUnionSDK.payNow(XQDSKAndroidLauncher._activity, mVivoPayInfo,mVivoPayCallback, 2);
                        }
					}else{
						Toast.makeText(XQDSKAndroidLauncher._activity, "获取订单错误", Toast.LENGTH_LONG).show();
					}
				}
			};
	/**
	 * Builds the order parameters from the current static fields, signs them with APP_KEY, and
	 * posts them; the reply goes to mResponseListener.
	 */
	public static void pay() {

		final Map<String, String> params = new HashMap<String, String>();
		params.put("notifyUrl", "http://203.0.113.10:8051/vcoin/notifyStubAction");
		params.put("orderAmount", fee +".00");
		params.put("orderDesc", strDescribe.replace("N.NN", fee +""));
		params.put("orderTitle", sfid);
		SimpleDateFormat sdf =new SimpleDateFormat("yyyyMMddHHmmss");
		params.put("orderTime", sdf.format(new Date()));
		params.put("storeId", MyApplication.CP_ID);
		params.put("appId", MyApplication.APP_ID);
		// Random UUID without hyphens, giving a 32-character store order id for each request.
		params.put("storeOrder", UUID.randomUUID().toString().replaceAll("-", ""));
		params.put("version", "1.0");

		// The signature covers only the parameters added so far; signature and signMethod are
		// added afterwards and are not part of the signed set.
		String signature = VivoSignUtils.getVivoSign(params, MyApplication.APP_KEY);
		 params.put("signature", signature);
		 params.put("signMethod", "MD5");

		// A new queue is created for every order request.
		RequestQueue queue = Volley.newRequestQueue(XQDSKAndroidLauncher._activity);

		// The target URL can be overridden through the "vivo.order.url" system property.
		StringRequest orderRequest = new StringRequest(
				Request.Method.POST, System.getProperty("vivo.order.url", "https://pay.vivo.com.cn/vivoPay/getVivoOrderNum"),
				mResponseListener, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(XQDSKAndroidLauncher._activity, "获取参数错误", Toast.LENGTH_SHORT).show();
					}
				}){
                    // Volley sends this map as the POST form body.
                    @Override
                    protected Map<String, String> getParams()
                            throws AuthFailureError {
                        return params;
                    }
        };

		queue.add(orderRequest);
		queue.start();
	}


	private static VivoPayCallback mVivoPayCallback = new VivoPayCallback()
	{

		@Override
		public void onVivoPayResult(String transNo, boolean succeed,
									String inFact) {
			// Only a successful result triggers the launcher's paySuccess(); a failure just shows
			// a toast.
			if (succeed) {
				Toast.makeText(XQDSKAndroidLauncher._activity, "支付成功", Toast.LENGTH_SHORT).show();
				XQDSKAndroidLauncher._activity.paySuccess();
			} else {
				Toast.makeText(XQDSKAndroidLauncher._activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
	};


}
