/*
 * Stand-in for the channel's Application base class (the channel's sign-in and billing service is
 * not rebuilt here): a plain Application that logs its start.
 */
package com.ixmevik.apiadapter.xiaomi;

import android.app.Application;
import android.util.Log;

public class ChannelApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("Channel", "ChannelApplication onCreate");
    }
}
