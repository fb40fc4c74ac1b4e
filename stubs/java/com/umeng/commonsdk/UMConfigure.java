// Stand-in for UMeng's com.umeng.commonsdk.UMConfigure (com.umeng.umsdk:common). The served SDK has no
// native code, but its init hands work to background threads that send device data to UMeng's
// servers and waits on privacy-policy calls the app never makes, which does not suit Robolectric or a
// machine without that network. A plain analytics stand-in: init keeps the settings and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean isInit;
    public static String sAppkey;
    public static String sChannel;

    /** init(context, appkey, channel, deviceType, pushSecret) */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppkey = appkey;
        sChannel = channel;
        isInit = true;
    }
}
