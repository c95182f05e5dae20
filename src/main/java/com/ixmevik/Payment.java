/*
 * Billing call of the channel SDK, handed to the channel's pay adapter. The result reaches the
 * PayNotifier set on Platform.
 */
package com.ixmevik;

import android.app.Activity;

import com.ixmevik.entity.GameRoleInfo;
import com.ixmevik.entity.OrderInfo;
import com.ixmevik.utility.AdapterFactoryProvider;

public class Payment {
    private static Payment instance = null;

    public static Payment getInstance() {
        if (Payment.instance == null) {
            Payment.instance = new Payment();
        }
        return Payment.instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        AdapterFactoryProvider.create().adtPay().pay(activity, orderInfo, gameRoleInfo);
    }
}
