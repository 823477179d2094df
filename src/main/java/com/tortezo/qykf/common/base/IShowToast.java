/*
 * Toast contract taking a string resource or text, optionally with a ToastDuration; BasePresenter
 * forwards each call to its view.
 */
package com.tortezo.qykf.common.base;

import androidx.annotation.StringRes;

public interface IShowToast {

  void showMsg(@StringRes int msgRes);

  void showMsg(@StringRes int msgRes, @ToastDuration int duration);

  void showMsg(CharSequence msg);

  void showMsg(CharSequence msg, @ToastDuration int duration);
}
