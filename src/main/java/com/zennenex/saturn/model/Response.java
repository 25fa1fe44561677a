/*
 * Generic envelope that Gson fills from a reply holding a "response" array of CODE/MESSAGE status
 * entries and a "data" payload of type T; MapFragment tests the first entry's code against "200".
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

public class Response<T> {

    @SerializedName("response")
    private Error[] response;

    @SerializedName("data")
    private T data;

    public Error[] getResponse() {
        return response;
    }

    public T getData() {
        return data;
    }

    public static class Error {

        @SerializedName("CODE")
        private String code;

        @SerializedName("MESSAGE")
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
