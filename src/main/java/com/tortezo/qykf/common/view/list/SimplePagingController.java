/*
 * Drives a paged list through Epoxy by keeping the items and a load-more state; each mutator
 * updates them and then calls requestModelBuild. buildModels lays out an optional header, the
 * subclass's item models from buildList, a full-width loading row unless the state is null or
 * HIDE, and then an optional footer. The paged appendList clears the list when page 1 arrives and
 * sets END on the last page.
 */
package com.tortezo.qykf.common.view.list;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Supplier;
import com.tortezo.qykf.common.utils.ListHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class SimplePagingController extends EpoxyController {

    /**
     * Raw list shared with getList callers; setPageList can replace it with the caller's own list,
     * which later mutators then change in place.
     */
    private List list = new ArrayList();
    private LoadMoreState loadMoreState;
    //更新尾巴
    private CharSequence tail;

    private LoadingItem.LoadingMessage loadingMessage;
    private View.OnClickListener loadMoreClick;

    public Supplier<? extends EpoxyModel> headerCreator;
    private Supplier<? extends EpoxyModel> footerCreator;

    public SimplePagingController setLoadingMessage(int loadingRes, int failedRes, int endRes) {
        loadingMessage = new LoadingItem.LoadingMessage(loadingRes, failedRes, endRes);
        return this;
    }

    public void loadingFailed(final View.OnClickListener loadMoreListener) {
        loadMoreClick = loadMoreListener;
        // The listener is kept and handed to the loading row on each build.
        loadingState(LoadMoreState.FAILED);
    }

    public void showLoading() {
        loadingState(LoadMoreState.LOADING);
    }

    public void hideLoading() {
        loadingState(LoadMoreState.HIDE);
    }

    public void lastPage() {
        loadingState(LoadMoreState.END);
    }

    public void loadingState(final LoadMoreState loadMoreState) {
        this.loadMoreState = loadMoreState;
        requestModelBuild();
    }

    public void refreshList(List list) {
        if (this.list == null) {
            this.list = new ArrayList();
        } else {
            this.list.clear();
        }
        if (ListHelper.hasData(list))
            this.list.addAll(list);
        loadingState(LoadMoreState.HIDE);
    }

    public <T> void appendList(List<T> list) {
        if (this.list == null) {
            this.list = new ArrayList();
        }
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
            // An empty or null append returns without a rebuild, so a LOADING or FAILED state
            // stays on screen.
            loadingState(LoadMoreState.HIDE);
        }
    }


    public void appendList(List list, int pageNo, boolean isLast) {
        if (this.list == null) {
            this.list = new ArrayList();
        }
        tail = null;
        // 第一页时清空旧数据
        if (pageNo == 1 && !this.list.isEmpty()) {
            // Example: 10 old items and pageNo 1 leave only the new page; pageNo 2 keeps the 10
            // and appends.
            this.list.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        loadingState(isLast ? LoadMoreState.END : LoadMoreState.HIDE);
    }

    public <T> void removeItem(T item) {
        if (!ListHelper.hasData(list)) return;
        // Removes only the first equal item.
        list.remove(item);
        loadingState(LoadMoreState.HIDE);
    }

    public <T> List<T> getList() {
        // Returns the backing list itself, cast unchecked, not a copy.
        return list;
    }

    public void clearList() {
        if (this.list == null || this.list.isEmpty()) return;
        this.list.clear();
        loadingState(LoadMoreState.HIDE);
    }

    public void createHeader(Supplier<? extends EpoxyModel> headerCreator) {
        this.headerCreator = headerCreator;
    }

    public void createFooter(Supplier<? extends EpoxyModel> footerCreator) {
        this.footerCreator = footerCreator;
    }

    public void setPageList(List list, LoadMoreState state) {
        this.list = list;
        this.loadMoreState = state;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // Header and footer suppliers are called on every build, so each build gets fresh models.
        Optional.ofNullable(headerCreator).map(Supplier::get).ifPresent(p -> p.addTo(this));
        buildList(list);
        loading
                .state(loadMoreState)
                .msg(loadingMessage)
                .tail(tail)
                .click(loadMoreClick)
                .spanSizeOverride((totalSpanCount, position, itemCount) -> getSpanCount())
                .addIf(loadMoreState != null && loadMoreState != LoadMoreState.HIDE, this);
        Optional.ofNullable(footerCreator).map(Supplier::get).ifPresent(p -> p.addTo(this));
    }


    /**
     * 创建item集合
     */
    protected abstract void buildList(List list);

    LoadingItem_ loading;
}
