/*
 * Exit result: success, or failure with a code and message.
 */
package com.ixmevik.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String errorMessage);
}
