/*
 * An OkHttp interceptor that rebuilds each outgoing request with a fixed set of common headers,
 * adds device details when XCUtil.isPrivacyInfo() is true, and passes the result down the chain.
 * If building the headers throws, the catch starts again from the original request, and its device
 * branch leaves out AndroidID. Because addHeader appends instead of replacing, every request
 * carries both Content-Type values.
 */
package com.tortezo.qykf.net.request.okhttp;

import com.blankj.utilcode.util.DeviceUtils;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.util.XCUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：请求头拦截器
 */

public class HeaderInterceptor implements Interceptor {
    private static final String TAG = "HeaderInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Exceptions raised while adding headers are caught inside addHeaders, so a request is
        // always produced here.
        Request request = addHeaders(chain);
        try {
            return chain.proceed(request);
        } catch (RuntimeException e) {
            // Failures from later interceptors or the network are printed and rethrown as they
            // are, so the caller still receives them.
            e.printStackTrace();
            throw e;
        }
    }

    private Request addHeaders(Chain chain) {
        Request request;
        try {
            //添加一些公共的header
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader("Content-Type", "Application/json")
                    .addHeader("Accept", "*/*")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Cookie", "add cookies here")
                    .addHeader("os", "Android");

            // Device headers are added only when this check passes; otherwise the request gets
            // just the common set.
            if (XCUtil.isPrivacyInfo()) {
                request = builder.addHeader("manufacturer", DeviceUtils.getManufacturer())//手机制造商
                        .addHeader("osVersionCode", String.valueOf(DeviceUtils.getSDKVersionCode()))//SDK 版本号
                        .addHeader("AndroidID", DeviceUtils.getAndroidID())//Android ID
                        .addHeader("osVersionName", String.valueOf(DeviceUtils.getSDKVersionName()))//SDK 版本名
                        .build();
            } else {
                request = builder.build();
            }
        } catch (Exception e) {
            LogUtil.d(TAG + "发生了异常:" + e.getMessage());
            e.printStackTrace();
            //添加一些公共的header
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader("Content-Type", "Application/json")
                    .addHeader("Accept", "*/*")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Cookie", "add cookies here")
                    .addHeader("os", "Android");

            // Same headers as the first attempt, minus AndroidID; a second throw here is not
            // caught and leaves the interceptor.
            request = XCUtil.isPrivacyInfo() ?
                    builder.addHeader("manufacturer", DeviceUtils.getManufacturer())//手机制造商
                            .addHeader("osVersionCode", String.valueOf(DeviceUtils.getSDKVersionCode()))//SDK 版本号
                            .addHeader("osVersionName", String.valueOf(DeviceUtils.getSDKVersionName()))//SDK 版本名
                            .build() :
                    builder.build();
        }
        return request;
    }

    String getToken() {
        return "储存的Token";
    }
}
