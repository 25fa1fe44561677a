/*
 * Callback pair for a request: string data on success, or an error code and message.
 */
package com.zennenex.saturn.listener;

public interface ApiListener {
    void onSuccess(String data);
    void onError(String code,String message);
}
