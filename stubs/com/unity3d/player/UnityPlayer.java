/*
 * Stand-in for the game engine's player; the engine itself is not rebuilt here. It is the (black)
 * view that the plugin activity hosts, it makes that activity currentActivity as the engine does,
 * and it logs each message sent to the game under the tag "Unity".
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.BLACK);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
