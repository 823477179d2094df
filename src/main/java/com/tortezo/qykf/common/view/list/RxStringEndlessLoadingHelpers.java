/*
 * Runs the same endless-loading flow as the integer helper, but the next page is a string key.
 * Scrolling near the list end pushes nextPage into pageNumObs, and requestPage drops empty keys
 * and repeats. requestPage also registers this helper as a scroll listener while it is subscribed.
 * reset stores the key from the last response, and both reset and loadingFinish(false) push the
 * sentinel so the same key can be emitted again. isEnd reports true while the key is null or
 * empty.
 */
package com.tortezo.qykf.common.view.list;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * RxJava2帮助recycleview滑动自动加载下一页
 */
public class RxStringEndlessLoadingHelpers extends RecyclerView.OnScrollListener {

    /**
     * Sentinel pushed between equal keys to break distinctUntilChanged; requestPage's isEmpty
     * filter keeps it from subscribers.
     */
    private static final String ERROR_PAGE_NUM = "";
    private static final int ADVANCE_LOAD_ITEM_COUNT = 2;

    private RecyclerView mRecyclerView;
    private PublishSubject<String> pageNumObs = PublishSubject.create();
    //无数据
    private PublishSubject<Boolean> doneLoad = PublishSubject.create();
    //标记存在下一页的关键字
    private String nextPage;
    /**
     * Non-data adapter rows subtracted from the item count in the trigger check;
     * create(recyclerView) uses 1.
     */
    private int extraItemCount;

    /**
     * While true, onScrolled returns at once and pushes nothing; reset clears it.
     */
    private boolean pause = false;

    private RxStringEndlessLoadingHelpers(RecyclerView recyclerView, int extraItemCount) {
        // The manager is read once here, so one set on the RecyclerView later is not seen by
        // onScrolled.
        this.layoutManager = recyclerView.getLayoutManager();
        if (!(this.layoutManager instanceof LinearLayoutManager) && !(this.layoutManager instanceof StaggeredGridLayoutManager)) {
            throw new IllegalArgumentException("Only support for LinearLayoutManager & StaggeredGridLayoutManager");
        }
        this.mRecyclerView = recyclerView;
        this.extraItemCount = extraItemCount;
    }

    public static RxStringEndlessLoadingHelpers create(RecyclerView recyclerView) {
        return create(recyclerView, 1);
    }

    //extraItemCount 为header or footer的数量
    public static RxStringEndlessLoadingHelpers create(RecyclerView recyclerView, int extraItemCount) {
        return new RxStringEndlessLoadingHelpers(recyclerView, extraItemCount);
    }

    /**
     * 加载下页有效数据
     */
    public Observable<String> requestPage() {
        return Observable.create(emitter -> {
            // Example: scrolling pushes key "p2" many times but subscribers see it once; after a
            // failure pushes the sentinel, the next "p2" passes again.
            Disposable dis = pageNumObs.distinctUntilChanged()
                    .filter(pageNum -> !TextUtils.isEmpty(pageNum))
                    .subscribe(emitter::onNext);
            mRecyclerView.addOnScrollListener(this);
            // Cancelling detaches the scroll listener, so scrolling stops pushing keys until
            // requestPage is subscribed again.
            emitter.setCancellable(() -> {
                dis.dispose();
                mRecyclerView.removeOnScrollListener(this);
            });
        });
    }

    /**
     * 为true表示已经是最后页
     */
    public Observable<Boolean> isEnd() {
        return doneLoad.distinctUntilChanged();
    }

    /**
     * 返回header or footer对应的基数 默认为1
     *
     * @param extraItemCount
     */
    public void extraItemCount(int extraItemCount) {
        this.extraItemCount = extraItemCount;
    }

    //加载失败时清除页码，允许再次请求同一页
    public void loadingFinish(boolean isSuccess) {
        if (!isSuccess) {
            pageNumObs.onNext(ERROR_PAGE_NUM);
        }
    }

    //停止加载下一页
    public void pause() {
        pause = true;
    }

    //允许加载下一页
    public void resume() {
        pause = false;
    }

    //重置加载 清除错误状态和有效状态
    public void reset(String pageNo) {
        pageNumObs.onNext(ERROR_PAGE_NUM);
        // A null or empty key means the last page was reached.
        doneLoad.onNext(TextUtils.isEmpty(pageNo));
        // nextPage starts null, so before reset scrolling pushes only the sentinel and isEnd
        // reports true.
        this.nextPage = pageNo;
        resume();
    }


    /**
     * 以下为LinearLayoutManager封装
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * 以下为StaggeredGridLayoutManager 特性处理
     * a、SpanCount为1时，与LinearLayoutManager一样
     * b、SpanCount > 1 时 ，由于数据时错列，所以需要可以显示的SpanCount总数
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (pause) return;

        // Starting at 0 means staggered spans reporting -1 are ignored in the maximum.
        int lastVisibleItem = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            try {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) this.layoutManager;
                int spanCount = manager.getSpanCount();
                if (spanCount <= 0) {
                    throw new IllegalStateException("StaggeredGridLayoutManager spanCount < 0 is " + spanCount);
                }
                int[] lastPositions = new int[spanCount];
                manager.findLastVisibleItemPositions(lastPositions);
                for (int i = 0; i < spanCount; i++) {
                    if (lastPositions[i] > lastVisibleItem) {
                        lastVisibleItem = lastPositions[i];
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // 保留已找到的最大位置
            }
        }
        // Example: 30 items and extraItemCount 2 give a threshold of 26, so loading fires once
        // position 26 is visible.
        if (lastVisibleItem >= layoutManager.getItemCount() - extraItemCount - ADVANCE_LOAD_ITEM_COUNT) {
            // Subject不接受null，无下一页时发送空页码
            pageNumObs.onNext(TextUtils.isEmpty(nextPage) ? ERROR_PAGE_NUM : nextPage);
            doneLoad.onNext(TextUtils.isEmpty(nextPage));
        }
    }
}
