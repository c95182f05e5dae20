/*
 * Posts data nodes to the data server whose URL the channel config gives under "data_url".
 */
package com.ixmevik.net;

import android.app.Activity;
import android.util.Log;

import com.ixmevik.utility.AppConfig;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Connect {
    private static Connect instance = null;
    private final OkHttpClient client = new OkHttpClient();

    public static Connect getInstance() {
        if (Connect.instance == null) {
            Connect.instance = new Connect();
        }
        return Connect.instance;
    }

    /**
     * Posts node and userdata as a form and waits for the answer; a failure or a non-2xx answer
     * throws IOException.
     */
    public void postMsg(Activity activity, String node, String userdata) throws IOException {
        Request request = new Request.Builder()
                .url(AppConfig.getInstance().getConfigValue("data_url"))
                .post(new FormBody.Builder().add("node", node).add("userdata", userdata).build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("data server answered " + response.code());
            }
            Log.d("BaseLib", "Connect postMsg " + node + " done");
        }
    }
}
