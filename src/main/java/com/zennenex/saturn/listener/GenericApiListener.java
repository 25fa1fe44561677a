/*
 * Typed callback pair: success gets a Response wrapping an array of T, and failure gets a code and
 * message.
 */
package com.zennenex.saturn.listener;

import com.zennenex.saturn.model.Response;

public interface GenericApiListener<T> {
    void onSuccess(Response<T[]> response);
    void onError(String code,String message);
}
