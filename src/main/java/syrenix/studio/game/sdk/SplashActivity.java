/*
 * Shows a white splash and, when it ends, scans the app's dex files for classes under the package
 * named in the "Syrenix_Package_name" meta-data. It starts the first such class that extends
 * PluginActivity and closes the splash. Helper methods read the app's first signing certificate
 * and log its details.
 */
package syrenix.studio.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.ixmevik.GameSplashActivity;

import syrenix.studio.game.sdk.base.PluginActivity;

import dalvik.system.DexFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class SplashActivity extends GameSplashActivity {

    private Activity gamePluginActivity;

    private final static String TAG = "SplashActivity";

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Log.e(TAG, "===============>to SyrenixGamePluginActivity");


        // Classes are checked in scan order, base APK first and then splits, so the first match
        // wins. If none extends PluginActivity, nothing is started and the splash stays open.
        List<Class<?>> controllers = getClassesFromPackage(SplashActivity.this, SdkRoot.GetApplicationMetaDataBefore(SplashActivity.this, "Syrenix_Package_name"));
        for (Class<?> cls : controllers)
        {
            if (PluginActivity.class.isAssignableFrom(cls)){
                startActivity(new Intent(this, cls));
                SplashActivity.this.finish();
                break;
            }
        }
    }


    /**
     * Collects every dex entry whose name starts with packageName as plain text, so a prefix such
     * as "a.b" also matches "a.bc.X". Class.forName also runs each loaded class's static
     * initializers.
     */
    public List<Class<?>> getClassesFromPackage(Context context, String packageName) {
        List<Class<?>> classes = new ArrayList<>();
        String packageCodePath = context.getApplicationInfo().sourceDir;
        String[] paths = null;
        // When split APKs exist, sourceDir is scanned first and then each split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            paths = context.getApplicationInfo().splitSourceDirs;
        }
        if (paths == null || paths.length == 0) {
            paths = new String[]{packageCodePath};
        } else {
            String[] splits = paths;
            paths = new String[splits.length + 1];
            paths[0] = packageCodePath;
            System.arraycopy(splits, 0, paths, 1, splits.length);
        }
        for (String path : paths) {
            DexFile dexfile = null;
            try {
                dexfile = new DexFile(path);
                Enumeration<String> entries = dexfile.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement();
                    //符合条件的控制器
                    if (name.startsWith(packageName)) {
                        // A class that fails to load throws outside the while loop, which ends the
                        // scan of this path but keeps classes already added. An unreadable path is
                        // likewise skipped, and the next one is tried.
                        classes.add(Class.forName(name));
                    }
                }
            } catch (ClassNotFoundException e) {
            } catch (IOException e) {
            } finally {
                // The dex file is closed on every exit from the try, including after an exception.
                if (dexfile != null) {
                    try {
                        dexfile.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return classes;
    }

    /**
     * Reads only the first signature. An empty or missing signature array throws, and every
     * exception is printed rather than passed on.
     */
    public void getSingInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            parseSignature(sign.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the bytes as an X.509 certificate and logs its algorithm, public key, serial number
     * and subject at verbose level. On a parse failure the error is printed and none of these are
     * logged.
     */
    public void parseSignature(byte[] signature) {
        try {
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(signature));
            //获取签名的公钥
            String publicKey = cert.getPublicKey().toString();
            //获取签名的序列号
            String signNumber = cert.getSerialNumber().toString();

            //获取签名算法
            String signName=cert.getSigAlgName();
            Log.v("aaa","signName:"+signName);
            Log.v("aaa","pubKey:"+publicKey);
            Log.v("aaa","signNumber:"+signNumber);
            Log.v("aaa","subjectDN:"+cert.getSubjectDN().toString());

        } catch (CertificateException e) {
            e.printStackTrace();
        }
    }
}
