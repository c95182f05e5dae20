/*
 * Application entry that wires up the channel SDK. In attachBaseContext it initializes AppConfig
 * and ExCollector with the base context, before the superclass and MultiDex. In onCreate it builds
 * the adapter factory, lets the channel adapter and plugins initialize, then runs the channel
 * application's own onCreate and loads the optional native library.
 */
package com.ixmevik;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.ixmevik.apiadapter.IAdapterFactory;
import com.ixmevik.apiadapter.xiaomi.ChannelApplication;
import com.ixmevik.ex.ExCollector;
import com.ixmevik.plugin.PluginManager;
import com.ixmevik.plugin.PluginNode;
import com.ixmevik.plugin.PluginStatus;
import com.ixmevik.utility.AppConfig;
import com.ixmevik.utility.AdapterFactoryProvider;

import java.io.File;

public class GameApplication extends ChannelApplication {
    private IAdapterFactory adapterFactory = null;

    protected void attachBaseContext(Context base) {
        Log.d("BaseLib", "QuickSdkApplication attachBaseContext");
        // These run before super.attachBaseContext, so they work only from the base context passed
        // in.
        AppConfig.getInstance().init(base);
        ExCollector.install(base);
        super.attachBaseContext(base);
        // A MultiDex failure is logged rather than rethrown, letting startup continue.
        try {
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BaseLib", "QuickSdkApplication attachBaseContext");
        }
    }

    public void onCreate() {
        Log.d("BaseLib", "QuickSdkApplication onCreate");
        this.adapterFactory = AdapterFactoryProvider.create();
        this.adapterFactory.adtActivity().onApplicationInit(this);
        PluginManager.getInstance().init(this);
        // Plugins receive the ONAPPLICATION_ONCREATE event before the channel application's own
        // onCreate runs.
        PluginManager.getInstance().dispatch(PluginNode.ONAPPLICATION_ONCREATE, this, PluginStatus.ONAPPLICATION_ONCREATE);
        super.onCreate();
        loadLib();
    }

    // Loads the native check library only when it is bundled with the app
    public void loadLib() {
        // Checking the file first avoids the UnsatisfiedLinkError that System.loadLibrary throws
        // when the library is absent.
        if (new File(this.getApplicationInfo().nativeLibraryDir + File.separator + "libqkcheck.so").exists()) {
            System.loadLibrary("qkcheck");
        }
    }
}
