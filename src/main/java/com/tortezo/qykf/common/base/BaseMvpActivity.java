/*
 * Activity base for MVP screens. preBindView gets the presenter from createPresenter and attaches
 * it with the activity as its view, and onDestroy detaches it before the superclass runs. It also
 * hides the soft keyboard when a touch starts outside the focused EditText.
 */
package com.tortezo.qykf.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tortezo.qykf.common.exception.PaiMvpException;

public abstract class BaseMvpActivity<V extends IView, P extends BasePresenter<V>> extends BaseActivity {

  protected P presenter;

  @Override
  protected void preBindView(Bundle savedInstanceState) {
    super.preBindView(savedInstanceState);
    presenter = createPresenter();
    if (presenter != null) {
      // A null presenter is allowed. A non-null one needs the activity to implement IView;
      // otherwise PaiMvpException is thrown.
      if (this instanceof IView) {
        presenter.attachView((V) this);
      } else {
        throw new PaiMvpException(getClass());
      }
    }

  }

  protected abstract P createPresenter();

  @Override
  protected abstract void bindView(Bundle savedInstanceState);

  @Override
  protected abstract int getContentViewLayout();

  @Override
  protected void onDestroy() {
    if (this.presenter != null) {
      this.presenter.detachView();
    }

    super.onDestroy();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    try {
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        View view = getCurrentFocus();
        // Only the down event is checked, so a drag that starts inside the field keeps the
        // keyboard.
        if (isShouldHideInput(view, ev)) {
          InputMethodManager im = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
          if (im != null) {
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
          }
        }
        return super.dispatchTouchEvent(ev);
      }

      // 必不可少，否则所有的组件都不会有TouchEvent了
      if (getWindow().superDispatchTouchEvent(ev)) {
        return true;
      }
    } catch (IllegalArgumentException e) {
      // An IllegalArgumentException during dispatch is swallowed, and the event is reported as
      // consumed.
      return true;
    } catch (Exception e) {
    }
    return onTouchEvent(ev);
  }

  /**
   * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
   */
  public boolean isShouldHideInput(View v, MotionEvent event) {
    if (v != null && (v instanceof EditText)) {
      int[] leftTop = {0, 0};
      // 获取输入框当前的location位置
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      // Strict comparisons treat a touch exactly on the border as outside. Example: a field at
      // (100,200) of size 300x80 spans x 100..400 and y 200..280. A touch at (250,240) keeps the
      // keyboard and one at (50,240) hides it.
      return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }
    // 如果焦点不是EditText则忽略
    return false;
  }

  public Context getContext() {
    return this;
  }

}
