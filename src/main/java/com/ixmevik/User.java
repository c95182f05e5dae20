/*
 * Sign-in calls of the channel SDK, handed to the channel's user adapter. Results reach the
 * Login, Logout and SwitchAccount notifiers set on Platform.
 */
package com.ixmevik;

import android.app.Activity;

import com.ixmevik.apiadapter.IUserAdapter;
import com.ixmevik.entity.GameRoleInfo;
import com.ixmevik.entity.UserInfo;
import com.ixmevik.utility.AdapterFactoryProvider;

public class User {
    private static User instance = null;

    public static User getInstance() {
        if (User.instance == null) {
            User.instance = new User();
        }
        return User.instance;
    }

    private IUserAdapter userAdapter() {
        return AdapterFactoryProvider.create().adtUser();
    }

    public void login(Activity activity) {
        userAdapter().login(activity);
    }

    public void logout(Activity activity) {
        userAdapter().logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        userAdapter().setGameRoleInfo(activity, gameRoleInfo, isCreateRole);
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public UserInfo getUserInfo() {
        return userAdapter().getUserInfo();
    }
}
