/*
 * Channel billing; Payment.pay passes its activity, order and role here unchanged.
 */
package com.ixmevik.apiadapter;

import android.app.Activity;

import com.ixmevik.entity.GameRoleInfo;
import com.ixmevik.entity.OrderInfo;

public interface IPayAdapter {
    void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
