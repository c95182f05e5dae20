/*
 * Stand-in for the channel's plugins (ads and others; no ad service here): logs each node it is
 * handed under the tag "Plugin" and answers every BaseCallBack among the arguments with onFailed.
 */
package com.ixmevik.plugin.ad;

import android.app.Activity;
import android.util.Log;

import com.ixmevik.BaseCallBack;
import com.ixmevik.plugin.Plugin;

import java.util.Arrays;

public class AdPlugin implements Plugin {
    @Override
    public void onNode(Activity activity, int node, Object... args) {
        Log.i("Plugin", "node " + node + " activity=" + activity + " args=" + Arrays.deepToString(args));
        for (Object arg : args) {
            if (arg instanceof BaseCallBack) {
                ((BaseCallBack) arg).onFailed(node, "no ad service");
            }
        }
    }
}
