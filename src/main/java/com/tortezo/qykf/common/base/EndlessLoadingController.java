/*
 * Epoxy controller for paged lists. It keeps the accumulated items in dataList and a LoadMoreState
 * for the footer. Every mutator changes the list or the state and calls requestModelBuild.
 * buildModels then lets the subclass emit item models and appends one full-width loading footer
 * unless the state is null or HIDE.
 */
package com.tortezo.qykf.common.base;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.tortezo.qykf.common.utils.ListHelper;
import com.tortezo.qykf.common.view.list.LoadMoreState;
import com.tortezo.qykf.common.view.list.LoadingItem;
import com.tortezo.qykf.common.view.list.LoadingItem_;

import java.util.ArrayList;
import java.util.List;

public abstract class EndlessLoadingController extends EpoxyController {

  /**
   * A null state before the first call works like HIDE: no footer is shown.
   */
  protected LoadMoreState state;
  protected List dataList = new ArrayList();

  @Nullable
  private LoadingItem.LoadingMessage loadingMessage;

  public EndlessLoadingController setLoadingMessage(@StringRes int title, @StringRes int rec, @StringRes int button) {
    this.loadingMessage = new LoadingItem.LoadingMessage(title, rec, button);
    return this;
  }

  private View.OnClickListener loadMoreClick;
  protected CharSequence tail;

  /**
   * @param existingItems 源数据
   * @param replace 是否替换
   * @param lastPage 是否为最后一页
   */
  public <T> void appendList(List<T> existingItems, boolean replace, boolean lastPage) {
    if (dataList == null) {
      dataList = new ArrayList();
    }
    // With replace, the old items are dropped first. A null or empty page adds nothing but still
    // sets the footer state. Example: a first page with replace true and lastPage false shows no
    // footer; a later page with lastPage true shows the END footer.
    if (replace && !dataList.isEmpty()) {
      this.dataList.clear();
    }
    if (existingItems != null && !existingItems.isEmpty()) {
      this.dataList.addAll(existingItems);
    }
    this.state = lastPage ? LoadMoreState.END : LoadMoreState.HIDE;

    this.requestModelBuild();
  }

  public List getDataList() {
    return dataList;
  }

  public void clearList() {

    // An already empty list means no rebuild, and the state is left unchanged.
    if (dataList == null || dataList.isEmpty()) {
      return;
    }
    this.dataList.clear();
    this.state = LoadMoreState.HIDE;
    this.requestModelBuild();
  }

  public void lastPage() {

    this.state = LoadMoreState.END;
    this.requestModelBuild();
  }

  public void loadingState(LoadMoreState state) {
    this.state = state;
    this.requestModelBuild();
  }

  public void showLoading() {
    this.state = LoadMoreState.LOADING;
    this.requestModelBuild();
  }

  public void loadingFailed(View.OnClickListener loadMoreClick) {
    // The listener is kept for later builds, so the footer's retry click stays until it is
    // replaced.
    this.loadMoreClick = loadMoreClick;
    this.state = LoadMoreState.FAILED;
    this.requestModelBuild();
  }

  /**
   * 通过{@link #dataList}生成{@link EpoxyModel}
   */
  protected abstract void generateModels(List dataList);

  @Override
  protected void buildModels() {

    this.generateModels(this.dataList);

    // The fixed id keeps a single footer model across builds, and the span override stretches it
    // across the whole row.
    new LoadingItem_()
        .id("loading")
        .state(this.state)
        .tail(tail)
        .msg(loadingMessage)
        .click(loadMoreClick)
        .spanSizeOverride((totalSpanCount, position, itemCount) -> {
          return this.getSpanCount();
        })
        .addIf(this.state != null && this.state != LoadMoreState.HIDE, this);
  }

  public void removeItem(int position) {
    if (!ListHelper.hasData(dataList)) {
      return;
    }
    // List.remove throws IndexOutOfBoundsException for an index outside the list. After a removal
    // the footer is hidden, dropping any END or FAILED state.
    dataList.remove(position);
    this.loadingState(LoadMoreState.HIDE);
  }
}
