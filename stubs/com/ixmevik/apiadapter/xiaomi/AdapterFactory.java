/*
 * Stand-in for the channel's sign-in and billing service, which is not rebuilt here. One object
 * serves all adapters of one channel session and logs each call under the tag "Channel".
 * Init succeeds; login signs in a guest of this device with a fresh token; logout succeeds; pay
 * answers unpaid; exit shows a dialog whose confirm succeeds. Of the extra functions it serves the
 * toolbar (103, 104) and SWITCH_ACCOUNT (107, a new guest); a call it cannot serve answers its
 * callback with onFailed.
 */
package com.ixmevik.apiadapter.xiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.ixmevik.BaseCallBack;
import com.ixmevik.FuncType;
import com.ixmevik.Platform;
import com.ixmevik.apiadapter.IActivityAdapter;
import com.ixmevik.apiadapter.IAdapterFactory;
import com.ixmevik.apiadapter.IExtendAdapter;
import com.ixmevik.apiadapter.IPayAdapter;
import com.ixmevik.apiadapter.ISdkAdapter;
import com.ixmevik.apiadapter.IUserAdapter;
import com.ixmevik.entity.GameRoleInfo;
import com.ixmevik.entity.OrderInfo;
import com.ixmevik.entity.UserInfo;
import com.ixmevik.utility.DeviceUtils;

import java.util.UUID;

public class AdapterFactory implements IAdapterFactory, IActivityAdapter, ISdkAdapter, IUserAdapter, IPayAdapter, IExtendAdapter {
    private static final String TAG = "Channel";
    private boolean inited = false;
    private UserInfo user = null;

    @Override
    public IActivityAdapter adtActivity() {
        return this;
    }

    @Override
    public ISdkAdapter adtSdk() {
        return this;
    }

    @Override
    public IUserAdapter adtUser() {
        return this;
    }

    @Override
    public IPayAdapter adtPay() {
        return this;
    }

    @Override
    public IExtendAdapter adtExtend() {
        return this;
    }

    @Override
    public void onApplicationInit(Application application) {
        inited = false;
        user = null;
        Log.i(TAG, "onApplicationInit " + application.getPackageName());
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity.getLocalClassName());
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void init(Activity activity, String productCode, String productKey) {
        Log.i(TAG, "init " + productCode);
        inited = true;
        Platform.getInstance().getInitNotifier().onSuccess();
    }

    @Override
    public boolean isShowExitDialog() {
        return true;
    }

    @Override
    public void exit(Activity activity) {
        Log.i(TAG, "exit dialog");
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Platform.getInstance().getExitNotifier().onSuccess();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private UserInfo newGuest(Activity activity) {
        String deviceId = DeviceUtils.getInstance(activity).getDeviceId();
        String token = UUID.randomUUID().toString();
        return new UserInfo("guest-" + deviceId, token, "guest-" + deviceId, "guest", "");
    }

    @Override
    public void login(Activity activity) {
        if (!inited) {
            Log.i(TAG, "login refused: not initialised");
            Platform.getInstance().getLoginNotifier().onFailed("-1", "not initialised");
            return;
        }
        user = newGuest(activity);
        Log.i(TAG, "login " + user.getUID());
        Platform.getInstance().getLoginNotifier().onSuccess(user);
    }

    @Override
    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        user = null;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.i(TAG, (isCreateRole ? "create role " : "role ") + role.getGameRoleID() + "/" + role.getGameRoleName()
                + " level=" + role.getGameUserLevel() + " server=" + role.getServerID() + "/" + role.getServerName()
                + " party=" + role.getPartyName() + " created=" + role.getRoleCreateTime());
    }

    @Override
    public UserInfo getUserInfo() {
        return user;
    }

    @Override
    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(TAG, "pay " + order.getCpOrderID() + " goods=" + order.getGoodsID() + "/" + order.getGoodsName()
                + " (" + order.getGoodsDesc() + ") count=" + order.getCount() + " amount=" + order.getAmount()
                + " extras=" + order.getExtrasParams() + " role=" + role.getGameRoleID()
                + " server=" + role.getServerName() + " party=" + role.getPartyName());
        Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "-2", "unpaid: no billing service");
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        return funcType == FuncType.SHOW_TOOLBAR || funcType == FuncType.HIDE_TOOLBAR || funcType == FuncType.SWITCH_ACCOUNT;
    }

    @Override
    public String callFunction(Activity activity, int funcType) {
        Log.i(TAG, "callFunction " + funcType);
        if (funcType == FuncType.SWITCH_ACCOUNT) {
            user = newGuest(activity);
            Platform.getInstance().getSwitchAccountNotifier().onSuccess(user);
        }
        return isFunctionSupported(funcType) ? "ok" : "";
    }

    @Override
    public void callFunctionWithParams(Activity activity, int funcType, Object... args) {
        callFunction(activity, funcType);
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... args) {
        if (isFunctionSupported(funcType)) {
            callBack.onSuccess(callFunction(activity, funcType));
        } else {
            Log.i(TAG, "callFunction " + funcType + " not supported");
            callBack.onFailed(funcType, "not supported");
        }
    }
}
