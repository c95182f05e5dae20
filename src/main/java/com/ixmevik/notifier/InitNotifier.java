/*
 * Sdk.init result; Sdk itself reports an empty code or key as "-1".
 */
package com.ixmevik.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String errorCode, String errorMessage);
}
