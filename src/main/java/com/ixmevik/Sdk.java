/*
 * Entry of the channel SDK: init, exit and the activity lifecycle, each handed to the channel
 * adapter of AdapterFactoryProvider. Init results reach the InitNotifier set on Platform.
 */
package com.ixmevik;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixmevik.apiadapter.IActivityAdapter;
import com.ixmevik.utility.AdapterFactoryProvider;

/**
 * Every method looks the adapter up again through AdapterFactoryProvider.create, which returns the
 * same cached factory each time.
 */
public class Sdk {
    private static Sdk instance = null;

    public static Sdk getInstance() {
        if (Sdk.instance == null) {
            Sdk.instance = new Sdk();
        }
        return Sdk.instance;
    }

    /**
     * Fetched on each call rather than stored, so Sdk keeps no adapter state of its own.
     */
    private IActivityAdapter activityAdapter() {
        return AdapterFactoryProvider.create().adtActivity();
    }

    /**
     * Each lifecycle method passes its arguments unchanged to the channel's activity adapter.
     */
    public void onCreate(Activity activity) {
        activityAdapter().onCreate(activity);
    }

    /**
     * An empty product code or key fails through the InitNotifier without reaching the channel.
     */
    public void init(Activity activity, String productCode, String productKey) {
        // TextUtils.isEmpty is true for null and "", so productCode "" fails here; " " is not
        // empty and goes on to the channel.
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            // Needs an InitNotifier set on Platform before this call, since the getter returns
            // null when none was set.
            Platform.getInstance().getInitNotifier().onFailed("-1", "productCode or productKey is empty");
            return;
        }
        AdapterFactoryProvider.create().adtSdk().init(activity, productCode, productKey);
    }

    /**
     * Platform.isShowExitDialog tells whether the channel opens its own dialog here.
     */
    public void exit(Activity activity) {
        AdapterFactoryProvider.create().adtSdk().exit(activity);
    }

    public void onStart(Activity activity) {
        activityAdapter().onStart(activity);
    }

    public void onResume(Activity activity) {
        activityAdapter().onResume(activity);
    }

    public void onPause(Activity activity) {
        activityAdapter().onPause(activity);
    }

    public void onStop(Activity activity) {
        activityAdapter().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        activityAdapter().onDestroy(activity);
    }

    public void onRestart(Activity activity) {
        activityAdapter().onRestart(activity);
    }

    /**
     * Carries no Activity, matching IActivityAdapter.onNewIntent.
     */
    public void onNewIntent(Intent intent) {
        activityAdapter().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        activityAdapter().onActivityResult(activity, requestCode, resultCode, data);
    }
}
