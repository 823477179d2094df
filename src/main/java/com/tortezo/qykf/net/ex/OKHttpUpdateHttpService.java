/*
 * Downloads update packages for the XUpdate library through OkHttpUtils. download first checks the
 * URL. It then issues a GET tagged with that URL and saves the response into a file named fileName
 * under path. Start, progress, error and finished-file events go to the library's
 * DownloadCallback. cancelDownload cancels by the same URL tag, so it must receive exactly the
 * string that was passed to download.
 */
package com.tortezo.qykf.net.ex;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.util.LogUtil;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private static final String TAG = "OKHttpUpdateHttpService";

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {

    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {

    }


    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        LogUtil.d("更新 安装包:" + url + ",path=" + path + ",fileName=" + fileName);

        // An empty or null URL shows a toast and returns, so the DownloadCallback receives neither
        // onStart nor onError.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("安装包下载地址为空");
            return;
        }
        LogUtil.d("更新:" + !url.startsWith("http") +",更新1="+ !url.startsWith("https"));
        if (!url.startsWith("http") && !url.startsWith("https")) {
            ToastUtils.showShort("非法的安装包下载地址");
            return;
        }

        //参数说明:请求地址,path:文件地址,name:文件名称
        // the url doubles as tag so that cancelDownload can find the request
        OkHttpUtils.get()
                .url(url).tag(url).build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress and total are forwarded unchanged to the update library's
                        // progress callback.
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The base onBefore runs first, then onStart tells the library that the
                        // request is about to be sent.
                        super.onBefore(request, id);
                        callback.onStart();
                    }
                });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        // Finds the request through the tag set in download, so url must equal the string used
        // there or nothing is cancelled.
        OkHttpUtils.getInstance().cancelTag(url);
    }

    private Map<String, String> transform(Map<String, Object> params) {
        Map<String, String> map = new TreeMap<>();

        Set<Map.Entry<String, Object>> entrys = params.entrySet();
        for (Map.Entry<String, Object> entry : entrys) {
            map.put(entry.getKey(), entry.getValue().toString());
        }
        return map;
    }
}
