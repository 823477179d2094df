/*
 * Base for the app's fragments. onCreateView inflates getLayoutRes() and binds ButterKnife, then
 * the final onViewCreated passes the view to bindView and tries lazyLoad. Lifecycle and visibility
 * callbacks (attach, start/stop, hide, user-visible hint) set flags that drive both the one-shot
 * lazyLoadData and isReallyVisible. Toasts go through PaiToast with the attached context. Progress
 * dialogs are forwarded to the host activity when it implements IPageLoading; otherwise one
 * PaiProgressDialog owned by the fragment is created and reused. clickTime gives a 500 ms guard
 * against repeated clicks.
 */
package com.tortezo.qykf.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.annimon.stream.OptionalBoolean;
import com.tortezo.qykf.common.dialog.PaiProgressDialog;
import com.tortezo.qykf.common.utils.PaiToast;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements IShowToast, IPageLoading {

  /**
   * Evaluated per instance from the runtime class, so each subclass logs under its own simple
   * name.
   */
  public final String TAG = getClass().getSimpleName();

  public static final String LOG_DIVIDER_FRAGMENT = "### {0}";

  /**
   * Created on the first loading call that is not forwarded to the activity, then reused; stays
   * null when the host activity handles loading.
   */
  private PaiProgressDialog loading;

  /**
   * 标记视图是否被创建
   **/
  protected boolean isViewCreated;

  /**
   * 标记UI是否对用户可见
   **/
  protected boolean isUIVisible;

  /**
   * 标开始
   **/
  private boolean isStart;

  /**
   * 标记是已经attach activity
   **/
  private boolean isAttached;

  protected Context mContext;

  /**
   * Set only when the attached context is an AppCompatActivity; while it is null, every loading
   * method returns without doing anything.
   */
  protected AppCompatActivity mActivity;

  /**
   * 基于 {@link FragmentTransaction#hide(Fragment)} 的标识
   **/
  private Boolean isHidden;

  /**
   * 基于 {@link Fragment#setUserVisibleHint(boolean)} 的标识
   **/
  private Boolean isVisibleToUser;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }


  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Taken from the monotonic clock in ms since boot, so compare it only with other
    // elapsedRealtime values.
    this.startTime = SystemClock.elapsedRealtime();
    // bindView runs before lazyLoad so subclass views are ready when lazyLoadData first uses them.
    this.bindView(view);
    isViewCreated = true;
    lazyLoad();
  }

  /**
   * 懒加载
   */
  private void lazyLoad() {
    // Needs both a created view and a visible UI, so whichever of onViewCreated or a visibility
    // callback arrives second triggers the load. For example, a hint of true that arrives before
    // the view exists is remembered, and the load then happens in onViewCreated.
    if (!isViewCreated || !isUIVisible) {
      return;
    }

    // 数据加载完毕,恢复标记,防止重复加载
    lazyLoadData();
    // Resetting both flags makes the load one-shot: later visibility changes set isUIVisible
    // again, but isViewCreated stays false until a new view is created.
    isViewCreated = false;
    isUIVisible = false;
  }

  /**
   * 启动加载数据
   */
  protected void lazyLoadData() {

  }

  @Override
  public void onStart() {
    super.onStart();
    // isStart tracks the started state and is one of the conditions of isReallyVisible.
    isStart = true;

  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onPause() {
    super.onPause();

  }

  @Override
  public void onStop() {
    super.onStop();
    isStart = false;

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }

  @Override
  public void onDetach() {
    // Context references are dropped before super. After this, showMsg with a resource id and
    // every loading method do nothing.
    mContext = null;

    mActivity = null;

    isAttached = false;
    super.onDetach();
  }


  /**
   * 外部可以感知到的真正的可见性 1. 依附于 Activity 2. 已 start 3. 未 hide 4. 非隐藏状态 && 可见
   */
  public boolean isReallyVisible() {
    // A null isHidden counts as shown and a null isVisibleToUser counts as visible, so before any
    // hide or hint callback the result depends only on being attached and started.
    return isAttached && isStart && !OptionalBoolean.ofNullable(isHidden).orElse(false) && OptionalBoolean
        .ofNullable(isVisibleToUser)
        .orElse(true);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    isHidden = hidden;
    // Showing again marks the UI visible and retries the load, which only runs if a new view is
    // still waiting for it.
    if (!hidden) {
      isUIVisible = true;
      lazyLoad();
      showHidden(true);
    } else {
      isUIVisible = false;
      showHidden(false);
    }
  }

  /**
   * Hook for subclasses, called from onHiddenChanged and setUserVisibleHint with true on becoming
   * visible and false on becoming invisible; the default does nothing.
   */
  protected void showHidden(boolean hidden) {

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;

    // Same flow as onHiddenChanged, driven by pager-style visibility hints.
    if (isVisibleToUser) {
      isUIVisible = true;
      lazyLoad();
      showHidden(true);
    } else {
      isUIVisible = false;
      showHidden(false);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.mContext = context;
    if (context instanceof AppCompatActivity) {
      this.mActivity = (AppCompatActivity) context;
    }

    isAttached = true;
  }

  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself. Binding here means ButterKnife fields are set before bindView runs.
    final View view = inflater.inflate(getLayoutRes(), container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @LayoutRes
  protected abstract int getLayoutRes();

  /**
   * 布局被加载出来,并且已经绑定为View时,回调此方法进行初始化
   *
   */
  protected abstract void bindView(View view);


  @Override
  public void showMsg(@StringRes int msgRes) {
    // Defaults to a long toast.
    showMsg(msgRes, Toast.LENGTH_LONG);
  }

  @Override
  public void showMsg(@StringRes int msgRes, @ToastDuration int duration) {
    // Resolving a resource needs the context, so the message is silently dropped while the
    // fragment is detached.
    if (this.mContext != null) {
      showMsg(mContext.getString(msgRes), duration);
    }
  }

  @Override
  public void showMsg(CharSequence msg) {
    showMsg(msg, Toast.LENGTH_LONG);
  }

  @Override
  public void showMsg(CharSequence msg, @ToastDuration int duration) {
    PaiToast
        .builder()
        .buildText(msg)
        .setTime(duration)
        .show(this.mContext);
  }

  @Override
  public void loading(@StringRes int promptRes, boolean cancelable) {
    // With no activity the prompt becomes null, but the overload below then returns before using
    // it.
    this.loading(mActivity != null ? mActivity.getString(promptRes) : null, cancelable);
  }

  @Override
  public void loading(CharSequence prompt, boolean cancelable) {
    // When the host activity implements IPageLoading, it owns the dialog, so the fragment and the
    // activity share one indicator.
    if (mActivity instanceof IPageLoading) {
      ((IPageLoading) mActivity).loading(prompt, cancelable);
      return;
    }
    if (this.mActivity == null) {
      return;
    }

    // The dialog is built once; later calls only update its prompt and cancelable flag.
    if (this.loading == null) {
      this.loading = new PaiProgressDialog(mActivity, prompt, cancelable);
    } else {
      this.loading.updatePrompt(prompt);
      this.loading.setCancelable(cancelable);
    }
    // 如果activity尚未destroy
    if (this.mActivity != null && !this.mActivity.isFinishing()) {
      // The delay comes from getLoadingDelay, 300 ms unless a subclass overrides it.
      this.loading.show(getLoadingDelay());
    }

  }

  @Override
  public void dismissLoading() {
    // Dismisses through the activity when it owns the indicator; otherwise does nothing until this
    // fragment has created its own dialog.
    if (mActivity instanceof IPageLoading) {
      ((IPageLoading) mActivity).dismissLoading();
      return;
    }
    if (this.loading == null) {
      return;
    }
    this.loading.dismiss();
  }


  @Override
  public void loading(CharSequence prompt, boolean outterCancel,
                      boolean cancelable) {
    if (mActivity instanceof IPageLoading) {
      ((IPageLoading) mActivity).loading(prompt, outterCancel, cancelable);
      return;
    }
    if (this.mActivity == null) {
      return;
    }

    if (this.loading == null) {
      // Creation passes outterCancel and cancelable to the dialog as separate flags.
      this.loading = new PaiProgressDialog(mActivity, prompt,
          outterCancel, cancelable);
    } else {
      this.loading.updatePrompt(prompt);
      this.loading.setCancelable(outterCancel);
    }
    // 如果activity尚未destroy
    if (this.mActivity != null && !this.mActivity.isFinishing()) {
      this.loading.show(getLoadingDelay());
    }
  }

  @Override
  public PaiProgressDialog getLoading() {
    // The activity's dialog can be a different instance from this.loading.
    if (mActivity instanceof IPageLoading) {
      return ((IPageLoading) mActivity).getLoading();
    }
    // Otherwise this fragment's own dialog, or null if it has not created one.
    return this.loading;
  }

  /**
   * loading 展示延迟
   */
  protected long getLoadingDelay() {
    // Subclasses override this to change the delay handed to every show call.
    return 300;
  }

  /**
   * 位置均记录ms
   */
  protected long startTime;

  /**
   * 按钮防护click
   */
  private long lastClickTime = 0;
  private static final int FAST_CLICK_DELAY_TIME = 500;

  /**
   * Returns true and records the time when at least 500 ms have passed since the last accepted
   * click; rejected clicks do not move the window. Example: a click accepted at 1000 and one at
   * 1300 gives 300, so it is rejected; one at 1500 gives 500 and is accepted. The first call
   * always passes because lastClickTime starts at 0.
   */
  public boolean clickTime() {
    long current = System.currentTimeMillis();
    long timeD = current - lastClickTime;
    if (timeD >= FAST_CLICK_DELAY_TIME) {
      lastClickTime = System.currentTimeMillis();
      return true;
    } else {
      return false;
    }
  }

}
