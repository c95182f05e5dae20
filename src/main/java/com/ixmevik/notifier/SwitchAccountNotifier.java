/*
 * Account switch result: the new UserInfo, a failure with code and message, or a cancel.
 */
package com.ixmevik.notifier;

import com.ixmevik.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String errorMessage);

    void onCancel();
}
