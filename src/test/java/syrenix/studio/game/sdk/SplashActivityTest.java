/*
 * Robolectric tests of SplashActivity. They check that it shows a white screen and, once its
 * delayed task runs, starts SyrenixGamePluginActivity and finishes. They check that this start
 * still works when split APKs are listed, and that a signing certificate is logged as four lines
 * under the tag "aaa". Each log check compares against values read from the same certificate.
 */
package syrenix.studio.game.sdk;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.syrenix.shangjiang.SyrenixGamePluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import static com.ixmevik.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashShowsWhiteThenOpensTheGameActivity() {
        // setup() drives the activity through create, start and resume, so the splash view is in
        // place before the checks.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // Nothing is started yet, because the main looper has not been advanced; the game launch
        // must wait on a posted, delayed task.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Runs every main-looper task due within two seconds, so this test fails if the splash
        // delay exceeds two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(SyrenixGamePluginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splitInstallStillFindsTheGameActivityInTheBaseApk() {
        // ShadowDexFile lists classes only for the base sourceDir and nothing for a split path.
        // This test therefore passes only if the lookup still searches the base APK when splits
        // exist.
        RuntimeEnvironment.getApplication().getApplicationInfo().splitSourceDirs = new String[]{"split_config.arm64_v8a.apk"};
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calls the stop step directly instead of waiting for the timer.
        splash.onSplashStop();
        assertEquals(SyrenixGamePluginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signatureCertificateIsParsedAndLogged() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // Takes the first issuer accepted by the JVM's default trust store as a real X.509
        // certificate to parse. This needs that store to be non-empty.
        X509Certificate cert = ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()[0];
        List<String> expected = Arrays.asList("signName:" + cert.getSigAlgName(), "pubKey:" + cert.getPublicKey(),
                "signNumber:" + cert.getSerialNumber(), "subjectDN:" + cert.getSubjectDN());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.parseSignature(cert.getEncoded());
        assertEquals(expected, logs("aaa"));

        PackageManager pm = splash.getPackageManager();
        // Installs the certificate as the package's signature in the shadow PackageManager, so
        // getSingInfo reads it through the normal package lookup.
        shadowOf(pm).getInternalMutablePackageInfo(splash.getPackageName()).signatures = new Signature[]{new Signature(cert.getEncoded())};
        splash.getSingInfo();
        // The log list keeps growing within the test: entries 0 to 3 came from parseSignature, so
        // getSingInfo must add the same four lines as entries 4 to 7.
        assertEquals(expected, logs("aaa").subList(4, 8));
    }
}
