/*
 * A channel's adapters. AdapterFactoryProvider creates the one that the channel config names.
 */
package com.ixmevik.apiadapter;

public interface IAdapterFactory {
    IActivityAdapter adtActivity();

    ISdkAdapter adtSdk();

    IUserAdapter adtUser();

    IPayAdapter adtPay();

    IExtendAdapter adtExtend();
}
