/*
 * Stand-in for the device's OAID service (no such service on this machine): it answers at once
 * with the device's ANDROID_ID.
 */
package com.flayone.oaid;

import android.content.Context;
import android.provider.Settings;

public class MyOAID {
    public static void init(Context context, ResultCallBack callBack) {
        getOAID(context, callBack);
    }

    public static void getOAID(Context context, ResultCallBack callBack) {
        callBack.onResult(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
