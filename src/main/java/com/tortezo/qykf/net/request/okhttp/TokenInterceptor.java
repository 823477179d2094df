/*
 * Passes the request on and, for successful JSON responses, buffers the whole body and reads a
 * copy as text to parse it into BaseBean. The response given back is the one received, and any
 * failure while inspecting it is only logged.
 */
package com.tortezo.qykf.net.request.okhttp;

import com.google.gson.Gson;
import com.tortezo.qykf.model.net.base.BaseBean;
import com.tortezo.qykf.util.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 描述：响应拦截器，读取并解析 JSON 响应体
 */

public class TokenInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request.body();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        try {
            // Only 2xx responses are inspected; others go back at once.
            if (!response.isSuccessful()) return response;

            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes loads the entire body into the source's buffer.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            //获取content的编码
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();

            // Non-JSON content types return early; with no content type the body falls through and
            // is decoded as UTF-8.
            if (responseBody != null && responseBody.contentType() != null) {
                if (!contentType.toString().contains("application/json")) {
                    return response;
                }
            }

            if (contentType != null) {
                // A header such as "application/json; charset=GBK" yields GBK, and UTF-8 is used
                // when no charset is given.
                charset = contentType.charset(UTF8);
            }

            //获取content
            String bodyResult = buffer.clone().readString(charset);
            // The text came from a clone of the buffer, so the original body stays unread for the
            // caller; a body containing "<html>" is not parsed.
            if (bodyResult.contains("<html>")) {
                return response;
            }

            // Malformed JSON throws here and ends in the catch below, which still returns the
            // response.
            BaseBean bean = new Gson().fromJson(bodyResult, BaseBean.class);
        } catch (Exception e) {
            LogUtil.d("网络请求出错 = " + e);
        }
        return response;
    }
}
