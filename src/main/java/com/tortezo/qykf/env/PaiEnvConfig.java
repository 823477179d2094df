/*
 * Holds the debug and release API hosts, plus a mutable base address that starts empty.
 */
package com.tortezo.qykf.env;

public final class PaiEnvConfig {

    public static final String API_HOST_DEBUG = "https://api-debug.example/";
    public static final String API_HOST_RELEASE = "https://api-release.example/";

    /**
     * Public and non-final, so other code can assign it at runtime.
     */
    public static String BASE_API = "";
    // 1 debug环境
    public static final int ENVIRONMENT_DEBUG = 1;
    // 2 正式环境
    public static final int ENVIRONMENT_RELEASE = 2;


    private PaiEnvConfig() {
    }
}
