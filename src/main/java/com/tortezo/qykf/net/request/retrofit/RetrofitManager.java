/*
 * Builds two Retrofit clients on first use and hands them out through static getters, so every
 * caller shares the same instances. One targets the app's main API with Gson parsing and the
 * default OkHttp client; the other targets the action config file host with its own converter and
 * client. Both return RxJava 2 types from service calls.
 */
package com.tortezo.qykf.net.request.retrofit;

import com.tortezo.qykf.App;
import com.tortezo.qykf.env.PaiEnvConfig;
import com.tortezo.qykf.net.request.okhttp.OkHttp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *  @brief Retrofit请求管理类
 */
public class RetrofitManager {
    private final static String TAG = "RetrofitManager";

    private static RetrofitManager instance = null;
    private Retrofit mRetrofit, mAiConfigRetrofit;

    /**
     * Double-checked locking: the outer test skips the lock once the manager exists, and the inner
     * test stops two racing threads from each building one.
     */
    private static RetrofitManager getInstance(){
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }
    private RetrofitManager(){
        // Retrofit requires a base URL that ends in "/", and the "app/" suffix makes relative
        // endpoint paths resolve beneath it.
        mRetrofit = new Retrofit.Builder().baseUrl(PaiEnvConfig.BASE_API + "app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttp.getDefaultOkHttpClient(App.app)).build();
        mAiConfigRetrofit = new Retrofit.Builder().baseUrl(ActionConfigFileBaseURL)
                .addConverterFactory(AiConfigFileConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttp.getReadJsonFileOkHttpClient()).build();
    }

    public static Retrofit getRetrofit() {
        return getInstance().mRetrofit;
    }
    public static Retrofit getAiConfigRetrofit() {
        return getInstance().mAiConfigRetrofit;
    }

    public static final String ActionConfigFileBaseURL = "http://config-cdn.example/actions/configs/knee_joint/";
}
