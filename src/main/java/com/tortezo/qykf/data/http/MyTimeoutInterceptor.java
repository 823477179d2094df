/*
 * Lets an individual request override its connect, read and write timeouts by carrying millisecond
 * values in the CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers; when a header is absent,
 * that timeout keeps the chain's current value.
 */
package com.tortezo.qykf.data.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyTimeoutInterceptor implements  Interceptor{
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取到之前设置的默认的超时值
        int connectTimeout = chain.connectTimeoutMillis();//连接超时时间（ms为单位）
        int readTimeout = chain.readTimeoutMillis();//读超时时间（ms为单位）
        int writeTimeout = chain.writeTimeoutMillis();//写超时时间（ms为单位）
        //定义最后的超时值
        int fConnect;
        int fRead;
        int fWrite;

        Request request = chain.request();
        // The header values are only read, not removed, so they also go out to the server with the
        // request.
        String connect = request.header(CONNECT_TIMEOUT);
        String read = request.header(READ_TIMEOUT);
        String write = request.header(WRITE_TIMEOUT);

        //如果设置了自定义的超时时间，接口就用定义好的，否则用默认的超时时间
        fConnect = !TextUtils.isEmpty(connect) ? getTimeout(connect) : connectTimeout;
        fRead = !TextUtils.isEmpty(read) ? getTimeout(read) : readTimeout;
        fWrite = !TextUtils.isEmpty(write) ? getTimeout(write) : writeTimeout;

        //重建chain
        return chain
                .withConnectTimeout(fConnect, TimeUnit.MILLISECONDS)
                .withReadTimeout(fRead, TimeUnit.MILLISECONDS)
                .withWriteTimeout(fWrite, TimeUnit.MILLISECONDS)
                .proceed(request);
    }

    private int getTimeout(String timeout){
        try {
            return Integer.parseInt(timeout);
        }catch (Exception e){
            e.printStackTrace();
        }

        return 5000;
    }
}
