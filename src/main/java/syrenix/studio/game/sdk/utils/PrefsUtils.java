/*
 * String values in the app's SharedPreferences, by file and key.
 */
package syrenix.studio.game.sdk.utils;

import android.content.Context;

public class PrefsUtils {
    /**
     * The value stored under key in file, or "" when none is.
     */
    public static String GetWithContext(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void SetWithContext(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
