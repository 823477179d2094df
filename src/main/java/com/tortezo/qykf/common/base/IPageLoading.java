/*
 * Contract for showing and dismissing a PaiProgressDialog; BaseFragment forwards every call to its
 * activity when the activity implements it.
 */
package com.tortezo.qykf.common.base;

import androidx.annotation.StringRes;

import com.tortezo.qykf.common.dialog.PaiProgressDialog;

public interface IPageLoading {

  void loading(@StringRes int promptRes, boolean cancelable);

  void loading(CharSequence prompt, boolean cancelable);

  void dismissLoading();

  void loading(CharSequence prompt, boolean canceledOnTouchOutside,
      boolean cancelable);

  PaiProgressDialog getLoading();

}
