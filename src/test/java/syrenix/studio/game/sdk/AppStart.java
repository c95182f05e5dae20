/*
 * The app's start under Robolectric (see README): Robolectric creates the Application from the
 * manifest, then this host opens the launcher activity, prints what each screen shows, taps agree
 * as a user would and follows each activity the app starts, up to the game activity. There it
 * plays the engine's part: login, role report, pay, logout and exit, printing each message the
 * game receives (tag Unity) and the SdkRoot data the game reads. Not a test: surefire runs it
 * only when named with -Dtest=AppStart.
 */
package syrenix.studio.game.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrenix.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static void say(String line) {
        System.out.println(">>> " + line);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        say("start " + intent.getComponent().getClassName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        // The device's ANDROID_ID (Robolectric's device has none), which the OAID service and sign-in read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a0e7d21b846");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The launcher intent comes from the manifest; the policy activity it opens shows the
        // consent dialog.
        Activity policy = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        View dialog = policy.findViewById(R.id.policy_relativeLayout);
        // Polls up to 300 times with 100 ms waits, about 30 s, until the consent layout is
        // visible. Each round idles the main looper so that posted work runs. If the layout is
        // still hidden, the run goes on and prints anyway.
        for (int i = 0; i < 300 && dialog.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        say("consent dialog title: " + ((TextView) policy.findViewById(R.id.title_TextView)).getText());
        say("consent dialog content: " + ((TextView) policy.findViewById(R.id.content_TextView)).getText());
        say("consent dialog links: " + ((TextView) policy.findViewById(R.id.agreedContent_TextView)).getText());
        say("tap " + ((TextView) policy.findViewById(R.id.agree_btn)).getText());
        // The agree tap is expected to start the next activity, which getNextStartedActivity then
        // returns.
        policy.findViewById(R.id.agree_btn).performClick();

        Activity splash = open(shadowOf(policy).getNextStartedActivity());
        // Reads the background of the splash content's first child, which must be a ColorDrawable
        // or the cast throws, and prints its ARGB value in hex: 0xFF112233 prints as ff112233.
        say("splash shows colour #" + Integer.toHexString(((ColorDrawable) ((ViewGroup) splash.findViewById(android.R.id.content))
                .getChildAt(0).getBackground()).getColor()));
        // Advances the main looper clock by 2 s so that a delayed start of the next activity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Activity game = open(shadowOf(splash).getNextStartedActivity());
        // Prints what PluginActivity requested from GetExtPermissions in onCreate.
        say("game activity asks for " + String.join(", ", shadowOf(game).getLastRequestedPermission().requestedPermissions));
        // Grants the permission in the shadow app, then delivers the answer with the recorded
        // request code, as Android would; the answer starts the channel's init.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        game.onRequestPermissionsResult(shadowOf(game).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});

        // The cast gives access to the engine-side methods that the game calls.
        CFGameSdk sdk = (CFGameSdk) SdkRoot.getGameSdk();
        say("engine: Login()");
        sdk.Login();
        // Idling runs the posted login work and its callbacks before the game data is read.
        shadowOf(Looper.getMainLooper()).idle();
        say("game reads userName=" + SdkRoot.getStringData("userName") + " password=" + SdkRoot.getStringData("password")
                + " extraData=" + SdkRoot.getStringData("extraData"));

        // Role data goes into SdkRoot before EnterUI reads it; roleCTime is in milliseconds.
        String[][] role = {{"userId", "10086"}, {"roleName", "Hero"}, {"playerLevel", "12"}, {"serverId", "3"},
                {"roleCTime", "1765000000123"}, {"logType", "2"}, {"gold", "500"}, {"vipLevel", "1"}};
        for (String[] kv : role) {
            SdkRoot.setStringData(kv[0], kv[1]);
        }
        say("engine: EnterUI(1000)");
        sdk.EnterUI(1000);
        shadowOf(Looper.getMainLooper()).idle();

        // AmountUtils reads "money" as the int 6 for the order amount.
        String[][] order = {{"tradeNo", "T20261218001"}, {"productName", "60 gems"}, {"productDesc", "a pile of gems"},
                {"productId", "gems60"}, {"productCount", "1"}, {"money", "6"}};
        for (String[] kv : order) {
            SdkRoot.setStringData(kv[0], kv[1]);
        }
        say("engine: Pay()");
        sdk.Pay();
        shadowOf(Looper.getMainLooper()).idle();

        say("engine: Logout()");
        sdk.Logout();
        shadowOf(Looper.getMainLooper()).idle();

        say("engine: Exit()");
        sdk.Exit();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the exit confirmation shown after Exit; nothing reaches the game
        // before its button is tapped.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        say("exit dialog: tap " + exit.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the exit callback reach the game after the tap.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
