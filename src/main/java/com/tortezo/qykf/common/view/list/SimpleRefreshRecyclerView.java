/*
 * Adds pull-to-refresh from an enclosing SmartRefreshLayout instead of a SwipeRefreshLayout. It
 * overrides initRefreshLayout and the refresh setters, keeps its own refreshLayout field, and
 * throttles refresh actions to one per 500 ms. A scroll listener added in every constructor lets
 * the pull gesture work only when the list is at its top.
 */
package com.tortezo.qykf.common.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortezo.qykf.common.rx.ErrorSubscriber;
import com.tortezo.qykf.common.rx.PaiRxScheduler;
import com.tortezo.qykf.common.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;

public class SimpleRefreshRecyclerView extends SimpleRecyclerView {

    private SmartRefreshLayout refreshLayout;
    /**
     * Caller's choice from setRefreshEnabled; while false the scroll listener leaves the layout
     * disabled.
     */
    private boolean enabled = true;

    public SimpleRefreshRecyclerView(Context context) {
        super(context, null);
        initRecyclerView();
    }

    public SimpleRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initRecyclerView();
    }

    public SimpleRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView();
    }

    public void initRecyclerView() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only at the top, so pulling is enabled there
                // and disabled once the list moves down.
                boolean visible = !canScrollVertically(-1);
                // refreshLayout stays null until a refresh setter has called initRefreshLayout, so
                // scrolling before that changes nothing.
                if (refreshLayout != null && enabled)
                    refreshLayout.setEnabled(visible);
            }
        });
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        initRefreshLayout();
        if (refreshLayout != null) {
            // The flag is set only when a layout was found.
            this.enabled = enabled;
            refreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void setOnRefreshListener(Action action) {
        initRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(layout -> {
                if (action == null)
                    return;
                try {
                    refreshOutput.modify(action);
                    // finishRefresh closes the header right after the action is handed to
                    // refreshOutput; exceptions are swallowed.
                    refreshLayout.finishRefresh();
                } catch (Exception e) {
                }
            });
        }
    }


    @Override
    public void setRefreshing(boolean refreshing) {
        initRefreshLayout();
        if (refreshLayout != null) {
            if (refreshing) {
                refreshLayout.autoRefresh(0, 250, 1.2f, true);
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }


    @Override
    protected void initRefreshLayout() {
        //懒加载
        if (this.refreshLayout == null) {
            // Replaces the parent's lookup, so only a SmartRefreshLayout ancestor is used; when
            // none is found the search repeats on later calls.
            SmartRefreshLayout layout = ViewUtils.findParent(this, SmartRefreshLayout.class);
            if (layout != null) {
                this.refreshLayout = layout;
                refreshLayout.setEnableHeaderTranslationContent(false);
                refreshLayout.setHeaderInsetStart(27.5f);
                refreshLayout.setReboundInterpolator(new DecelerateInterpolator(0.6f));
                // Example: pulls at 0 ms and 300 ms run only the first action; one at 600 ms runs.
                refreshOutput.valueChange()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .compose(RxLifecycleAndroid.bindView(refreshLayout))
                        .compose(PaiRxScheduler.toMain())
                        .subscribe(ErrorSubscriber.log(Action::run));
            }
        }
    }

}
