/*
 * Two-method callback with variadic Object arguments, which Extend hands to plugin dispatch and
 * the channel adapter.
 */
package com.ixmevik;

public interface BaseCallBack {
    public void onSuccess(Object... args);

    public void onFailed(Object... args);
}
