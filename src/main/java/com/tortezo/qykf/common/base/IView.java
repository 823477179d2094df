/*
 * View side of the MVP pair. It adds the toast methods, an error-view hook and context access,
 * plus static helpers that replace a fragment in a container.
 */
package com.tortezo.qykf.common.base;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortezo.qykf.R;

public interface IView extends IShowToast {

  /**
   * Activities get themselves back. Other implementations get null unless they supply getContext,
   * as Fragment does.
   */
  default Context getContext() {
    if (this instanceof Context) {
      return (Context) this;
    }
    return null;
  }

  default void onMainApiError(String msg, Throwable e) {

  }

  void showErrorView(CharSequence msg, int errorType);

  static void replaceFragment(FragmentManager fm, Fragment fragment, @IdRes int containerViewId) {
    replaceFragment(fm, fragment, containerViewId, true, true);
  }

  static void replaceFragment(FragmentManager fm, Fragment fragment, @IdRes int containerViewId,
                              boolean addToBackStack, boolean animation) {
    if (fm != null) {
      FragmentTransaction ft = fm.beginTransaction();
      if (animation) {
        ft.setCustomAnimations(R.anim.r_l_in, R.anim.r_l_out, R.anim.l_r_in, R.anim.l_r_out);
      }
      // The simple class name is both the fragment tag and the back-stack entry name, so two
      // fragments of the same class share a tag.
      String simpleName = fragment.getClass().getSimpleName();
      ft.replace(containerViewId, fragment, simpleName);
      if (addToBackStack) {
        ft.addToBackStack(simpleName);
      }
      // commitAllowingStateLoss does not throw after onSaveInstanceState, but a change committed
      // then can be lost when the state is restored.
      ft.commitAllowingStateLoss();
    }
  }
}
