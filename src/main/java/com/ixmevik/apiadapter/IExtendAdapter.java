/*
 * isFunctionSupported tells whether an int funcType is available; the call methods run it with no
 * arguments, with args, or with args and a BaseCallBack.
 */
package com.ixmevik.apiadapter;

import android.app.Activity;

import com.ixmevik.BaseCallBack;

public interface IExtendAdapter {
    boolean isFunctionSupported(int funcType);

    String callFunction(Activity activity, int funcType);

    void callFunctionWithParams(Activity activity, int funcType, Object... args);

    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... args);
}
