/*
 * Channel sign-in operations behind User; getUserInfo returns the signed-in user, or null when
 * nobody is.
 */
package com.ixmevik.apiadapter;

import android.app.Activity;

import com.ixmevik.entity.GameRoleInfo;
import com.ixmevik.entity.UserInfo;

public interface IUserAdapter {
    void login(Activity activity);

    void logout(Activity activity);

    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole);

    UserInfo getUserInfo();
}
