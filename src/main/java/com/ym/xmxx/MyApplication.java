/*
 * Starts the vivo union SDK once per app process, when the Application is created, using the
 * static APP_ID.
 */
package com.ym.xmxx;

import android.app.Application;

import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyApplication extends Application {

    public static String APP_ID="YOUR_APP_ID";
    public static String APP_KEY="YOUR_APP_KEY";

    public static String CP_ID="YOUR_CP_ID";


    @Override
    public void onCreate() {
        // Lets the framework finish its own setup before the SDK initialises.
        super.onCreate();

        // APP 初始化
        VivoUnionSDK.initSdk(this, APP_ID, false);


    }

}
