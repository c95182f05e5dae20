/*
 * Channel hooks for the host activity's lifecycle plus an application-start hook; Sdk passes each
 * activity method to the adapter the factory returns.
 */
package com.ixmevik.apiadapter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public interface IActivityAdapter {
    void onApplicationInit(Application application);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
