/*
 * Error handler for RxJava streams. It maps the throwable to a short user message, shows that
 * message as a toast, prints the stack trace and then hands the throwable to the subclass's logic.
 */
package com.tortezo.qykf.net.request.rx;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @brief 弹窗提示异常信息并输出
 */
public abstract class NoticeConsumer implements Consumer<Throwable> {
    private static final String TAG = "NoticeConsumer";

    @Override
    public void accept(Throwable throwable) throws Exception {
        String err;
        // The branches are tested in order and the first match wins, so a throwable that is an
        // instance of more than one listed type gets the earlier message.
        if (throwable == null) {
            err = "出错了(>_<)";
        } else if (throwable instanceof java.net.ConnectException
                || throwable instanceof TimeoutException
                || throwable instanceof NetworkErrorException) {
            // Connection and timeout failures are split by the current connectivity: a connected
            // device gets the network-error text, and a disconnected one gets the no-network text.
            if (NetworkUtils.isConnected()) {
                err = "网络异常";
            } else {
                err = "无网络";
            }
        } else if (throwable instanceof RxException) {
            err = "Rx错了";
        } else if (throwable instanceof UnknownHostException) {
            err = "未知服务器错误";
        } else if (throwable instanceof SocketTimeoutException) {
            err = "请求超时";
        } else if (throwable instanceof JSONException) {
            err = "解析错误";
        } else if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            if (e.code() == 500) {
                err = "服务器内部错误";
            } else if (e.code() == 404) {
                err = "404:接口不存在";
            } else {
                // Any other status code keeps its number in the text, so a 403 becomes "403:网络错误".
                err = e.code() + ":网络错误";
            }
        } else if (throwable instanceof JsonSyntaxException) {
            err = "字段类型错误";
        } else if (throwable instanceof IllegalArgumentException) {
            err = "参数错误";
        } else {
            // The fallback uses the throwable's own message and replaces it only when it contains
            // one of two known substrings. A null or empty message is passed to the toast
            // unchanged.
            err = throwable.getMessage();
            if (!TextUtils.isEmpty(err)) {
                if (err.contains("server error")) {
                    err = "获取服务器数据失败";
                } else if (err.contains("没有和正时车型关联")) {
                    err = "车型未关联";
                }
            }
        }

        ToastUtils.showShort(err);
        throwable.printStackTrace();
        logic(throwable);
    }

    protected abstract void logic(Throwable throwable);
}
