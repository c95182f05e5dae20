/*
 * Start-up step for the multi-package build: finds the package the app stands for, the meta-data
 * Syrenix_Package_name, else the app's own package.
 */
package syrenix.studio.game.sdk.base;

import android.app.Application;
import android.text.TextUtils;

import syrenix.studio.game.sdk.SdkRoot;

public class CFSApplicationAdapter {
    private static String packageName = "";

    public static void onCreate(Application application) {
        String configured = SdkRoot.GetApplicationMetaDataBefore(application, "Syrenix_Package_name");
        packageName = TextUtils.isEmpty(configured) ? application.getPackageName() : configured;
    }

    public static String getPackageName() {
        return packageName;
    }
}
