/*
 * Payment result; cancel carries only orderId, failure adds a code and message, success adds
 * cpOrderId and productId.
 */
package com.ixmevik.notifier;

public interface PayNotifier {
    void onSuccess(String orderId, String cpOrderId, String productId);

    void onCancel(String orderId);

    void onFailed(String orderId, String errorCode, String errorMessage);
}
