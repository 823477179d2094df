/*
 * Downloads a URL into a file with Retrofit, OkHttp and RxJava, and reports to an optional
 * DownloadListener. initNet builds one Retrofit instance per object, with a DownloadInterceptor
 * that receives the same listener and a five-minute read timeout. download calls onStartDownload
 * on the caller's thread, runs the request on the io scheduler, writes the stream on the
 * computation scheduler, and then reports finish or failure on the main thread.
 */
package com.tortezo.qykf.common.download;

import com.tortezo.qykf.common.rx.ErrorSubscriber;
import com.tortezo.qykf.env.PaiEnvConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadUtils {

    /**
     * Null when the no-argument constructor is used; every callback site checks for null first.
     */
    private DownloadListener listener;
    private DownloadInterceptor mInterceptor;
    private Retrofit retrofit;

    public DownloadUtils() {
        initNet();
    }
    public DownloadUtils(DownloadListener listener) {
        // Must be assigned before initNet, because the interceptor is built from this field there.
        this.listener = listener;
        initNet();
    }



    private void initNet() {
        mInterceptor = new DownloadInterceptor(listener);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(mInterceptor)
                //设置重试
                .retryOnConnectionFailure(true)
                // 设置超时
                .readTimeout(5, TimeUnit.MINUTES);

        retrofit = new Retrofit.Builder()
                .baseUrl(PaiEnvConfig.BASE_API)
                .client(client.build())
                // addCallAdapterFactory 支持RxJava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void download(String url, File file) {
     if (listener!=null) {
         listener.onStartDownload();
        }
        retrofit.create(DownloadService.class)
                .download(url)
                .subscribeOn(Schedulers.io()) //请求网络 在调度者的io线程
                .unsubscribeOn(Schedulers.io())
                 .map(ResponseBody::byteStream)
                 .observeOn(Schedulers.computation()) //子线程处理流
                .doOnNext(inputStream -> writeFile(inputStream, file))
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程更新UI
                .subscribe(ErrorSubscriber.log(inputStream -> {
                    // The value received here is the already closed stream, and it is not used;
                    // only completion is reported.
                    if (listener != null) {
                        listener.onFinishDownload();
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * An existing file is deleted and rewritten in 1 KB chunks. A failed open reaches onFail on the
     * writing thread; a failed read or write reaches it on the main thread. The input stream is always closed.
     */
    private void writeFile(InputStream stream, File file) {
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] bytes = new byte[1024];
            int length;
            while ((length = stream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, length);
            }
        }catch (FileNotFoundException e){
            if (listener != null) {
                listener.onFail("FileNotFoundException");
            }
        } catch (IOException e) {
            throw new RuntimeException("IOException", e);
        }finally {
            if (stream!=null){
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
