/*
 * What the game reaches the SDK through: the data it puts in and reads back (setStringData,
 * getStringData), the game SDK that the plugin activity installs, and application facts read from
 * the manifest's meta-data. The *Before methods take a Context, so they work before onInit.
 */
package syrenix.studio.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import syrenix.studio.game.sdk.base.CFBaseGameSdk;
import syrenix.studio.game.sdk.base.CFSApplicationAdapter;

import java.util.HashMap;
import java.util.Map;

public class SdkRoot {
    private static final Map<String, String> data = new HashMap<>();
    private static CFBaseGameSdk gameSdk;

    public static void onInit(Application application) {
        Log.i("SdkRoot", "init for package " + GetPackageName());
    }

    public static void setStringData(String key, String value) {
        data.put(key, value);
    }

    /**
     * The value stored under key, or "" when none is.
     */
    public static String getStringData(String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }

    /**
     * The value stored under key read as an int; 0 when unset or not a number.
     */
    public static int getI32Data(String key) {
        try {
            return Integer.parseInt(getStringData(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setGameSdk(CFBaseGameSdk sdk) {
        gameSdk = sdk;
    }

    public static CFBaseGameSdk getGameSdk() {
        return gameSdk;
    }

    /**
     * The package the app stands for, as CFSApplicationAdapter found it.
     */
    public static String GetPackageName() {
        return CFSApplicationAdapter.getPackageName();
    }

    /**
     * The running plugin activity, which hosts the engine's player.
     */
    public static Activity GetPluginActivity() {
        return UnityPlayer.currentActivity;
    }

    private static Bundle metaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? Bundle.EMPTY : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }

    /**
     * The application meta-data string under key, or "" when absent.
     */
    public static String GetApplicationMetaDataBefore(Context context, String key) {
        return metaData(context).getString(key, "");
    }

    /**
     * The application meta-data int under key, as a String ("0" when absent).
     */
    public static String GetApplicationMetaDataIntBefore(Context context, String key) {
        return String.valueOf(metaData(context).getInt(key));
    }

    /**
     * Whether the manifest turns the Bugly crash report off (meta-data Syrenix_Disable_Bugly).
     */
    public static boolean IsDisableBuglyBefore(Context context) {
        return metaData(context).getBoolean("Syrenix_Disable_Bugly", false);
    }
}
