package com.tortezo.qykf.common.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tortezo.qykf.common.dialog.PaiProgressDialog;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.common.utils.PaiToast;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

/**
 * Base for activities, the sibling of BaseFragment. ARouter fills the @Autowired fields, then
 * preBindView runs before the layout is set (a theme goes there), then bindView. The activity is
 * kept in ActivityManager until it is destroyed, so ActivityManager.exit() can close it.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IShowToast, IPageLoading {

  public final String TAG = getClass().getSimpleName();

  private PaiProgressDialog loading;

  /**
   * Binds a stream to the lifecycle of the activity behind the context; a context that belongs to
   * no such activity gets a binding that never ends the stream.
   */
  public static <T> LifecycleTransformer<T> bindToLifecycle(Context context) {
    while (context instanceof ContextWrapper && !(context instanceof LifecycleProvider)) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    if (context instanceof LifecycleProvider) {
      return ((LifecycleProvider<?>) context).bindToLifecycle();
    }
    return RxLifecycle.bind(Observable.never());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ARouter.getInstance().inject(this);
    ActivityManager.getInstance().addActivity(this);
    preBindView(savedInstanceState);
    setContentView(getContentViewLayout());
    ButterKnife.bind(this);
    bindView(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    dismissLoading();
    ActivityManager.getInstance().finishActivity(this);
    super.onDestroy();
  }

  protected void preBindView(Bundle savedInstanceState) {
  }

  @LayoutRes
  protected abstract int getContentViewLayout();

  protected abstract void bindView(Bundle savedInstanceState);

  /**
   * The swipe-back gesture came from the SwipeBackLayout library, which is not served here, so no
   * screen has the gesture to turn on or off.
   */
  public void setSwipeBackEnable(boolean enable) {
  }

  @Override
  public void showMsg(@StringRes int msgRes) {
    showMsg(msgRes, Toast.LENGTH_LONG);
  }

  @Override
  public void showMsg(@StringRes int msgRes, @ToastDuration int duration) {
    showMsg(getString(msgRes), duration);
  }

  @Override
  public void showMsg(CharSequence msg) {
    showMsg(msg, Toast.LENGTH_LONG);
  }

  @Override
  public void showMsg(CharSequence msg, @ToastDuration int duration) {
    PaiToast.builder().buildText(msg).setTime(duration).show(this);
  }

  @Override
  public void loading(@StringRes int promptRes, boolean cancelable) {
    loading(getString(promptRes), cancelable);
  }

  @Override
  public void loading(CharSequence prompt, boolean cancelable) {
    if (loading == null) {
      loading = new PaiProgressDialog(this, prompt, cancelable);
    } else {
      loading.updatePrompt(prompt);
      loading.setCancelable(cancelable);
    }
    if (!isFinishing()) {
      loading.show(getLoadingDelay());
    }
  }

  @Override
  public void loading(CharSequence prompt, boolean outterCancel, boolean cancelable) {
    if (loading == null) {
      loading = new PaiProgressDialog(this, prompt, outterCancel, cancelable);
    } else {
      loading.updatePrompt(prompt);
      loading.setCancelable(outterCancel);
    }
    if (!isFinishing()) {
      loading.show(getLoadingDelay());
    }
  }

  @Override
  public void dismissLoading() {
    if (loading != null) {
      loading.dismiss();
    }
  }

  @Override
  public PaiProgressDialog getLoading() {
    return loading;
  }

  /**
   * loading 展示延迟
   */
  protected long getLoadingDelay() {
    return 300;
  }
}
