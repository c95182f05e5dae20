/*
 * The channel config: plain key=value lines in assets/channel_config.properties, read once at
 * application start. Also keeps the device's OAID, as the OAID service answers it.
 */
package com.ixmevik.utility;

import android.content.Context;
import android.util.Log;

import com.flayone.oaid.MyOAID;
import com.flayone.oaid.ResultCallBack;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppConfig {
    private static final String CONFIG_FILE = "channel_config.properties";
    private static AppConfig instance = null;
    private final Properties config = new Properties();
    private Context context;
    private String oaid = "";

    public static AppConfig getInstance() {
        if (AppConfig.instance == null) {
            AppConfig.instance = new AppConfig();
        }
        return AppConfig.instance;
    }

    public void init(Context context) {
        this.context = context;
        config.clear();
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            config.load(reader);
        } catch (IOException e) {
            Log.e("BaseLib", "AppConfig read " + CONFIG_FILE + " ex:" + e.toString());
        }
    }

    /**
     * The value of key, or "" when the config has none.
     */
    public String getConfigValue(String key) {
        return config.getProperty(key, "").trim();
    }

    /**
     * The config's channel_type; throws NumberFormatException when it is not a number.
     */
    public int getChannelType() {
        return Integer.parseInt(getConfigValue("channel_type"));
    }

    /**
     * The channel type, checked: 0 when the config has none that parses.
     */
    public int getCheckChannelType() {
        try {
            return getChannelType();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Asks the device's OAID service and returns the latest id it has answered ("" before any).
     */
    public String getOaid() {
        MyOAID.getOAID(context, new ResultCallBack() {
            @Override
            public void onResult(String result) {
                oaid = result;
            }
        });
        return oaid;
    }
}
