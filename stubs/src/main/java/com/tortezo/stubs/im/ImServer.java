/*
 * Stand-in for the IM service (NetEase NIM, which can't be had here). Minimal placeholder so the
 * backend stand-in compiles: it only keeps the accounts registered with it. The full IM stand-in
 * replaces this file.
 */
package com.tortezo.stubs.im;

import java.util.HashMap;
import java.util.Map;

public class ImServer {

    private static final Map<String, String> ACCOUNTS = new HashMap<>();

    public static synchronized void register(String account, String password) {
        ACCOUNTS.put(account, password);
    }
}
