/*
 * Plugs into Glide at startup: builder options stay at Glide's defaults, and URL image loads are
 * sent through the app's OkHttp client.
 */
package com.zennenex.saturn.helper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Glide's image loads go through Util.getOkHttpClient(), like the app's other HTTP calls
 * (registered in the manifest).
 */
public class ImageLoadingModule implements GlideModule {

    /**
     * Leaves cache, decode and other builder settings at Glide's defaults.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The factory's call lambda asks Util.getOkHttpClient() for a client on every request
        // rather than holding one.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(request -> Util.getOkHttpClient().newCall(request)));
    }
}
