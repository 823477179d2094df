/*
 * Turns RecyclerView scrolling into a stream of page numbers for endless loading. requestPage
 * subscribes to the pageNumObs subject and registers this helper as a scroll listener. Each
 * onScrolled near the list end pushes nextPageNo, and distinctUntilChanged suppresses repeats of
 * the same number. reset stores the next page number and, like loadingFinish(false), pushes a
 * sentinel so the same number can pass again. isEnd reports through doneLoad whether no page is
 * left.
 */
package com.tortezo.qykf.common.view.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tortezo.qykf.common.response.PageData;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * RxJava2帮助recycleview滑动自动加载下一页
 */
public class RxEndlessLoadingHelpers extends RecyclerView.OnScrollListener {

    /**
     * Sentinel pushed to break a run of equal numbers in distinctUntilChanged; the positive filter
     * in requestPage keeps it from subscribers.
     */
    private static final int ERROR_PAGE_NUM = Integer.MIN_VALUE;
    private static final int ADVANCE_LOAD_ITEM_COUNT = 2;

    private RecyclerView mRecyclerView;
    private PublishSubject<Integer> pageNumObs = PublishSubject.create();
    //无数据
    private PublishSubject<Boolean> doneLoad = PublishSubject.create();
    //标记存在下一页的关键字
    private int nextPageNo;
    /**
     * Non-data adapter rows subtracted from the item count in the trigger check;
     * create(recyclerView) uses 1.
     */
    private int extraItemCount;

    private boolean pause = false;

    private RxEndlessLoadingHelpers(RecyclerView recyclerView, int extraItemCount) {
        // The manager is read once here; a manager set on the RecyclerView later is not seen by
        // onScrolled.
        this.layoutManager = recyclerView.getLayoutManager();
        if (!(this.layoutManager instanceof LinearLayoutManager) && !(this.layoutManager instanceof StaggeredGridLayoutManager)) {
            throw new IllegalArgumentException("Only support for LinearLayoutManager & StaggeredGridLayoutManager");
        }
        this.mRecyclerView = recyclerView;
        this.extraItemCount = extraItemCount;
    }

    public static RxEndlessLoadingHelpers create(RecyclerView recyclerView) {
        return create(recyclerView, 1);
    }

    //extraItemCount 为header or footer的数量
    public static RxEndlessLoadingHelpers create(RecyclerView recyclerView, int extraItemCount) {
        return new RxEndlessLoadingHelpers(recyclerView, extraItemCount);
    }

    /**
     * 加载下页有效数据
     */
    public Observable<Integer> requestPage() {
        return Observable.create(emitter -> {
            // PublishSubjects give a subscriber only later values; distinctUntilChanged passes
            // page 2 once however many scrolls push 2, until a sentinel comes between.
            Disposable dis = pageNumObs.distinctUntilChanged()
                    .filter(pageNum -> pageNum > 0)
                    .subscribe(emitter::onNext);
            mRecyclerView.addOnScrollListener(this);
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
            // Example: page 3 fails; the sentinel makes the next push of 3 differ from the last
            // value, so 3 is emitted again.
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

    public void reset(PageData.Page page) {
        reset(page.nextPageNo);
    }

    //重置加载 清除错误状态和有效状态
    public void reset(int pageNo) {
        pageNumObs.onNext(ERROR_PAGE_NUM);
        doneLoad.onNext(pageNo <= 0);
        // nextPageNo starts at 0, so until reset is called scrolling pushes only 0, which
        // requestPage filters out and isEnd reports as true.
        this.nextPageNo = pageNo;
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
        // Example: 20 items and extraItemCount 1 give a threshold of 17, so loading fires once
        // position 17 is visible. An empty LinearLayoutManager list reports -1, which still passes
        // because the threshold drops to -3.
        if (lastVisibleItem >= layoutManager.getItemCount() - extraItemCount - ADVANCE_LOAD_ITEM_COUNT) {
            pageNumObs.onNext(nextPageNo);
            // Sent on every qualifying scroll; isEnd's distinctUntilChanged keeps repeated values
            // out.
            doneLoad.onNext(nextPageNo <= 0);
        }
    }
}
