/*
 * Test helpers: log lines of the given tags in the order logged, and a changed value of the channel config or the app's
 * meta-data for the rule under test.
 */
package com.ixmevik;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ixmevik.utility.AppConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

public class TestSupport {
    public static List<String> logs(String... tags) {
        return ShadowLog.getLogs().stream().filter(item -> Arrays.asList(tags).contains(item.tag))
                .map(item -> item.msg).collect(Collectors.toList());
    }

    public static void setConfig(String key, String value) throws ReflectiveOperationException {
        Field config = AppConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        ((Properties) config.get(AppConfig.getInstance())).setProperty(key, value);
    }

    public static Bundle metaData() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        return shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
    }
}
