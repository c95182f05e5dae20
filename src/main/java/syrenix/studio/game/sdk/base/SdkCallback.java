/*
 * Results for the game: each is one engine message to the game object "SdkRoot", its method named
 * after the callback, and its message "<code>|<message>".
 */
package syrenix.studio.game.sdk.base;

import com.unity3d.player.UnityPlayer;

public class SdkCallback {
    private static final String GAME_OBJECT = "SdkRoot";

    private static void send(String method, int code, String message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, code + "|" + message);
    }

    public static void doInitSdkCallback(int code, String message) {
        send("doInitSdkCallback", code, message);
    }

    public static void doLoginCallback(int code, String message) {
        send("doLoginCallback", code, message);
    }

    public static void doLogoutCallback(int code, String message) {
        send("doLogoutCallback", code, message);
    }

    public static void doPayCallback(int code, String message) {
        send("doPayCallback", code, message);
    }

    public static void doExitSdkCallback(int code, String message) {
        send("doExitSdkCallback", code, message);
    }
}
