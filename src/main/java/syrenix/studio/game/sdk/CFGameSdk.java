/*
 * Bridges the Unity game to a channel SDK. It forwards Activity lifecycle events, login, logout,
 * payment, role reporting and exit to the channel singletons, and turns the channel notifier
 * callbacks into SdkCallback codes for the game. onCreate registers the notifiers once, and
 * channel init starts lazily on the first doLogin. The mInited and mCallLogin flags let the init
 * success callback finish a login that was asked for before init completed. Order and role fields
 * are read from the SdkRoot key-value store, and login results are written back to it before the
 * game is told.
 */
package syrenix.studio.game.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixmevik.Extend;
import com.ixmevik.FuncType;
import com.ixmevik.Payment;
import com.ixmevik.Platform;
import com.ixmevik.Sdk;
import com.ixmevik.User;
import com.ixmevik.entity.GameRoleInfo;
import com.ixmevik.entity.OrderInfo;
import com.ixmevik.entity.UserInfo;
import com.ixmevik.notifier.ExitNotifier;
import com.ixmevik.notifier.InitNotifier;
import com.ixmevik.notifier.LoginNotifier;
import com.ixmevik.notifier.LogoutNotifier;
import com.ixmevik.notifier.PayNotifier;
import com.ixmevik.notifier.SwitchAccountNotifier;
import com.flayone.oaid.MyOAID;
import com.flayone.oaid.ResultCallBack;
import com.unity3d.player.UnityPlayer;

import syrenix.studio.game.sdk.base.CFBaseGameSdk;
import syrenix.studio.game.sdk.base.SdkCallback;
import syrenix.studio.game.sdk.utils.AmountUtils;

import java.util.List;

public class CFGameSdk extends CFBaseGameSdk {

    /**
     * Set only by the init success callback; once true, doLogin calls the channel login directly
     * instead of starting init again.
     */
    private boolean mInited = false;
    /**
     * Records a login requested before init finished; the init success callback clears it before
     * logging in, so one pending request yields one login.
     */
    private boolean mCallLogin = false;

    /**
     * Holds the last non-empty OAID delivered by either callback in TryGetOAID; it stays null
     * until one arrives, and GetDeviceID returns it as is.
     */
    String OAID= null;

    private boolean isAppForeground = true;

