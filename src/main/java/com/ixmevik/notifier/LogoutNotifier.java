/*
 * Logout result: success, or failure with a code and message.
 */
package com.ixmevik.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String errorMessage);
}
