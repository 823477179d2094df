/*
 * Holds the scale result rows and the load-more footer state behind an Epoxy list. Callers push
 * data with refreshList or an appendList overload and drive the footer with the loading methods.
 * Most mutators end with requestModelBuild, which makes Epoxy call buildModels again;
 * setLoadMoreState does not, so its change waits for the next build. infoList is created lazily
 * and stays null until data first arrives or appendList runs.
 */
package com.tortezo.qykf.model.scaleresult;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.annimon.stream.Stream;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.response.ScaleResultList;
import com.tortezo.qykf.common.view.list.LoadMoreState;
import com.tortezo.qykf.common.view.list.LoadingItem;
import com.tortezo.qykf.common.view.list.LoadingItem_;

import java.util.ArrayList;
import java.util.List;

/*
 * 量表结果
 */
public class ScaleResultController extends EpoxyController {
    private ScaleResultContract.View iView;
    private List<ScaleResultList> infoList;
    private OnModelClickListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> listener;

    LoadingItem_ loading;
    private LoadMoreState loadMoreState = LoadMoreState.HIDE;
    private View.OnClickListener loadMoreClick;
    private boolean isEmpty;
    private LoadingItem.LoadingMessage loadingMessage = new LoadingItem.LoadingMessage(R.string.loading, R.string.the_end, R.string.notify_null);

    public ScaleResultController(ScaleResultContract.View iView, OnModelClickListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> listener) {
        this.iView = iView;
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained with a call that does request a build.
     */
    public ScaleResultController setLoadMoreState(LoadMoreState loadMoreState) {
        this.loadMoreState = loadMoreState;
        return this;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
        requestModelBuild();
    }

    //加载失败、点击重试
    public void loadingFailed(View.OnClickListener listener) {
        loadMoreClick = listener;
        loadMoreState = LoadMoreState.FAILED;
        requestModelBuild();
    }

    //正在加载、显示加载中
    public void showLoading() {
        loadMoreState = LoadMoreState.LOADING;
        requestModelBuild();
    }

    //加载结束、消失
    public void hideLoading() {
        loadMoreState = LoadMoreState.HIDE;
        requestModelBuild();
    }

    //最后一页
    public void lastPage() {
        loadMoreState = LoadMoreState.END;
        requestModelBuild();
    }

    //加载状态
    public void loadingState(LoadMoreState loadMoreState) {
        this.loadMoreState = loadMoreState;
        requestModelBuild();
    }

    //刷新数据
    public void refreshList(List<ScaleResultList> list) {
        // Null or empty input is ignored: old rows and footer state stay and no build is
        // requested. Otherwise contents are replaced in place, so a list already returned by
        // getList sees the new rows.
        if (list != null && !list.isEmpty()) {
            if (this.infoList == null) {
                this.infoList = new ArrayList<>();
            } else {
                this.infoList.clear();
            }
            this.infoList.addAll(list);
            loadMoreState = LoadMoreState.HIDE;
            requestModelBuild();
        }
    }

    //添加数据
    public void appendList(List<ScaleResultList> list) {
        // The list is created even for empty input, so getList is non-null after any call here;
        // only non-empty input changes state and rebuilds.
        if (this.infoList == null) {
            this.infoList = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            this.infoList.addAll(list);
            loadMoreState = LoadMoreState.HIDE;
            requestModelBuild();
        }
    }

    //添加数据
    public void appendList(List<ScaleResultList> list, int page, boolean isLastPage) {
        if (this.infoList == null) {
            this.infoList = new ArrayList<>();
        }
        // Page 1 starts over: page 1 with 3 items on a list of 10 leaves 3 rows, while page 2 with
        // 3 items leaves 13.
        if (page == 1 && !this.infoList.isEmpty()) {
            this.infoList.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.infoList.addAll(list);
        }
        // Unlike the other overload this always rebuilds, even for an empty page, so an empty last
        // page still moves the footer to END.
        loadMoreState = isLastPage ? LoadMoreState.END : LoadMoreState.HIDE;
        requestModelBuild();
    }

    //获取数据
    public List<ScaleResultList> getList() {
        // Returns the live list, not a copy, and null until a refresh or append has created it.
        return infoList;
    }

    //清空数据
    public void clearList() {
        if (this.infoList != null && !this.infoList.isEmpty()) {
            this.infoList.clear();
            loadMoreState = LoadMoreState.HIDE;
            requestModelBuild();
        }
    }

    @Override
    protected void buildModels() {
        // Stream.ofNullable treats a null infoList as an empty stream, so a build before any data
        // arrives does not throw.
        Stream.ofNullable(infoList).forEachIndexed((i, evaluationInfo) -> {

        });
    }
}
