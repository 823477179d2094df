/*
 * Stand-in for the NetEase NIM SDK (the IM service), doing the work locally: the "server" is the
 * in-memory com.tortezo.stubs.im.ImServer and the client is com.tortezo.stubs.im.ImClient.
 * Only the members this app calls are here.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tortezo.stubs.im.ImClient;

/**
 * Entry point. config() is the "process start" of the SDK: it makes a fresh client (dropping the one
 * of an earlier start, as a new process would) and logs in automatically when given a LoginInfo.
 */
public final class NIMClient {
    private static ImClient client;
    private static SDKOptions options;

    private NIMClient() {
    }

    public static synchronized void config(Context context, LoginInfo info, SDKOptions sdkOptions) {
        if (client != null) {
            client.shutdown();
        }
        options = sdkOptions;
        client = new ImClient();
        if (info != null) {
            client.login(info);
        }
    }

    /** Starts the SDK in the main process; here it only makes sure a client exists. */
    public static synchronized void initSDK() {
        client();
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        ImClient c = client();
        if (clazz.isInstance(c)) {
            return clazz.cast(c);
        }
        throw new IllegalArgumentException("no such NIM service: " + clazz.getName());
    }

    private static ImClient client() {
        if (client == null || !client.isAttached()) {
            client = new ImClient();
        }
        return client;
    }
}
