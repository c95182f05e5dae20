/*
 * Robolectric tests of the consent screen PolicyBaseActivity. On first launch the network request
 * fails, so the policy text is shown, with a gradient title and two clickable links. Agreeing
 * stores "1" under prefs "policy"/"isAcceptPolicy", starts SplashActivity and finishes. A stored
 * "1" skips the screen. Refusing ends the process with status 0 and stores nothing. The private
 * parseJson is driven by reflection to check its fallback and its isClose branch.
 */
package syrenix.studio.game.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syrenix.game.R;
import com.syrenix.shangjiang.SyrenixGamePluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syrenix.studio.game.sdk.SplashActivity;
import syrenix.studio.game.sdk.utils.PrefsUtils;

import java.lang.reflect.Method;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PolicyBaseActivityTest {
    /** Starts the consent screen and waits until the offline policy (the network fails) is shown. */
    private static PolicyBaseActivity showPolicy() throws InterruptedException {
        PolicyBaseActivity activity = Robolectric.buildActivity(PolicyBaseActivity.class).setup().get();
        // Polls at most 300 times at 100 ms, about 30 s. The sleep lets the background request
        // fail, and idle() runs whatever it posted back to the main thread.
        for (int i = 0; i < 300 && activity.policyRelativeLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.policyRelativeLayout.getVisibility());
        return activity;
    }

    /**
     * Reads the stored consent, which is "" when none was saved, as the refuse test expects.
     */
    private static String consent(Activity activity) {
        return PrefsUtils.GetWithContext(activity, "policy", "isAcceptPolicy");
    }

    private static void assertStarted(Activity activity, Class<?> next) {
        // getNextStartedActivity removes the intent it returns, so each call checks a different
        // started activity.
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsPolicyLinksAndAgreeOpensSplash() throws Exception {
        PolicyBaseActivity activity = showPolicy();
        assertEquals("用户协议与隐私政策", activity.titleTextView.getText().toString());
        assertTrue(activity.titleTextView.getPaint().getShader() instanceof LinearGradient);
        assertTrue(activity.contentTextView.getText().toString().startsWith("欢迎来到游戏"));
        Spanned links = (Spanned) activity.agreedContentTextView.getText();
        assertEquals("请阅读并同意《用户协议》《隐私政策》", links.toString());

        // Exactly two links must be present. The second is clicked and must open an ACTION_VIEW
        // intent whose URL carries channel, version and package query parameters.
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[1].onClick(activity.agreedContentTextView);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://policy-cdn.example/privacy?channel=1083&version=2.2.313&package=com.syrenix.shangjianger",
                view.getData().toString());

        activity.findViewById(R.id.agree_btn).performClick();
        assertEquals("1", consent(activity));
        assertStarted(activity, SplashActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedConsentGoesStraightToSplash() {
        // Consent is written to the application's prefs before the activity is built, so its
        // onCreate sees it and redirects at once.
        PrefsUtils.SetWithContext(RuntimeEnvironment.getApplication(), "policy", "isAcceptPolicy", "1");
        PolicyBaseActivity activity = Robolectric.buildActivity(PolicyBaseActivity.class).setup().get();
        assertStarted(activity, SplashActivity.class);
        assertTrue(activity.isFinishing());

        // With a split listed, the class scan must still find the plugin activity, because
        // ShadowDexFile lists classes only for the base sourceDir.
        activity.getApplicationInfo().splitSourceDirs = new String[]{"split_config.arm64_v8a.apk"};
        assertTrue(activity.getClassesFromPackage(activity, "com.syrenix.shangjiang").contains(SyrenixGamePluginActivity.class));
    }

    @Test
    public void refuseEndsTheProcessWithoutConsent() throws Exception {
        PolicyBaseActivity activity = showPolicy();
        // A one-element array lets the anonymous SecurityManager record the exit status.
        int[] exitStatus = {-1};
        // The manager allows every other permission, including the later reset, but turns
        // System.exit into a SecurityException. The JVM keeps running, and the click throws out of
        // performClick.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            activity.findViewById(R.id.refuse_btn).performClick();
            // Reached only if the refuse click returned normally instead of exiting.
            fail("refuse did not end the process");
        } catch (SecurityException expected) {
            assertEquals(0, exitStatus[0]);
        } finally {
            // Removes the manager so that later code can exit normally again.
            System.setSecurityManager(null);
        }
        assertEquals("", consent(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void isCloseAcceptsAtOnceButNotWithoutTitle() throws Exception {
        PolicyBaseActivity activity = showPolicy();
        Method parseJson = PolicyBaseActivity.class.getDeclaredMethod("parseJson", String.class);
        parseJson.setAccessible(true);

        // The layout is hidden first, so the next assertion proves that an unparseable, non-JSON
        // body makes the policy show again.
        activity.policyRelativeLayout.setVisibility(View.GONE);
        parseJson.invoke(activity, "<html>busy</html>");
        assertEquals(View.VISIBLE, activity.policyRelativeLayout.getVisibility());

        // With isClose true but no title, nothing is stored and no activity starts.
        parseJson.invoke(activity, "{\"isClose\":true,\"bodyTitle\":\"b\",\"content\":\"c\",\"agreedContent\":[]}");
        assertEquals("", consent(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Adding a title lets isClose accept consent and open the splash without any click.
        parseJson.invoke(activity, "{\"isClose\":true,\"title\":\"t\",\"bodyTitle\":\"b\",\"content\":\"c\",\"agreedContent\":[]}");
        assertEquals("1", consent(activity));
        assertStarted(activity, SplashActivity.class);
    }
}
