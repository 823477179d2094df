/*
 * Holds one app-wide Retrofit service for Apis, built lazily on the first getApis call from the
 * Application and base URL that init stores. Requests pass through timeout and common-header
 * interceptors, then a check that turns any non-2xx HTTP status into ApiGatewayException. Reply
 * bodies go through Gson and a wrapper that rejects BaseResponse replies whose code is not OK.
 * init must run before the first getApis, since the client reads both values only once, when it is
 * built.
 */
package com.tortezo.qykf.data.http;

import android.app.Application;
import android.text.TextUtils;

import com.tortezo.qykf.data.reponse.BaseResponse;
import com.tortezo.qykf.env.PaiEnvConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of {@link Apis} on first use, against PaiEnvConfig.BASE_API. A reply
 * whose code is not OK arrives as an {@link ApiException}, an HTTP error status as an
 * {@link ApiGatewayException}.
 */
public class ApiHelper {

    private static final ApiHelper INSTANCE = new ApiHelper();

    private Application application;
    /**
     * Cached service. Once it is built, later changes to BASE_API or application do not reach it.
     */
    private Apis apis;

    private ApiHelper() {
    }

    public static ApiHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Without a host set beforehand, the release host is taken.
     */
    public void init(Application application) {
        this.application = application;
        if (TextUtils.isEmpty(PaiEnvConfig.BASE_API)) {
            PaiEnvConfig.BASE_API = PaiEnvConfig.API_HOST_RELEASE;
        }
    }

    /**
     * Static synchronized locks on the class, so two threads making the first call still build
     * only one client.
     */
    public static synchronized Apis getApis() {
        if (INSTANCE.apis == null) {
            INSTANCE.apis = INSTANCE.createRetrofit().create(Apis.class);
        }
        return INSTANCE.apis;
    }

    private Retrofit createRetrofit() {
        // MyTimeoutInterceptor reads headers that CommonHeaderInterceptor replaces, so it runs first.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new MyTimeoutInterceptor())
                .addInterceptor(new DynamicTimeoutInterceptor())
                .addInterceptor(new CommonHeaderInterceptor(application))
                .addInterceptor(chain -> {
                    // Added last, this is the innermost application interceptor. It sees each raw
                    // reply first, and its exception passes back out through the interceptors
                    // added before it.
                    Response response = chain.proceed(chain.request());
                    if (!response.isSuccessful()) {
                        // Closes the body so the connection is released, since the thrown error
                        // means nothing will read it.
                        response.close();
                        throw new ApiGatewayException(response.code());
                    }
                    return response;
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(PaiEnvConfig.BASE_API)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new ResponseConverterFactory(GsonConverterFactory.create()))
                .build();
    }

    /**
     * Gson does the parsing; a parsed reply with a code other than OK becomes an ApiException.
     */
    private static final class ResponseConverterFactory extends Converter.Factory {

        private final GsonConverterFactory gson;

        ResponseConverterFactory(GsonConverterFactory gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Gson's converter for this type is looked up once here. The lambda below wraps it and
            // runs for each reply body.
            Converter<ResponseBody, ?> converter = gson.responseBodyConverter(type, annotations, retrofit);
            return body -> {
                Object value = converter.convert(body);
                // Reply types that are not BaseResponse pass through unchecked. An empty or null
                // msg falls back to the default error text.
                if (value instanceof BaseResponse && ((BaseResponse<?>) value).code != ApisConstant.OK) {
                    BaseResponse<?> response = (BaseResponse<?>) value;
                    throw new ApiException(response.code, TextUtils.isEmpty(response.msg) ? ApisConstant.DEFAULT_ERROR_MSG : response.msg);
                }
                return value;
            };
        }

        @Override
        public Converter<?, okhttp3.RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                      Annotation[] methodAnnotations, Retrofit retrofit) {
            // Request bodies are serialized by Gson unchanged.
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
