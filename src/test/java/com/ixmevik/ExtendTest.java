/*
 * Robolectric tests of the Extend singleton: channel config and device lookups, which FuncTypes
 * are supported, and how function, plugin and AD calls appear in the "Plugin" and "Channel" logs.
 * A last test has uploadNode post to a local HTTP server. Each test starts
 * SyrenixGamePluginActivity and sets ANDROID_ID. Checks read log lines through TestSupport.logs,
 * and callback results through answers.
 */
package com.ixmevik;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.syrenix.shangjiang.SyrenixGamePluginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.ixmevik.TestSupport.logs;
import static com.ixmevik.TestSupport.setConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExtendTest {
    private Activity activity;
    private final List<String> answers = new ArrayList<>();
    /**
     * Records each result as text so a test can compare the whole sequence, e.g. onFailed(105,
     * "not supported") gives "failed [105, not supported]".
     */
    private final BaseCallBack callBack = new BaseCallBack() {
        @Override
        public void onSuccess(Object... args) {
            answers.add("success " + Arrays.toString(args));
        }

        @Override
        public void onFailed(Object... args) {
            answers.add("failed " + Arrays.toString(args));
        }
    };

    @Before
    public void startGame() {
        // setup() takes the activity through create, start and resume before each test.
        activity = Robolectric.buildActivity(SyrenixGamePluginActivity.class).setup().get();
        // ANDROID_ID is set after the activity starts; the device lookups below read it later and
        // expect "d4e5f6".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5f6");
    }

    /**
     * Builds the line a plugin node is expected to log, e.g. pluginSaw(2, null, "[x, 103]") gives
     * "node 2 activity=null args=[x, 103]".
     */
    private String pluginSaw(int node, Object activity, String args) {
        return "node " + node + " activity=" + activity + " args=" + args;
    }

    @Test
    public void configAndDeviceLookups() throws Exception {
        Extend extend = Extend.getInstance();
        assertEquals(15, extend.getChannelType());
        // With no parent_channelcode set, the parent type is expected to equal the channel type
        // 15; setting it to "12" changes only the parent.
        assertEquals(15, extend.getParentChannelType());
        setConfig("parent_channelcode", "12");
        assertEquals(12, extend.getParentChannelType());
        // This port and path are the ones the upload test's server listens on.
        assertEquals("http://localhost:18730/node", extend.getExtrasConfig("data_url"));
        assertEquals("d4e5f6", extend.getDeviceID(activity));
        // A null context is expected to give "" rather than throw.
        assertEquals("", extend.getDeviceID(null));
        assertEquals("d4e5f6", extend.getOAID(activity));
    }

    @Test
    public void functionsReachPluginsFirstThenTheChannel() {
        Extend extend = Extend.getInstance();
        assertTrue(extend.isFunctionSupported(FuncType.REAL_NAME_REGISTER));
        assertTrue(extend.isFunctionSupported(FuncType.SHOW_TOOLBAR));
        assertFalse(extend.isFunctionSupported(FuncType.ENTER_BBS));

        // Remembers how many lines the activity start already logged, so only the lines from the
        // three calls below are compared.
        int start = logs("Plugin", "Channel").size();
        assertEquals("ok", extend.callFunction(activity, FuncType.SHOW_TOOLBAR));
        extend.callFunctionWithParams(activity, FuncType.HIDE_TOOLBAR, "p");
        extend.callFunctionWithParamsCallBack(activity, FuncType.SHOW_TOOLBAR, callBack);
        List<String> calls = logs("Plugin", "Channel");
        // Each call is expected to log a node 2 line and then a channel line with the FuncType's
        // code: 103 for SHOW_TOOLBAR, 104 for HIDE_TOOLBAR. Only the params and callback forms add
        // an argument list, and with no extra arguments that list is [].
        assertEquals(Arrays.asList(pluginSaw(2, null, "[" + activity + ", 103]"), "callFunction 103",
                pluginSaw(2, null, "[" + activity + ", 104, [p]]"), "callFunction 104",
                pluginSaw(2, null, "[" + activity + ", 103, []]"), "callFunction 103"), calls.subList(start, calls.size()));
        // Only the callback form reports back, with "ok".
        assertEquals(Collections.singletonList("success [ok]"), answers);
    }

    @Test
    public void realNameCallHandsPluginsTheSignedInUser() {
        // PluginActivity hands this answer to the game SDK whatever its request code, so the login
        // below follows the permission answer.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        User.getInstance().login(activity);
        // The plugins are expected to see code 105 with [a], followed by a second line with code
        // 10087 that carries the signed-in user's info.
        Extend.getInstance().callFunctionWithParamsCallBack(activity, FuncType.REAL_NAME_REGISTER, callBack, "a");
        List<String> plugins = logs("Plugin");
        assertEquals(Arrays.asList(pluginSaw(2, null, "[" + activity + ", 105, [a]]"),
                pluginSaw(2, null, "[" + activity + ", 10087, [" + User.getInstance().getUserInfo() + "]]")),
                plugins.subList(plugins.size() - 2, plugins.size()));
        assertEquals(Collections.singletonList("failed [105, not supported]"), answers);
    }

    @Test
    public void pluginCallsKeepTheirArgumentLayouts() {
        Extend extend = Extend.getInstance();
        int start = logs("Channel").size();
        // The calls below show the expected layouts. callPlugin with no callback gives [activity,
        // code, [args]], and with a callback that list is nested after the callback. callPluginAD
        // uses the callback form too. callAD goes to node 3 with the activity apart, as [code,
        // adParams, callback, [args]].
        extend.callPlugin(activity, 201, "a");
        extend.callPlugin(activity, 202, callBack, "b");
        extend.callPluginAD(activity, 203, callBack, "c");
        extend.callAD(activity, 204, "ad-params", callBack, "d");
        assertEquals(Arrays.asList(pluginSaw(2, null, "[" + activity + ", 201, [a]]"),
                pluginSaw(2, null, "[" + callBack + ", [" + activity + ", 202, [b]]]"),
                pluginSaw(2, null, "[" + callBack + ", [" + activity + ", 203, [c]]]"),
                pluginSaw(3, activity, "[204, ad-params, " + callBack + ", [d]]")), logs("Plugin").subList(logs("Plugin").size() - 4, logs("Plugin").size()));
        // Each callback is expected to fail with "no ad service", and its first value equals the
        // node that took the call.
        assertEquals(Arrays.asList("failed [2, no ad service]", "failed [2, no ad service]", "failed [3, no ad service]"), answers);
        // None of these calls adds a Channel line.
        assertEquals(start, logs("Channel").size());
    }

    @Test
    public void uploadNodeReachesTheDataServer() throws Exception {
        List<String> received = new ArrayList<>();
        // HttpServer.create throws if port 18730 is taken, and the test then fails.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 18730), 0);
        server.createContext("/node", exchange -> {
            try (InputStream body = exchange.getRequestBody()) {
                received.add(new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // The assertion after stop expects the body to have arrived by the time uploadNode
            // returns.
            Extend.getInstance().uploadNode(activity, "enter", "role=r9");
        } finally {
            server.stop(0);
        }
        // The body is expected form-encoded, with "=" in userdata escaped as %3D.
        assertEquals(Collections.singletonList("node=enter&userdata=role%3Dr9"), received);

        // With the server stopped, the same upload is expected to log a " Connect postMsg ex:"
        // line under BaseLib rather than throw.
        Extend.getInstance().uploadNode(activity, "enter", "role=r9");
        assertTrue(logs("BaseLib").stream().anyMatch(line -> line.startsWith(" Connect postMsg ex:")));
    }
}