    /**
     * The channel SDK gets onCreate first, then the notifiers are registered, so the init and
     * login listeners exist before doLogin or a permission result can start init; the OAID lookup
     * runs last and completes asynchronously.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //渠道初始化Sdk
        Sdk.getInstance().onCreate(UnityPlayer.currentActivity);

        //加载
        initQkNotifiers();
        TryGetOAID();

    }


    /**
     * Starts two asynchronous OAID requests on the plugin activity; both callbacks ignore null or
     * empty results and otherwise overwrite OAID, so the last non-empty result wins. An exception
     * while starting them is printed and OAID keeps its previous value.
     */
    void TryGetOAID() {
        Log.i("CFBaseGameSdk", "packageName=" + SdkRoot.GetPackageName());
        try {
            MyOAID.init(SdkRoot.GetPluginActivity(), new ResultCallBack() {
                @Override
                public void onResult(String oaid) {
                    Log.i("CFBaseGameSdk", "OAID init " + oaid);
                    if(null != oaid && oaid.length() >0 ){
                        OAID = oaid;
                    }
                }
            });

            MyOAID.getOAID(SdkRoot.GetPluginActivity(), new ResultCallBack() {
                @Override
                public void onResult(String oaid) {
                    Log.i("CFBaseGameSdk", "OAID get " + oaid);
                    if(null != oaid && oaid.length() >0 ){
                        OAID = oaid;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Always answers true; the package name log does not affect the result.
      */
     @Override
    public boolean IsNeedIMEI(){
        Log.i("CFBaseGameSdk", "packageName=" + SdkRoot.GetPackageName());

         return true;
    }

    /**
     * Early in startup, before any OAID callback has delivered a non-empty value, this returns
     * null.
     */
    @Override
    public String GetDeviceID(){
        return OAID;
    }




    @Override
    protected void doLogin() {
        // If init has already succeeded, login starts now; otherwise the flag is set, init
        // starts and the init success callback logs in.
        super.doLogin();

        if (mInited) {
            User.getInstance().login(UnityPlayer.currentActivity);
        } else {
            mCallLogin = true;
            initQkSdk();
        }
    }


    /**
     * The outcome arrives later through the LogoutNotifier, which reports 10 on success and 12 on
     * failure.
     */
    @Override
    protected void doLogout() {
        super.doLogout();
        User.getInstance().logout(UnityPlayer.currentActivity);
    }

    /**
     * Builds the channel role and order objects from SdkRoot string data and hands them to the
     * channel payment. The game hears the outcome only through the PayNotifier (10, 11 or 12),
     * except when building or calling throws, which is reported at once as code 12 with the
     * exception message.
     */
    @Override
    protected void doPay() {
        super.doPay();
        try {
            //交易号
            String tradeNo = SdkRoot.getStringData("tradeNo");
            //商品名称
            final String productName = SdkRoot.getStringData("productName");
            //商品数量
            String productCount = SdkRoot.getStringData("productCount");
            //角色ID
            String userId = SdkRoot.getStringData("userId");
            //角色名
            String roleName = SdkRoot.getStringData("roleName");
            //角色等级
            String playerLevel = SdkRoot.getStringData("playerLevel");
            //区服ID
            String serverId = SdkRoot.getStringData("serverId");
            //区服名称
            String serverName = SdkRoot.getStringData("serverName");
           // roleCTime is passed on as read, without the empty fallback and ten-character cut that
           // doEnterUI applies.
           String roleCTime = SdkRoot.getStringData("roleCTime");
            //游戏币
            String gold = SdkRoot.getStringData("gold");
            //VIP等级
            String vipLevel = SdkRoot.getStringData("vipLevel");
            //帮派名称
            String partyName = SdkRoot.getStringData("partyName");

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(serverId);
            // An empty server name falls back to "S" plus the server ID, e.g. serverId "7" gives
            // "S7"; doEnterUI uses the same rule.
            gameRoleInfo.setServerName(TextUtils.isEmpty(serverName) ? "S" + serverId : serverName);
            gameRoleInfo.setGameRoleName(roleName);
            gameRoleInfo.setGameRoleID(userId);
            gameRoleInfo.setGameUserLevel(playerLevel);
            gameRoleInfo.setVipLevel(vipLevel);
            gameRoleInfo.setGameBalance(gold);
            gameRoleInfo.setPartyName(TextUtils.isEmpty(partyName) ? "无帮派" : partyName);
            gameRoleInfo.setRoleCreateTime(roleCTime);

            OrderInfo orderInfo = new OrderInfo();
            // The trade number is sent both as the CP order ID here and as the extras parameter
            // further down.
            orderInfo.setCpOrderID(tradeNo);
            orderInfo.setGoodsName(productName);
            orderInfo.setGoodsDesc(SdkRoot.getStringData("productDesc"));
            // The count defaults to 1. An empty productCount keeps it, "3" gives 3, and a
            // non-numeric value such as "abc" fails to parse, is printed, and still leaves 1
            // rather than failing the payment.
            int count = 1;
            if (!TextUtils.isEmpty(productCount)) {
                try {
                    count = Integer.parseInt(productCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            orderInfo.setCount(count);

            //支付金额
            orderInfo.setAmount(AmountUtils.GetI32Amount());
            //商品ID
            orderInfo.setGoodsID(SdkRoot.getStringData("productId"));
            //扩展参数，使用交易号
            orderInfo.setExtrasParams(tradeNo);

            Payment.getInstance().pay(UnityPlayer.currentActivity, orderInfo, gameRoleInfo);

        } catch (Exception e) {
            e.printStackTrace();
            SdkCallback.doPayCallback(12, "支付失败:" + e.getMessage());
        }
    }

    /**
     * Reads the role fields for every uiType but reports them to the channel only for uiType 1000.
     * The flag passed to setGameRoleInfo is true only when logType is 2. Failures are logged and
     * never reported to the game.
     */
    @Override
    protected void doEnterUI(int uiType) {
        super.doEnterUI(uiType);

        //数据采集类型，2为角色注册
        int logType = SdkRoot.getI32Data("logType");
        //角色ID
        String userId = SdkRoot.getStringData("userId");
        //角色名称
        String roleName = SdkRoot.getStringData("roleName");
        //角色等级
        String playerLevel = SdkRoot.getStringData("playerLevel");
        //区服ID
        String serverId = SdkRoot.getStringData("serverId");
        //区服名称
        String serverName = SdkRoot.getStringData("serverName");
        //角色创建时间，超过10位时截取前10位
        String roleCreateTime = SdkRoot.getStringData("roleCTime");
        //为空则用当前时间
        if (roleCreateTime == null || roleCreateTime.length() == 0) {
            // Dividing milliseconds by 1000 gives whole epoch seconds, the same unit the
            // ten-character cut below produces.
            roleCreateTime = System.currentTimeMillis() / 1000 + "";
        } else if (roleCreateTime != null && roleCreateTime.length() > 10) {
            // A 13-digit millisecond value such as "1234567890123" becomes the 10-digit
            // "1234567890"; values of ten characters or fewer pass unchanged.
            roleCreateTime = roleCreateTime.substring(0, 10);
        }
        //游戏币
        String gold = SdkRoot.getStringData("gold");
        //VIP等级
        String vipLevel = SdkRoot.getStringData("vipLevel");
        //帮派名称
        String partyName = SdkRoot.getStringData("partyName");

        if (uiType == 1000) {
            try {
                // Besides the fields read above, the party, gender, power, profession and friend
                // entries set below are fixed values, not taken from SdkRoot.
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                //服务器ID
                gameRoleInfo.setServerID(serverId);
                //服务器名
                gameRoleInfo.setServerName(TextUtils.isEmpty(serverName) ? "S" + serverId : serverName);
                //游戏角色名称
                gameRoleInfo.setGameRoleName(roleName);
                //游戏角色id
                gameRoleInfo.setGameRoleID(userId);
                //游戏角色等级
                gameRoleInfo.setGameUserLevel(playerLevel);
                //游戏VIP等级
                gameRoleInfo.setVipLevel(vipLevel);
                //游戏角色余额
                gameRoleInfo.setGameBalance(gold);
                //游戏角色等级
                gameRoleInfo.setGameUserLevel(playerLevel);
                //游戏工会(帮派、部落等)
                gameRoleInfo.setPartyName(TextUtils.isEmpty(partyName) ? "无帮派" : partyName);
                //角色创建时间
                gameRoleInfo.setRoleCreateTime(roleCreateTime);

                //游戏工会ID
                gameRoleInfo.setPartyId("0");
                //游戏角色性别
                gameRoleInfo.setGameRoleGender("男");
                //游戏角色战力
                gameRoleInfo.setGameRolePower("0");
                //游戏工会角色ID
                gameRoleInfo.setPartyRoleId("0");
                //游戏工会角色名
                gameRoleInfo.setPartyRoleName("无");
                //游戏角色职业ID
                gameRoleInfo.setProfessionId("0");
                //游戏角色职业名称
                gameRoleInfo.setProfession("无");
                //好友关系列表
                gameRoleInfo.setFriendlist("无");

                User.getInstance().setGameRoleInfo(UnityPlayer.currentActivity, gameRoleInfo, logType == 2);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("CFGameSdk", "LoginCheck ERROR:" + e.toString());
            }
        }

    }


    /**
     * When the channel shows its exit dialog, the result arrives later through the ExitNotifier as
     * 10 or 12. Otherwise exit is reported at once with code 13, and the channel is not called.
     */
    @Override
    protected void doExit() {
        //该渠道是否需要退出框
        if (Platform.getInstance().isShowExitDialog()) {
            //进入渠道退出界面
            Sdk.getInstance().exit(UnityPlayer.currentActivity);
        } else {
            SdkCallback.doExitSdkCallback(13, "退出成功");
        }
    }


    /**
     * onStart through onActivityResult pass each event to the channel SDK, with
     * UnityPlayer.currentActivity wherever an activity is taken; unlike onCreate, none of them
     * call the superclass.
     */
    @Override
    public void onStart() {
        Sdk.getInstance().onStart(UnityPlayer.currentActivity);
    }

    @Override
    public void onResume() {
        Sdk.getInstance().onResume(UnityPlayer.currentActivity);

        // SHOW_TOOLBAR is called only when supported, and exceptions are swallowed so
        // resume continues.
        try{
            if(Extend.getInstance().isFunctionSupported(FuncType.SHOW_TOOLBAR)){
                Extend.getInstance().callFunction(UnityPlayer.currentActivity, FuncType.SHOW_TOOLBAR);
            }
        }catch (Exception _e){
            _e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        Sdk.getInstance().onPause(UnityPlayer.currentActivity);

        try{
            // Same pattern for HIDE_TOOLBAR on pause; onDestroy calls it again without a try.
            if(Extend.getInstance().isFunctionSupported(FuncType.HIDE_TOOLBAR)){
                Extend.getInstance().callFunction(UnityPlayer.currentActivity, FuncType.HIDE_TOOLBAR);
            }
        }catch (Exception _e){
            _e.printStackTrace();
        }
   }

    @Override
    public void onStop() {
        Sdk.getInstance().onStop(UnityPlayer.currentActivity);

    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy(UnityPlayer.currentActivity);
        if(Extend.getInstance().isFunctionSupported(FuncType.HIDE_TOOLBAR)){
            Extend.getInstance().callFunction(UnityPlayer.currentActivity, FuncType.HIDE_TOOLBAR);
        }

    }

    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart(UnityPlayer.currentActivity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //渠道SDK处理结果时的异常直接忽略
        try {
            Sdk.getInstance().onActivityResult(UnityPlayer.currentActivity, requestCode, resultCode, data);
        } catch (Exception _ex) {
        }
    }

    /**
     * Ignores the request code and grant results and always starts channel init, so init also runs
     * after any permission dialog, whatever the user chose.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        initQkSdkImpl();
    }


    /**
     * Returns nothing. The check is posted to the UI thread and its answer lands in IsForceground
     * later, so a caller reading the field right after this call sees the previous value.
     */
    public void isAppOnForeground(){
        //Returns a list of application processes that are running on the device
        UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
            @Override
            public void run() {

                try{
                    ActivityManager activityManager = (ActivityManager) UnityPlayer.currentActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                    String packageName = UnityPlayer.currentActivity.getApplicationContext().getPackageName();
                    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                    // A null process list counts as background.
                    if (appProcesses == null){
                        IsForceground = false;
                        return;
                    }
                    // IsForceground becomes true on a foreground match and false otherwise.
                    IsForceground = false;
                    for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                        // The name of the process that this object is associated with.
                        if (appProcess.processName.equals(packageName)
                                && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                            IsForceground = true;
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    Log.i("CFGameSdk","check app on forceground error="+ex.getMessage());
                }

            }
        });
    }

    /**
     * Written only by the UI-thread task in isAppOnForeground; it starts false and becomes true
     * only when that task finds the app's process at foreground importance.
     */
    boolean IsForceground = false;



    /**
     * Prefers the CFChannel extras config and drops its first character before parsing, e.g. "x42"
     * gives 42. An empty value, a one-character value, a non-numeric remainder or a parsed 0 all
     * leave 0, which falls back to the superclass channel.
     */
    @Override
    public int GetCFChannel(){
        int CFChannel = 0;

        //try to get new channel first
        try{
            String szNewChannel = Extend.getInstance().getExtrasConfig("CFChannel");
            if(!TextUtils.isEmpty(szNewChannel) ){
                CFChannel = Integer.parseInt(szNewChannel.substring(1));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        if(CFChannel == 0){
            CFChannel = super.GetCFChannel();
        }

        return CFChannel;
    }



    /**
     * Requests no permission; it only starts init, so initQkSdk, checkPermission and initQkSdkImpl
     * run as one direct chain.
     */
    private void checkPermission() {
        initQkSdkImpl();
    }

    private void initQkSdk() {
        checkPermission();
    }

    /**
     * Reads the product code and key from application meta-data and starts channel init. Success
     * or failure arrives through the InitNotifier: success sets mInited and finishes any pending
     * login, and failure is reported as code 12.
     */
    private void initQkSdkImpl() {

        String productCode = SdkRoot.GetApplicationMetaDataBefore(UnityPlayer.currentActivity, "Syrenix_Quick_Product_Code");
        String productKey = SdkRoot.GetApplicationMetaDataBefore(UnityPlayer.currentActivity, "Syrenix_Quick_Product_Key");


        Log.d("Product_Code", productCode);

        Sdk.getInstance().init(UnityPlayer.currentActivity, productCode,productKey);
    }


    /**
     * Uses the same meta-data key that SplashActivity uses to find the plugin activity class.
     */
    @Override
    protected String GetResPackageName(){
        return  SdkRoot.GetApplicationMetaDataBefore(UnityPlayer.currentActivity, "Syrenix_Package_name");
    }

    /**
     * Registers one listener per channel event on the Platform singleton. Outcomes map to 10 for
     * success, 11 for cancel and 12 for failure, with the channel's code and message appended on
     * failure. Init success sends nothing to the game, and a successful account switch goes
     * through the login callback as 15.
     */
    private void initQkNotifiers() {
        Platform.getInstance()

                //注册初始化监听
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Marks init done and, if a login was requested earlier, clears that
                        // request and starts the login.
                        mInited = true;
                        //初始化成功后再调起登录
                        if (mCallLogin) {
                            mCallLogin = false;
                            User.getInstance().login(UnityPlayer.currentActivity);
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        SdkCallback.doInitSdkCallback(12, "初始化失败 / " + errorCode + " / " + errorMessage);
                    }
                })
                //注册登录监听
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // A null user triggers no callback at all, so the game hears nothing for
                        // that login. userName is the channel UID and channel type joined by "#",
                        // e.g. UID 123 with type 9 gives "123#9", and the token is stored as the
                        // password.
                        if (null != data) {
                            SdkRoot.setStringData("userName", data.getUID() + "#" + Extend.getInstance().getChannelType());
                            SdkRoot.setStringData("password", data.getToken());
                            //平台用户ID#平台用户名#平台密码
                            SdkRoot.setStringData("extraData", data.getPlatformUid() + "#" + data.getPlatformUsername() + "#" + data.getPlatformPassword());
                            SdkCallback.doLoginCallback(10, "登录成功");
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMessage) {
                        SdkCallback.doLoginCallback(12, "登录失败 / " + code + " / " + errorMessage);
                    }

                    @Override
                    public void onCancel() {
                        SdkCallback.doLoginCallback(11, "取消登录");
                    }
                })
                //注册登出监听
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        SdkCallback.doLogoutCallback(10, "登出成功");
                    }

                    @Override
                    public void onFailed(String code, String errorMessage) {
                        SdkCallback.doLogoutCallback(12, "登出失败 / " + code + " / " + errorMessage);
                    }
                })
                //注册切换账号监听
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // Stores the new account exactly as login success does, then reports code
                        // 15 through the login callback; failure and cancel go through the logout
                        // callback with 12 and 11.
                        if (null != data) {
                            SdkRoot.setStringData("userName", data.getUID() + "#" + Extend.getInstance().getChannelType());
                            SdkRoot.setStringData("password", data.getToken());
                            //平台用户ID#平台用户名#平台密码
                            SdkRoot.setStringData("extraData", data.getPlatformUid() + "#" + data.getPlatformUsername() + "#" + data.getPlatformPassword());
                            SdkCallback.doLoginCallback(15, "登出成功");
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMessage) {
                        SdkCallback.doLogoutCallback(12, "登出失败 / " + code + " / " + errorMessage);
                    }

                    @Override
                    public void onCancel() {
                        SdkCallback.doLogoutCallback(11, "取消登出");
                    }
                })
                //注册支付监听
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String qkOrderId, String cpOrderId, String productId) {
                        SdkCallback.doPayCallback(10, "支付成功");
                    }

                    @Override
                    public void onCancel(String orderId) {
                        SdkCallback.doPayCallback(11, "取消支付");
                    }

                    @Override
                    public void onFailed(String orderId, String errorCode, String errorMessage) {
                        SdkCallback.doPayCallback(12, "支付失败 / " + errorCode + " / " + errorMessage);
                    }
                }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                SdkCallback.doExitSdkCallback(10, "退出成功");
            }

            @Override
            public void onFailed(String code, String errorMessage) {
                SdkCallback.doExitSdkCallback(12, "退出失败 / " + code + " / " + errorMessage);
            }
        });
    }
}
