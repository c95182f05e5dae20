/*
 * Robolectric tests of CFGameSdk as installed by SyrenixGamePluginActivity. They cover lifecycle
 * forwarding to the channel, init on the permission answer, login, logout and switch account, pay,
 * role report, exit, device ID, channel number and the foreground check. Messages to the game are
 * read under tag Unity as "SdkRoot.<method>: <code>|<message>", following SdkCallback's format.
 * Most SDK calls post their work, so tests idle the main looper before asserting.
 */
package syrenix.studio.game.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.ixmevik.Extend;
import com.ixmevik.FuncType;
import com.ixmevik.Platform;
import com.ixmevik.User;
import com.syrenix.shangjiang.SyrenixGamePluginActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.ixmevik.TestSupport.logs;
import static com.ixmevik.TestSupport.metaData;
import static com.ixmevik.TestSupport.setConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CFGameSdkTest {
    private ActivityController<SyrenixGamePluginActivity> controller;
    private SyrenixGamePluginActivity activity;
    private CFGameSdk sdk;

    @Before
    public void startGame() {
        // ANDROID_ID is set before the activity starts, and the guest user name is built from it,
        // e.g. "guest-a1b2c3#15".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The controller is kept so a test can drive later lifecycle steps.
        controller = Robolectric.buildActivity(SyrenixGamePluginActivity.class).setup();
        activity = controller.get();
        // The SDK is the one the activity's onCreate installed through setGameSdk.
        sdk = (CFGameSdk) SdkRoot.getGameSdk();
    }

    /** The permission answer, as Android gives it; it starts the channel's init. */
    private void answerPermissions() {
        // Reuses the request code the activity sent, 1001 from PluginActivity.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> game() {
        return logs("Unity");
    }

    @Test
    public void gameActivityHostsEngineAsksPermissionAndForwardsLifecycle() {
        // The engine player is expected to record the activity that hosts it.
        assertSame(activity, UnityPlayer.currentActivity);
        // Only READ_PHONE_STATE is expected from GetExtPermissions.
        assertEquals(Collections.singletonList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        answerPermissions();
        activity.startActivityForResult(new Intent("pick"), 7);
        // receiveResult delivers the result through onActivityResult, which the channel logs as
        // "onActivityResult 7 -1", since RESULT_OK is -1.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        controller.newIntent(new Intent("again")).pause().stop().restart().destroy();
        List<String> channel = logs("Channel");
        // The slice starts one line before the first onStart, at the onCreate line. onResume is
        // expected to call 103 (SHOW_TOOLBAR in ExtendTest), and onPause and onDestroy 104. Init
        // runs only after the permission answer.
        assertEquals(Arrays.asList("onCreate com.syrenix.shangjiang.SyrenixGamePluginActivity", "onStart", "onResume",
                "callFunction 103", "init placeholder-product-code", "onActivityResult 7 -1", "onNewIntent Intent { act=again }",
                "onPause", "callFunction 104", "onStop", "onRestart", "onStart", "onDestroy", "callFunction 104"),
                channel.subList(channel.indexOf("onStart") - 1, channel.size()));
    }

    @Test
    public void loginAskedBeforeInitRunsOnceInitSucceeds() {
        // Login comes before init here; it is expected to wait and reach the channel exactly once,
        // after init succeeds.
        sdk.Login();
        idle();
        answerPermissions();
        assertEquals(Collections.singletonList("SdkRoot.doLoginCallback: 10|登录成功"), game());
        assertEquals(1, logs("Channel").stream().filter(line -> line.startsWith("login ")).count());
    }

    @Test
    public void loginFailureAndCancelReachTheGame() {
        // A login before init is expected to fail with code 12 and the channel error -1; the
        // cancel then gives code 11.
        User.getInstance().login(activity);
        Platform.getInstance().getLoginNotifier().onCancel();
        assertEquals(Arrays.asList("SdkRoot.doLoginCallback: 12|登录失败 / -1 / not initialised", "SdkRoot.doLoginCallback: 11|取消登录"), game());
    }

    @Test
    public void emptyProductCodeFailsInit() {
        // An empty product code is expected to fail init before any init line reaches the channel.
        metaData().putString("Syrenix_Quick_Product_Code", "");
        answerPermissions();
        assertEquals(Collections.singletonList("SdkRoot.doInitSdkCallback: 12|初始化失败 / -1 / productCode or productKey is empty"), game());
        assertFalse(logs("Channel").stream().anyMatch(line -> line.startsWith("init")));
    }

    @Test
    public void loginLogoutAndSwitchAccountReachTheGame() {
        answerPermissions();
        sdk.Login();
        idle();
        // The user name joins the device ID and the channel type 15.
        assertEquals("guest-a1b2c3#15", SdkRoot.getStringData("userName"));
        assertEquals(User.getInstance().getUserInfo().getToken(), SdkRoot.getStringData("password"));
        assertEquals("guest-a1b2c3#guest#", SdkRoot.getStringData("extraData"));
        String firstToken = SdkRoot.getStringData("password");

        // After the logout, SWITCH_ACCOUNT is expected to sign in again with a new token and send
        // a login callback with code 15.
        sdk.Logout();
        idle();
        Extend.getInstance().callFunction(activity, FuncType.SWITCH_ACCOUNT);
        assertNotEquals(firstToken, SdkRoot.getStringData("password"));
        assertEquals(Arrays.asList("SdkRoot.doLoginCallback: 10|登录成功", "SdkRoot.doLogoutCallback: 10|登出成功",
                "SdkRoot.doLoginCallback: 15|登出成功"), game());
    }

    @Test
    public void payHandsOrderAndRoleToBillingWhichAnswersUnpaid() {
        // The expected channel line shows the mapping: productCount "abc" becomes count=1,
        // serverId "7" becomes S7, the empty partyName becomes a fixed text, and tradeNo doubles
        // as extras. The amount 30 comes from money.
        String[][] data = {{"tradeNo", "T1"}, {"productName", "gems"}, {"productDesc", "60 gems"}, {"productCount", "abc"},
                {"productId", "g60"}, {"money", "30"}, {"userId", "r9"}, {"serverId", "7"}, {"serverName", ""}, {"partyName", ""}};
        for (String[] kv : data) {
            SdkRoot.setStringData(kv[0], kv[1]);
        }
        sdk.Pay();
        idle();
        assertTrue(logs("Channel").contains("pay T1 goods=g60/gems (60 gems) count=1 amount=30 extras=T1 role=r9 server=S7 party=无帮派"));
        assertEquals(Collections.singletonList("SdkRoot.doPayCallback: 12|支付失败 / -2 / unpaid: no billing service"), game());
    }

    @Test
    public void roleReportCutsCreateTimeAndMarksCreateRole() {
        // logType 2 with a millisecond roleCTime is expected to give a "create role" line whose
        // time is cut to 10 digits: 1765000000123 gives 1765000000.
        String[][] data = {{"logType", "2"}, {"userId", "r9"}, {"roleName", "Hero"}, {"playerLevel", "12"}, {"serverId", "7"},
                {"serverName", "Seven"}, {"partyName", "Wolves"}, {"roleCTime", "1765000000123"}};
        for (String[] kv : data) {
            SdkRoot.setStringData(kv[0], kv[1]);
        }
        sdk.EnterUI(1000);
        SdkRoot.setStringData("logType", "1");
        SdkRoot.setStringData("roleCTime", "");
        sdk.EnterUI(1000);
        // Only the last two Channel lines are checked, so EnterUI(5) is expected to log nothing.
        sdk.EnterUI(5);
        idle();
        List<String> roles = logs("Channel").subList(logs("Channel").size() - 2, logs("Channel").size());
        assertEquals("create role r9/Hero level=12 server=7/Seven party=Wolves created=1765000000", roles.get(0));
        assertTrue(roles.get(1).matches("role r9/Hero level=12 server=7/Seven party=Wolves created=\\d{10}"));
    }

    @Test
    public void exitShowsChannelDialogThenReportsSuccess() {
        // Until the positive button is tapped, nothing reaches the game.
        sdk.Exit();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(game().isEmpty());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("SdkRoot.doExitSdkCallback: 10|退出成功"), game());
    }

    @Test
    public void deviceIdImeiAndChannelNumber() throws Exception {
        // A CFGameSdk that the activity never installed gives null; the installed one gives
        // ANDROID_ID.
        assertNull(new CFGameSdk().GetDeviceID());
        assertEquals("a1b2c3", sdk.GetDeviceID());
        assertTrue(sdk.IsNeedIMEI());
        // The default is 1083. "C123" gives 123 once the leading C is dropped, and "Cx", which is
        // no number, falls back to 1083.
        assertEquals(1083, sdk.GetCFChannel());
        setConfig("CFChannel", "C123");
        assertEquals(123, sdk.GetCFChannel());
        setConfig("CFChannel", "Cx");
        assertEquals(1083, sdk.GetCFChannel());
    }

    @Test
    public void foregroundCheckReadsRunningProcesses() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = activity.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The shadow ActivityManager now lists this package as a foreground process.
        // isAppOnForeground is expected to set the flag only after the looper idles.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        assertFalse(sdk.IsForceground);
        sdk.isAppOnForeground();
        idle();
        assertTrue(sdk.IsForceground);
    }
}
