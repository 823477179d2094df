/*
 * Declares the chained setters that FollowListItem_ implements, so calling code can configure one
 * follow-list row in a single fluent expression. That configuration covers its id, layout, span
 * size, lifecycle and click listeners, title, time, img and selection flag. Every method returns
 * the builder itself, and FollowListItem_ narrows each return type to its own class.
 */
package com.tortezo.qykf.model.followtraining;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * 跟健列表项构建器
 */
public interface FollowListItemBuilder {

    FollowListItemBuilder id(long id);

    FollowListItemBuilder id(long id1, long id2);

    FollowListItemBuilder id(CharSequence s);

    FollowListItemBuilder id(CharSequence s, long l);

    /**
     * Takes one key plus any number of extra keys, so at least one CharSequence is always
     * supplied.
     */
    FollowListItemBuilder id(CharSequence s, CharSequence... charSequences);

    FollowListItemBuilder id(Number... numbers);

    FollowListItemBuilder layout(int i);

    FollowListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    FollowListItemBuilder onBind(OnModelBoundListener<FollowListItem_, FollowListItem.Holder> onModelBoundListener);

    FollowListItemBuilder onUnbind(OnModelUnboundListener<FollowListItem_, FollowListItem.Holder> onModelUnboundListener);

    FollowListItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FollowListItem_, FollowListItem.Holder> onModelVisibilityStateChangedListener);

    FollowListItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FollowListItem_, FollowListItem.Holder> onModelVisibilityChangedListener);

    /**
     * Both clickListener forms set the same value in FollowListItem_, so whichever is called last
     * wins.
     */
    FollowListItemBuilder clickListener(OnModelClickListener<FollowListItem_, FollowListItem.Holder> onModelClickListener);

    FollowListItemBuilder clickListener(View.OnClickListener onClickListener);

    FollowListItemBuilder title(String title);

    FollowListItemBuilder time(String time);

    FollowListItemBuilder img(String img);

    FollowListItemBuilder isSelect(boolean isSelect);
}
