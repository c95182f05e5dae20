/*
 * The game SDK that a plugin activity installs through SdkRoot.setGameSdk. The game calls the
 * public Login, Logout, Pay, EnterUI and Exit from the engine's thread; each runs the matching
 * do-method on the plugin activity's UI thread. The plugin activity forwards its lifecycle here.
 */
package syrenix.studio.game.sdk.base;

import android.content.Intent;
import android.util.Log;

import syrenix.studio.game.sdk.SdkRoot;

public class CFBaseGameSdk {
    private static final String TAG = "CFBaseGameSdk";

    private void runOnUiThread(Runnable action) {
        SdkRoot.GetPluginActivity().runOnUiThread(action);
    }

    public void Login() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doLogin();
            }
        });
    }

    public void Logout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doLogout();
            }
        });
    }

    public void Pay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doPay();
            }
        });
    }

    public void EnterUI(final int uiType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doEnterUI(uiType);
            }
        });
    }

    public void Exit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doExit();
            }
        });
    }

    public void onCreate() {
        Log.i(TAG, "onCreate");
    }

    protected void doLogin() {
        Log.i(TAG, "doLogin");
    }

    protected void doLogout() {
        Log.i(TAG, "doLogout");
    }

    protected void doPay() {
        Log.i(TAG, "doPay tradeNo=" + SdkRoot.getStringData("tradeNo"));
    }

    protected void doEnterUI(int uiType) {
        Log.i(TAG, "doEnterUI " + uiType);
    }

    protected void doExit() {
        Log.i(TAG, "doExit");
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean IsNeedIMEI() {
        return false;
    }

    public String GetDeviceID() {
        return "";
    }

    /**
     * The channel number: the int meta-data Syrenix_Channel_No.
     */
    public int GetCFChannel() {
        return Integer.parseInt(SdkRoot.GetApplicationMetaDataIntBefore(SdkRoot.GetPluginActivity(), "Syrenix_Channel_No"));
    }

    /**
     * The package whose resources the game uses.
     */
    protected String GetResPackageName() {
        return SdkRoot.GetPackageName();
    }
}
