/*
 * Presenter base that holds its view only through a weak reference and reaches it through view(),
 * so calls made after detach or garbage collection are skipped. attachView and detachView publish
 * ATTACH and DETACH on a BehaviorSubject, which bindToLifecycle and bindUntilEvent use to end Rx
 * streams. Subscriptions passed to add are disposed on detach. It also builds JSON request bodies
 * from a base parameter map.
 */
package com.tortezo.qykf.common.base;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tortezo.qykf.common.rx.PaiRxScheduler;
import com.tortezo.qykf.common.rx.SchedulerTransformer;
import com.tortezo.qykf.common.utils.SharedUtils;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class BasePresenter<V extends IView> implements IPresenter, IShowToast, LifecycleProvider<PresenterEvent> {

  /**
   * Filled by add and emptied only in detachView.
   */
  private final List<Disposable> disposableCache = new ArrayList<>();
  private WeakReference<V> viewRef;
  /**
   * A BehaviorSubject replays the latest event, so streams bound after attach still see the
   * current state.
   */
  private final BehaviorSubject<PresenterEvent> lifecycleSubject = BehaviorSubject.create();

  private Gson gson = new GsonBuilder()
      .disableHtmlEscaping()
      .create();


  public void attachView(V v) {
    this.viewRef = new WeakReference<V>(v);

    this.lifecycleSubject.onNext(PresenterEvent.ATTACH);
  }

  public void detachView() {
    // 交给 View 释放一些内存
    this.view(view -> {
      // Runs only while the view object is still reachable. If it was already collected, viewRef
      // stays set, but view() still yields empty.
      if (viewRef != null) {
        viewRef.clear();
      }
      viewRef = null;
    });

    // Every pending subscription is disposed before DETACH is emitted, then the cache is emptied
    // so a later attach starts fresh.
    Stream.ofNullable(disposableCache).forEach(disposable -> {
      if (disposable != null && !disposable.isDisposed()){
        disposable.dispose();
      }
    });
    disposableCache.clear();

    // Streams composed with bindToLifecycle complete here.
    this.lifecycleSubject.onNext(PresenterEvent.DETACH);
  }

  public void add(Disposable disposable) {
    this.disposableCache.add(disposable);
  }

  @Override
  public void showMsg(int stringRes) {
    // Dropped silently when no view is attached.
    this.view(view -> view.showMsg(stringRes));
  }

  @Override
  public void showMsg(int stringRes, int duration) {
    this.view(view -> view.showMsg(stringRes, duration));
  }

  @Override
  public void showMsg(CharSequence msg) {
    this.view(view -> view.showMsg(msg));
  }

  @Override
  public void showMsg(CharSequence msg, int duration) {
    this.view(view -> view.showMsg(msg, duration));
  }

  public Observable<PresenterEvent> lifecycle() {
    // hide() exposes the events read-only, so callers cannot emit into the subject.
    return this.lifecycleSubject.hide();
  }

  public <T> LifecycleTransformer<T> bindUntilEvent(PresenterEvent event) {
    return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }

  public <T> LifecycleTransformer<T> bindToLifecycle() {
    // Equivalent to bindUntilEvent(PresenterEvent.DETACH).
    return RxLifecycle.bindUntilEvent(lifecycleSubject, PresenterEvent.DETACH);
  }

  protected <T> SchedulerTransformer<T> netToMain() {
    return PaiRxScheduler.netToMain();
  }

  protected <T> SchedulerTransformer<T> toMain() {
    return PaiRxScheduler.toMain();
  }

  protected <T> SchedulerTransformer<T> network() {
    return PaiRxScheduler.network();
  }

  protected Optional<V> view() {
    // Empty when never attached, after detachView, or once the view has been garbage collected.
    return this.viewRef == null ? Optional.empty() : Optional.ofNullable(this.viewRef.get());
  }

  protected void view(Consumer<V> action) {
    this.view().ifPresent(action);
  }

  public JSONObject getJsonObject() {
    // Returns a new empty object on every call.
    JSONObject jsonObj = new JSONObject();
    return jsonObj;
  }

  public Map<String, Object> getBaseParams(String protocol) {
    // Common fields sent with every request: fixed client fields, platform, protocol and the
    // stored session id.
    Map<String, Object> params = new HashMap<>();
    params.put("clientId", "YOUR_CLIENT_ID");
    params.put("clientDeviceType", "Android");
    params.put("protocol", protocol);
    params.put("secretKey", "YOUR_SECRET_KEY");
    params.put("sessionId", SharedUtils.getSessionId());
    // For the clause_find protocol the device fields are fixed literals; every other protocol
    // reads them from DeviceUtils.
    if (!"clause_find".equals(protocol)) {
      params.put("deviceId", DeviceUtils.getUniqueDeviceId());
      params.put("deviceName", DeviceUtils.getManufacturer());
      params.put("requestUUID", DeviceUtils.getAndroidID());
    } else {
      params.put("deviceId", "26e5f98aff00130358822ac3534bcd1d2");
      params.put("deviceName", "noting");
      params.put("requestUUID", "9d47b1ebed41680b");
    }
    return params;
  }

  public RequestBody getRequestBody(Map<String, Object> params) {
    // The map is serialized with the gson instance above and sent as UTF-8 JSON.
    return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getRequestStr(params));
  }

  public static com.tortezo.qykf.data.reponse.RequestBody buildRequestBody(String protocol) {
    return new com.tortezo.qykf.data.reponse.RequestBody();
  }

  private String getRequestStr(Map<String, Object> params) {
    return gson.toJson(params);
  }

}
