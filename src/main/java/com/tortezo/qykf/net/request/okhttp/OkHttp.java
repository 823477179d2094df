package com.tortezo.qykf.net.request.okhttp;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp clients of the other version's Retrofit services: the API's, with the common headers
 * and the reply check, and a plain one for the AI config files.
 */
public class OkHttp {

    public static OkHttpClient getDefaultOkHttpClient(Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TokenInterceptor())
                .build();
    }

    public static OkHttpClient getReadJsonFileOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }
}
