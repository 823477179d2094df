/*
 * Stand-in for okhttputils (not served): a GET request's url and tag; build() makes the call that
 * execute() runs, handing the answer to the callback.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetBuilder {

    private final OkHttpClient client;
    private String url;
    private Object tag;

    public GetBuilder(OkHttpClient client) {
        this.client = client;
    }

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetBuilder build() {
        return this;
    }

    /**
     * Callbacks here run on OkHttp's worker thread with id 0, whereas okhttputils posts them to
     * the main thread with the builder's id.
     */
    public void execute(FileCallBack callback) {
        Request request = new Request.Builder().url(url).tag(tag).build();
        callback.onBefore(request, 0);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    callback.onResponse(callback.saveFile(response), 0);
                } catch (IOException e) {
                    callback.onError(call, e, 0);
                }
            }
        });
    }
}
