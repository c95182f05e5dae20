/*
 * A plugin that the channel config names under "plugins"; PluginManager hands it every node.
 * activity is null for the nodes dispatched without one.
 */
package com.ixmevik.plugin;

import android.app.Activity;

public interface Plugin {
    void onNode(Activity activity, int node, Object... args);
}
