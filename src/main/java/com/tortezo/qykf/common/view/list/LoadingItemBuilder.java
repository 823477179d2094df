package com.tortezo.qykf.common.view.list;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Interface for generated model builders to implement.
 */
public interface LoadingItemBuilder {

  /**
   * @param id Model identifier used for stable ids in RecyclerView adapters.
   */
  LoadingItemBuilder id(long id);

  /**
   * Model identifier used for stable ids in RecyclerView adapters.
   */
  LoadingItemBuilder id(long id1, long id2);

  /**
   * Model identifier used for stable ids in RecyclerView adapters.
   */
  LoadingItemBuilder id(CharSequence key);

  /**
   * Model identifier used for stable ids in RecyclerView adapters.
   */
  LoadingItemBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * @param id Model identifier used for stable ids in RecyclerView adapters.
   */
  LoadingItemBuilder id(CharSequence key, long id);

  /**
   * Model identifier used for stable ids in RecyclerView adapters.
   */
  LoadingItemBuilder id(Number... ids);

  /**
   * @param layoutRes Layout resource id for adapter models that use a view binding
   */
  LoadingItemBuilder layout(int layoutRes);

  /**
   * Only whether a listener is set affects equality, not which one.
   */
  LoadingItemBuilder onBind(OnModelBoundListener<LoadingItem_, LoadingItem.Holder> listener);

  LoadingItemBuilder onUnbind(OnModelUnboundListener<LoadingItem_, LoadingItem.Holder> listener);

  LoadingItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoadingItem_, LoadingItem.Holder> listener);

  LoadingItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LoadingItem_, LoadingItem.Holder> listener);

  /**
   * state, msg and tail are compared by value in model equality, so changing any of them makes the
   * row rebind.
   */
  LoadingItemBuilder state(LoadMoreState state);

  LoadingItemBuilder msg(LoadingItem.LoadingMessage msg);

  LoadingItemBuilder tail(CharSequence tail);

  /**
   * The model listener is wrapped so the model, holder and view reach it. Null clears the click.
   */
  LoadingItemBuilder click(OnModelClickListener<LoadingItem_, LoadingItem.Holder> listener);

  /**
   * Both click overloads set the same field, so the last call wins.
   */
  LoadingItemBuilder click(View.OnClickListener click);

  /**
   * @param spanSizeCallback A callback to control the number of spans this model takes. This works only if the spanCount for the recycler view has been set or if a SpanSizeLookup has been set on the LayoutManager
   */
  LoadingItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
