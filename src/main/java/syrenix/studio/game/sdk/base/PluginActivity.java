/*
 * The game activity: hosts the engine's player, installs the game SDK (setGameSdk) and forwards
 * its lifecycle to it. Unless NeedHandlePermission() says the subclass asks itself, it asks for
 * GetExtPermissions() and hands the result to the game SDK.
 */
package syrenix.studio.game.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import syrenix.studio.game.sdk.SdkRoot;

import java.util.ArrayList;
import java.util.List;

public abstract class PluginActivity extends Activity {
    private static final int PERMISSION_REQUEST_CODE = 1001;

    protected UnityPlayer mUnityPlayer;
    protected List<String> extPermissions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);

        setGameSdk();
        SdkRoot.getGameSdk().onCreate();

        if (!NeedHandlePermission()) {
            requestPermissions(GetExtPermissions().toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Permissions the game needs beyond the manifest's; subclasses add to extPermissions.
     */
    public List<String> GetExtPermissions() {
        return extPermissions;
    }

    /**
     * Installs the game SDK through SdkRoot.setGameSdk.
     */
    public abstract void setGameSdk();

    /**
     * True when the subclass asks for its permissions itself.
     */
    public boolean NeedHandlePermission() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkRoot.getGameSdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkRoot.getGameSdk().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkRoot.getGameSdk().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkRoot.getGameSdk().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkRoot.getGameSdk().onStop();
    }

    @Override
    protected void onDestroy() {
        SdkRoot.getGameSdk().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkRoot.getGameSdk().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkRoot.getGameSdk().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkRoot.getGameSdk().onActivityResult(requestCode, resultCode, data);
    }
}
