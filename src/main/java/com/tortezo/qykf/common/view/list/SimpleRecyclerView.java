/*
 * Pairs an Epoxy paging controller with pull-to-refresh from an enclosing SwipeRefreshLayout.
 * initRefreshLayout finds that layout lazily, and every refresh setter calls it first. Once the
 * layout is found, actions passed to refreshOutput are throttled, bound to that layout's view
 * lifetime and run on the main scheduler. buildModels and buildModelsIndexed install a controller
 * that turns each non-null list entry into a model through the given block.
 */
package com.tortezo.qykf.common.view.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.IndexedFunction;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.rx.ErrorSubscriber;
import com.tortezo.qykf.common.rx.Output;
import com.tortezo.qykf.common.rx.PaiRxScheduler;
import com.tortezo.qykf.common.utils.ViewUtils;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;

public class SimpleRecyclerView extends EpoxyRecyclerView {

    private SwipeRefreshLayout refreshLayout;

    /**
     * Carries refresh actions; initRefreshLayout subscribes to its valueChange stream and runs
     * each action it lets through.
     */
    protected Output<Action> refreshOutput = Output.create();

    public SimpleRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshEnabled(boolean enabled) {
        initRefreshLayout();
        if (refreshLayout != null)
            refreshLayout.setEnabled(enabled);
    }

    public void setOnRefreshListener(Action action) {
        initRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(() -> {
                if (action == null)
                    return;
                try {
                    refreshOutput.modify(action);
                    // The spinner is stopped right after the action is handed to refreshOutput;
                    // any exception here is swallowed.
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                }
            });
        }
    }


    public void setRefreshing(boolean refreshing) {
        initRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    public <T> SimplePagingController buildModels(Class<T> classz, Function<T, ? extends EpoxyModel> block) {
        SimplePagingController controller = new SimplePagingController() {
            @Override
            protected void buildList(List list) {
                // Entries are cast unchecked to T; null entries and null models from block are
                // skipped.
                Stream.ofNullable(list).forEach(entity -> {
                    if (entity == null)
                        return;
                    EpoxyModel model = block.apply((T) entity);
                    if (model != null)
                        model.addTo(this);
                });
            }
        };
        // Replaces any controller set before; the returned one is fed with refreshList or
        // appendList.
        setController(controller);
        return controller;
    }


    public <T> SimplePagingController buildModelsIndexed(Class<T> classz, IndexedFunction<T, ? extends EpoxyModel> block) {
        SimplePagingController controller = new SimplePagingController() {
            @Override
            protected void buildList(List list) {
                Stream.ofNullable(list).forEachIndexed((index, entity) -> {
                    if (entity == null)
                        return;
                    // index is the entry's position in the full list, counting skipped nulls.
                    EpoxyModel model = block.apply(index, (T) entity);
                    if (model != null)
                        model.addTo(this);
                });
            }
        };
        setController(controller);
        return controller;
    }

    public void refreshAction(Action action) {
        // Runs an action through the same throttled pipeline as a pull; it is subscribed only
        // after initRefreshLayout has found a layout.
        refreshOutput.modify(action);
    }


    protected void initRefreshLayout() {
        //懒加载
        if (this.refreshLayout == null) {
            // If no parent is found the field stays null, so the search repeats on every later
            // call.
            refreshLayout = ViewUtils.findParent(this, SwipeRefreshLayout.class);
            if (refreshLayout != null) {
                refreshLayout.setColorSchemeResources(
                        R.color.colorAccent,
                        R.color.color_181F29,
                        R.color.colorPrimaryDark,
                        R.color.color_181F29,
                        R.color.color_181F29);
                // Subscribed once, since refreshLayout is now non-null. Example: actions at 0 s
                // and 3 s run only the first; one at 6 s runs again.
                refreshOutput.valueChange()
                        .throttleFirst(5, TimeUnit.SECONDS)
                        .compose(RxLifecycleAndroid.bindView(refreshLayout))
                        .compose(PaiRxScheduler.toMain())
                        .subscribe(ErrorSubscriber.log(Action::run));
            }
        }
    }
}
