/*
 * Lists the footer states for loading more items, each paired with a string resource id.
 */
package com.tortezo.qykf.common.view.list;

import com.tortezo.qykf.R;

/**
 * @description :    加载更多状态
 */
public enum LoadMoreState {

    HIDE(R.string.empty),
    LOADING(R.string.loading),
    END(R.string.the_end),
    FAILED(R.string.button_reload);

    private final int msg;

    LoadMoreState(int msg) {
        this.msg = msg;
    }
}
