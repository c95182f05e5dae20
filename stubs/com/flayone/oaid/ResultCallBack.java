/*
 * Stand-in for the device OAID service's callback.
 */
package com.flayone.oaid;

public interface ResultCallBack {
    void onResult(String oaid);
}
