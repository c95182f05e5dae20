/*
 * Splash screen: shows getBackgroundColor() full screen for a moment, then calls onSplashStop(),
 * where the subclass moves on.
 */
package com.ixmevik;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

/**
 * Subclasses supply only the colour and the next step; onCreate builds a plain coloured view and
 * schedules the hand-off.
 */
public abstract class GameSplashActivity extends Activity {
    /**
     * Delay before onSplashStop runs, in milliseconds: 1500 is one and a half seconds.
     */
    private static final long SPLASH_MILLIS = 1500;

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        // The main looper's Handler runs onSplashStop on the UI thread; nothing removes this post,
        // so each onCreate schedules one call, 1500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, SPLASH_MILLIS);
    }
}
