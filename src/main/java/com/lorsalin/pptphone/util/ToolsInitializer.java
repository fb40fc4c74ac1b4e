/*
 * Holds one shared OkHttpClient whose only interceptor passes each outgoing request through
 * rebase. init builds a new client on every call and, given a context, registers it as Glide's
 * loader for URL images. getClient builds the client lazily without touching Glide. Both methods
 * lock on the class, so two racing first calls still produce one client.
 */
package com.lorsalin.pptphone.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the one OkHttpClient the app's requests go through (RxHttp, the video listings and, once
 * init has a context, Glide's image loads). When the system property app.api.base is set (for
 * example http://127.0.0.1:43125), every request is sent to that base with its path and query
 * kept; unset, requests go where the code says.
 */
public class ToolsInitializer {
    public static final String API_BASE_PROPERTY = "app.api.base";

    private static OkHttpClient client;

    public static synchronized void init(Context context) {
        // A later init replaces this field, but callers that kept the earlier client go on using
        // it.
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(rebase(chain.request())))
                .build();
        // getClient passes null, so a lazily built client reaches Glide only once init runs with a
        // real context.
        if (context != null) {
            Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        }
    }

    /**
     * Returns the client built by init, building it first if init has not run.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            init(null);
        }
        return client;
    }

    /**
     * The property is read on each request, so it may be set after the client was built.
     */
    private static Request rebase(Request request) {
        String base = System.getProperty(API_BASE_PROPERTY);
        // An empty property counts as unset, and the request goes out unchanged.
        if (base == null || base.isEmpty()) {
            return request;
        }
        HttpUrl baseUrl = HttpUrl.get(base);
        HttpUrl url = request.url();
        // The query is written again name by name with the same names and values: the app sends
        // a raw "%@" (categoryItemId=%@), which the stand-in server's URI parser rejects unescaped.
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .query(null);
        // The names and values come back decoded and are encoded afresh by addQueryParameter, so a
        // literal '%' goes out as %25. Order and repeated names are kept.
        for (int i = 0; i < url.querySize(); i++) {
            builder.addQueryParameter(url.queryParameterName(i), url.queryParameterValue(i));
        }
        return request.newBuilder().url(builder.build()).build();
    }
}
