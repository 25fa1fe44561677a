/*
 * Sends requests through the shared OkHttp client from Util without blocking, and reports each
 * result to an ApiListener as the raw body text or an error code and message. The generic variants
 * wrap the caller's listener so the body is parsed with Gson into a Response first. Callbacks are
 * posted to the main looper, except in genericGetBackgroundThread, where they run on OkHttp's
 * callback thread. Only postBody hands back its Call, so only multipart uploads can be cancelled
 * by the caller.
 */
package com.zennenex.saturn.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiRequest {

    public static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiRequest(Context context) {
    }

    public void get(String url, ApiListener listener) {
        send(new Request.Builder().url(url).build(), listener, true);
    }

    public void post(String url, String json, ApiListener listener) {
        send(new Request.Builder().url(url).post(RequestBody.create(json, MEDIA_TYPE_JSON)).build(), listener, true);
    }

    /**
     * Cancelling the returned Call suppresses the error callback, because onFailure returns early
     * for cancelled calls.
     */
    public Call postBody(String url, MultipartBody body, ApiListener listener) {
        return send(new Request.Builder().url(url).post(body).build(), listener, true);
    }

    public void genericGet(String url, GenericApiListener listener, Class<?> dataType) {
        send(new Request.Builder().url(url).build(), parsing(listener, dataType), true);
    }

    /**
     * The listener runs on OkHttp's worker thread here, so it must not touch views directly.
     */
    public void genericGetBackgroundThread(String url, GenericApiListener listener, Class<?> dataType) {
        send(new Request.Builder().url(url).build(), parsing(listener, dataType), false);
    }

    public void genericPost(String url, String json, GenericApiListener listener, Class<?> dataType) {
        send(new Request.Builder().url(url).post(RequestBody.create(json, MEDIA_TYPE_JSON)).build(),
                parsing(listener, dataType), true);
    }

    private ApiListener parsing(GenericApiListener listener, Class<?> dataType) {
        // A null dataType parses into a raw Response; otherwise the type becomes
        // Response<dataType>, so Gson builds objects of that class for the type argument instead
        // of its default maps.
        Type type = dataType == null ? Response.class : TypeToken.getParameterized(Response.class, dataType).getType();
        return new ApiListener() {
            @Override
            public void onSuccess(String data) {
                Response response;
                // Gson reports malformed JSON as runtime exceptions, and these become a
                // PARSE_EXCEPTION error rather than a crash on the callback thread.
                try {
                    response = new Gson().fromJson(data, type);
                } catch (RuntimeException e) {
                    listener.onError("PARSE_EXCEPTION", "Unable to parse response");
                    return;
                }
                listener.onSuccess(response);
            }

            @Override
            public void onError(String code, String message) {
                listener.onError(code, message);
            }
        };
    }

    private Call send(Request request, ApiListener listener, boolean onMainThread) {
        Call call = Util.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // An unresolvable host gets its own code so callers can tell a missing connection
                // from other I/O failures.
                String code = e instanceof UnknownHostException ? "UNKNOWN_HOST_EXCEPTION" : "IO_EXCEPTION";
                deliver(() -> listener.onError(code, e.getMessage()), onMainThread);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read on OkHttp's thread before posting, because it cannot be read
                // later on the main thread; every response that arrives, whatever its status code,
                // goes to onSuccess.
                String body = response.body().string();
                deliver(() -> listener.onSuccess(body), onMainThread);
            }
        });
        return call;
    }

    private void deliver(Runnable runnable, boolean onMainThread) {
        if (onMainThread) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
