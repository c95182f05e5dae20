/*
 * Creates the plugins that the channel config names (comma-separated class names under
 * "plugins") and dispatches nodes to every one of them, in config order.
 */
package com.ixmevik.plugin;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.ixmevik.utility.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    private static PluginManager instance = null;
    private final List<Plugin> plugins = new ArrayList<>();

    public static PluginManager getInstance() {
        if (PluginManager.instance == null) {
            PluginManager.instance = new PluginManager();
        }
        return PluginManager.instance;
    }

    /**
     * A plugin class that cannot be created is logged and left out.
     */
    public void init(Application application) {
        plugins.clear();
        for (String name : AppConfig.getInstance().getConfigValue("plugins").split(",")) {
            try {
                plugins.add((Plugin) Class.forName(name.trim()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.e("BaseLib", "plugin " + name + " not loaded: " + e.toString());
            }
        }
    }

    public void dispatch(int node, Object... args) {
        dispatch(null, node, args);
    }

    public void dispatch(Activity activity, int node, Object... args) {
        for (Plugin plugin : plugins) {
            plugin.onNode(activity, node, args);
        }
    }
}
