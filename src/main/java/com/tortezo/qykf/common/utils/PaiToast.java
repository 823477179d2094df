/*
 * Shows custom-layout toasts built fluently: builder() gives a Builder, buildText gives a
 * TextBuilder holding text, gravity and duration, and TextBuilder.show passes itself through
 * PaiRxScheduler.toMain() to inflate, position and display the toast. The static fields nowToast
 * and toastShownOverrideModel are shared by both showToast overloads. In override mode each new
 * toast cancels the one recorded before it; otherwise toasts are shown without being recorded.
 */
package com.tortezo.qykf.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortezo.qykf.App;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.rx.ErrorSubscriber;
import com.tortezo.qykf.common.rx.PaiRxScheduler;

import io.reactivex.Observable;

public class PaiToast {

    /**
     * Holds the last toast shown in override mode. Toasts shown with override off are never stored
     * here, so a later override-mode toast cannot cancel them.
     */
    private static ToastCompat nowToast;

    private static boolean toastShownOverrideModel = true;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The flag parameter shadows the static field, so a caller can choose the mode for this one
     * toast without changing the global setting.
     */
    public static void showToast(ToastCompat toast, boolean toastShownOverrideModel) {
        if (toastShownOverrideModel) {
            if (nowToast != null) {
                nowToast.cancel();
            }
            nowToast = toast;
            toast.show();
        } else toast.show();
    }

    public static boolean getToastShowOverrideModel() {
        return toastShownOverrideModel;
    }

    public static void setToastShowOverrideModel(boolean toastShownOverrideModel) {
        PaiToast.toastShownOverrideModel = toastShownOverrideModel;
    }

    private PaiToast() {
    }

    private static void showToast(ToastCompat toast) {
        if (toastShownOverrideModel) {
            if (nowToast != null) {
                nowToast.cancel();
            }
            nowToast = toast;
            toast.show();
        } else toast.show();
    }

    private static ToastCompat createToast(Context context, CharSequence text) {
        ToastCompat toast = new ToastCompat(context);
        // Inflated with no parent and with attachToRoot set to false; its TextView
        // layout_toast_text receives the text.
        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_view, null, false);
        TextView tvText = toastView.findViewById(R.id.layout_toast_text);
        tvText.setText(text);
        toast.setView(toastView);
        return toast;
    }

    public static class Builder {

        public TextBuilder buildText(CharSequence text) {
            return new TextBuilder(text);
        }

        public TextBuilder buildText(CharSequence text, int gravity) {
            return new TextBuilder(text, gravity);
        }
    }

    public static class TextBuilder {
        private static final int GRAVITY_X_OFFSET_DIP = 0;
        /**
         * Vertical offset in dip. It is converted to pixels for the given context in show and
         * applied against whatever gravity is set, which is BOTTOM by default.
         */
        private static final int GRAVITY_Y_OFFSET_DIP = 156;

        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private int duration = 0;

        private TextBuilder(CharSequence text) {
            this.text = text;
        }

        private TextBuilder(CharSequence text, int gravity) {
            this.text = text;
            this.gravity = gravity;
        }

        public TextBuilder setTime(int duration) {
            this.duration = duration;
            return this;
        }

        public void show(Context context) {
            // A null context falls back to the app instance from App, and the application context
            // is used in either case.
            if (context == null) context = App.Companion.getApp();
            Context finalContext = context.getApplicationContext();
            Observable.just(this)
                    .compose(PaiRxScheduler.toMain())
                    .subscribe(ErrorSubscriber.log(builder -> {
                        ToastCompat toast = createToast(finalContext, ((TextBuilder) builder).text);
                        toast.setGravity(((TextBuilder) builder).gravity,
                                DisplayUtil.dip2px(finalContext, GRAVITY_X_OFFSET_DIP),
                                DisplayUtil.dip2px(finalContext, GRAVITY_Y_OFFSET_DIP));
                        toast.setDuration(((TextBuilder) builder).duration);
                        showToast(toast);
                    }));
        }
    }

}
