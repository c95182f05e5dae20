/*
 * Lazily created singleton that fronts extra channel functions. Configuration and device lookups
 * go to AppConfig and DeviceUtils. Function calls are first broadcast to plugins through
 * PluginManager with AT_CALL_EXTEND_FUNCTION, then handed to the channel adapter's extend
 * interface, which comes from the factory built once in the constructor. The callPlugin variants
 * only notify plugins and never reach the adapter. Lookup and upload failures are logged and
 * swallowed, so callers get empty strings instead of exceptions.
 */
package com.ixmevik;

import android.app.Activity;
import android.util.Log;

import com.ixmevik.apiadapter.IAdapterFactory;
import com.ixmevik.net.Connect;
import com.ixmevik.plugin.PluginManager;
import com.ixmevik.plugin.PluginNode;
import com.ixmevik.utility.AppConfig;
import com.ixmevik.utility.AdapterFactoryProvider;
import com.ixmevik.utility.DeviceUtils;

public class Extend {
    private static Extend instance = null;
    private IAdapterFactory adapterFactory;

    /**
     * Returns the shared instance, building it and its adapter factory on the first call.
     */
    public static Extend getInstance() {
        if (Extend.instance == null) {
            Extend.instance = new Extend();
        }
        return Extend.instance;
    }

    private Extend() {
        this.adapterFactory = AdapterFactoryProvider.create();
    }

    public int getChannelType() {
        return AppConfig.getInstance().getCheckChannelType();
    }

    /**
     * Uses parent_channelcode when it is set, otherwise the plain channel type. For example, "12"
     * yields 12, and an empty value falls back to getChannelType(). A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getParentChannelType() {
        return AppConfig.getInstance().getConfigValue("parent_channelcode").equals("") ? AppConfig.getInstance().getChannelType() : Integer.parseInt(AppConfig.getInstance().getConfigValue("parent_channelcode"));
    }

    public String getExtrasConfig(String key) {
        return AppConfig.getInstance().getConfigValue(key);
    }

    /**
     * Returns an empty string when DeviceUtils throws, logging the error instead of propagating
     * it.
     */
    public String getDeviceID(Activity activity) {
        String deviceId = "";
        try {
            deviceId = DeviceUtils.getInstance(activity).getDeviceId();
        } catch (Exception e) {
            Log.e("quick", "getDeviceID erro" + e.toString());
        }
        return deviceId;
    }

    public String getOAID(Activity activity) {
        String oaid = "";
        try {
            oaid = AppConfig.getInstance().getOaid();
        } catch (Exception e) {
            Log.e("quick", "getOaid erro" + e.toString());
        }
        return oaid;
    }

    public boolean isFunctionSupported(int funcType) {
        // Real-name registration is always reported as supported, regardless of the channel adapter
        if (funcType == FuncType.REAL_NAME_REGISTER) {
            return true;
        }
        // Every other function type is decided by the channel adapter.
        return this.adapterFactory.adtExtend().isFunctionSupported(funcType);
    }

    /**
     * Any exception from Connect is logged and dropped, so callers get no failure signal.
     */
    public void uploadNode(Activity activity, String node, String userdata) {
        try {
            Connect.getInstance().postMsg(activity, node, userdata);
        } catch (Exception e) {
            Log.e("BaseLib", " Connect postMsg ex:" + e.toString());
        }
    }

    /**
     * Only plugins see this call: funcType and the args array are dispatched, and the channel
     * adapter is not invoked.
     */
    public void callPlugin(Activity activity, int funcType, Object... args) {
        Log.d("BaseLib1", "callPlugin  funcType : " + funcType);
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType, args);
    }

    /**
     * The activity, boxed funcType and args are packed into one Object array after the callback.
     * This is a different argument layout from the overload above.
     */
    public void callPlugin(Activity activity, int funcType, BaseCallBack callBack, Object... args) {
        Log.d("BaseLib2", "callPlugin  funcType : " + funcType);
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, callBack, new Object[]{activity, funcType, args});
    }

    /**
     * Same dispatch as the callback overload of callPlugin; only the log tag differs.
     */
    public void callPluginAD(Activity activity, int funcType, BaseCallBack callBack, Object... args) {
        Log.d("BaseLib3", "callPlugin  funcType : " + funcType);
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, callBack, new Object[]{activity, funcType, args});
    }

    /**
     * Uses the CALL_AD node, passing the activity first plus the ad parameter string, rather than
     * the AT_CALL_EXTEND_FUNCTION layout.
     */
    public void callAD(Activity activity, int funcType, String adParams, BaseCallBack callBack, Object... args) {
        Log.d("BaseLib3", "callPlugin  funcType : " + funcType);
        PluginManager.getInstance().dispatch(activity, PluginNode.CALL_AD, funcType, adParams, callBack, args);
    }

    public String callFunction(Activity activity, int funcType) {
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType);
        // Plugins are notified before the adapter runs, and the returned string comes only from
        // the adapter.
        return this.adapterFactory.adtExtend().callFunction(activity, funcType);
    }

    public void callFunctionWithParams(Activity activity, int funcType, Object... args) {
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType, args);
        this.adapterFactory.adtExtend().callFunctionWithParams(activity, funcType, args);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... args) {
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType, args);
        // For real-name registration, plugins additionally receive the current user info under function 10087
        if (funcType == FuncType.REAL_NAME_REGISTER) {
            PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, 10087, new Object[]{User.getInstance().getUserInfo()});
        }
        // The adapter runs last, so plugins have already seen the request, and for real-name
        // registration the user info, before the channel acts on it.
        this.adapterFactory.adtExtend().callFunctionWithParamsCallBack(activity, funcType, callBack, args);
    }
}
