/*
 * Attaches the stored access token as an Authorization header to each outgoing OkHttp request:
 * getHeaderMap builds the header set, and intercept applies it before passing the request down the
 * chain.
 */
package com.tortezo.qykf.data.http;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.tortezo.qykf.common.utils.ObjectUtils;
import com.tortezo.qykf.common.utils.SharedUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头的拦截器
 * 用于添加公共的请求头
 */
public class CommonHeaderInterceptor implements Interceptor {

    private static final String KEY_SIGN = "paiSign";
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    /**
     * Reads the token from SharedUtils on every call, so a token saved after login takes effect on
     * the next request without rebuilding the client; a null token makes Headers.of reject the map
     * and the call fails with an exception.
     */
    public static Map<String, String> getHeaderMap(String uri) {
        //头部添加token
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", SharedUtils.getAccessToken());
        return headerMap;
    }

    public CommonHeaderInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder authorizedUrlBuilder = request.url().newBuilder();
        Request.Builder builder = request.newBuilder();

        // headers(...) replaces the request's whole header set, so any header set before this
        // point, including the timeout headers MyTimeoutInterceptor reads if this runs first, is
        // dropped and only Authorization remains.
        builder.headers(Headers.of(getHeaderMap(authorizedUrlBuilder.toString())));

        // The URL is rebuilt unchanged, so only the headers differ from the incoming request.
        HttpUrl url = authorizedUrlBuilder.build();
        request = builder.url(url).build();
        return chain.proceed(request);
    }

    private Map<String, String> getParamsMap(HttpUrl httpUrl) {
        return Stream.ofNullable(httpUrl.queryParameterNames())
                .filter(ObjectUtils::nonNull)
                .collect(Collectors.toMap(s -> s, httpUrl::queryParameter));
    }
}
