/*
 * Initializes the multi-package adapter and SdkRoot before the base application's onCreate, then
 * starts crash reporting unless it is disabled.
 */
package syrenix.studio.game.sdk;

import com.ixmevik.GameApplication;
import com.tencent.bugly.crashreport.CrashReport;

import syrenix.studio.game.sdk.base.CFSApplicationAdapter;

public class CFGameSdkApplication extends GameApplication {
    @Override
    public void onCreate() {
        //适配CF多包合一处理
        CFSApplicationAdapter.onCreate(this);
        SdkRoot.onInit(this);
        super.onCreate();
        onInitCrashReport();
    }


    public void onInitCrashReport() {
        // Bugly setup is skipped when SdkRoot reports it disabled.
        if (SdkRoot.IsDisableBuglyBefore(getApplicationContext())) {
            return;
        }

        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext());
    }

}
