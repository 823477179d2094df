/*
 * Raises the read timeout for requests whose path is listed in a fixed map, leaving every other
 * request on the client's configured timeouts.
 */
package com.tortezo.qykf.data.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * 在外层build okHttp的实例的时候，设置了在OkHttpClient中设置了默认的各个超时时长
 * 在这个 DynamicTimeoutInterceptor 中，通过判断请求的路径，给特定的请求打开超时限制
 * </p>
 */

class DynamicTimeoutInterceptor implements Interceptor {
    private final Map<String, Integer> apiTimeoutMap = new HashMap<>();

    DynamicTimeoutInterceptor() {
        apiTimeoutMap.put("/community/articleSearch", 30);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // getPath excludes host and query, and the map lookup is exact, so only
        // /community/articleSearch gets a 30-second read timeout; a trailing slash or different
        // casing falls back to the default.
        String apiPath = request.url().url().getPath();
        Integer timeout = apiTimeoutMap.get(apiPath);
        if (timeout != null) {
            return chain.withReadTimeout(timeout, TimeUnit.SECONDS)
                    .proceed(request);
        }
        return chain.proceed(request);
    }
}
