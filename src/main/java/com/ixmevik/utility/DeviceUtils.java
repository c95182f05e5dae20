/*
 * Device identifiers: the ANDROID_ID of the device.
 */
package com.ixmevik.utility;

import android.content.Context;
import android.provider.Settings;

/**
 * Not a singleton: getInstance builds a new object on each call, holding the application context.
 */
public class DeviceUtils {
    private final Context context;

    private DeviceUtils(Context context) {
        this.context = context;
    }

    public static DeviceUtils getInstance(Context context) {
        // Keeps the application context, so the object does not hold on to an Activity.
        return new DeviceUtils(context.getApplicationContext());
    }

    public String getDeviceId() {
        // Returns what Settings.Secure gives for ANDROID_ID, neither cached nor checked, so a null
        // passes through.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
