/*
 * Robolectric tests of the Application's start. They check that config gives channel 15, that the
 * channel init is logged, and that the node 1 plugin call with the app comes before
 * ChannelApplication's onCreate. They also check that ExCollector becomes the default crash
 * handler and that the crash report starts. Two more tests turn the crash report off by meta-data
 * flag and check that a crash is logged and handed on.
 */
package syrenix.studio.game.sdk;

import android.os.Looper;

import com.ixmevik.ex.ExCollector;
import com.ixmevik.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static com.ixmevik.TestSupport.logs;
import static com.ixmevik.TestSupport.metaData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    @Test
    public void startWiresConfigChannelPluginsAndCrashReport() {
        // Robolectric creates this app from the manifest before each test; the cast fails if the
        // manifest names another class.
        CFGameSdkApplication app = (CFGameSdkApplication) RuntimeEnvironment.getApplication();
        assertEquals(15, AppConfig.getInstance().getChannelType());
        assertEquals("com.syrenix.shangjiang", SdkRoot.GetPackageName());
        assertTrue(logs("Channel").contains("onApplicationInit com.syrenix.shangjianger"));
        List<String> start = logs("Plugin", "Channel");
        int plugin = start.indexOf("node 1 activity=null args=[" + app + ", 1]");
        // indexOf gives -1 for a missing line, so the plugin line must be present and must come
        // before the channel application's onCreate.
        assertTrue(plugin >= 0 && plugin < start.indexOf("ChannelApplication onCreate"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExCollector);
        // Bugly started: without a BUGLY_APPID it says so and stops.
        assertTrue(logs("CrashReport").stream().anyMatch(line -> line.contains("BUGLY_APPID")));
    }

    @Test
    public void buglyFlagKeepsCrashReportOff() {
        // This changes the meta-data the package manager returns, so onInitCrashReport sees the
        // flag when it is called again below.
        metaData().putBoolean("Syrenix_Disable_Bugly", true);
        // Clears the lines logged at app start, so the emptiness check reflects only this second
        // call.
        ShadowLog.clear();
        ((CFGameSdkApplication) RuntimeEnvironment.getApplication()).onInitCrashReport();
        assertTrue(logs("CrashReport").isEmpty());
    }

    @Test
    public void crashIsLoggedAndHandedOn() {
        // The default handler is global to the JVM, so it is saved here and restored in finally.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = {null};
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
        try {
            // install is expected to hand crashes on to the handler that was default when it ran,
            // here the recording lambda.
            ExCollector.install(RuntimeEnvironment.getApplication());
            RuntimeException crash = new RuntimeException("boom");
            Thread main = Looper.getMainLooper().getThread();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(main, crash);
            // The first ExCollector line names the package and the crashed thread.
            assertEquals("com.syrenix.shangjianger crashed in thread " + main.getName(), logs("ExCollector").get(0));
            assertSame(crash, handedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
