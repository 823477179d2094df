/*
 * Defines an Epoxy model for a load-more footer row inflated from item_more. Epoxy's generated
 * LoadingItem_, which the loadingItem extension builds, sets the attributes. bind passes the click
 * listener and the state to the Holder, which shows or hides its progress bar and two text views.
 * In a staggered grid the row is stretched across all spans when it is attached.
 */
package com.tortezo.qykf.common.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R

@EpoxyModelClass(layout = R.layout.item_more)
abstract class LoadingItem : EpoxyModelWithHolder<LoadingItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var click: View.OnClickListener? = null

    @EpoxyAttribute
    @JvmField
    var tail: CharSequence? = null

    @EpoxyAttribute
    @JvmField
    var msg: LoadingMessage? = null

    @EpoxyAttribute
    @JvmField
    var state: LoadMoreState? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The holder stores the listener in onClickListener, a property of BaseEpoxyHolder.
        holder.onClickListener = click
        // A null state is shown as HIDE, so a model built without a state renders with all three
        // views gone.
        holder.changeViewStatus(state ?: LoadMoreState.HIDE)
    }

    override fun onViewAttachedToWindow(holder: Holder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams: ViewGroup.LayoutParams? = holder.itemView.layoutParams
        // The type check leaves rows under other layout managers unchanged, because their
        // LayoutParams are of other types.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // With full span, the footer covers every column instead of a single cell.
            layoutParams.isFullSpan = true
        }
    }

    class Holder : BaseEpoxyHolder() {
        var progressMore: ProgressBar? = null
        var tvMore: TextView? = null
        var tvItemMore: TextView? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            progressMore = itemView.findViewById(R.id.progress_more)
            tvMore = itemView.findViewById(R.id.tv_more)
            tvItemMore = itemView.findViewById(R.id.tv_itemMore)
            bindClicks(itemView)
        }

        /**
         * LOADING shows the progress bar and tvMore, FAILED shows tvMore with the reload prompt, END
         * shows only tvItemMore, and HIDE shows none. The views are null-checked because a layout
         * may lack one.
         */
        fun changeViewStatus(state: LoadMoreState) {
            when (state) {
                LoadMoreState.LOADING -> {
                    progressMore?.visibility = View.VISIBLE
                    tvItemMore?.visibility = View.GONE
                    // LOADING and FAILED both reset the text because one tvMore is reused across
                    // states, and the previous state's text would otherwise remain.
                    tvMore?.setText(R.string.loading)
                    tvMore?.setVisibility(View.VISIBLE)
                }
                LoadMoreState.FAILED -> {
                    progressMore?.visibility = View.GONE
                    tvItemMore?.visibility = View.GONE
                    tvMore?.setText(R.string.button_reload)
                    tvMore?.setVisibility(View.VISIBLE)
                }
                LoadMoreState.END -> {
                    progressMore?.visibility = View.GONE
                    tvItemMore?.visibility = View.VISIBLE
                    tvMore?.setVisibility(View.GONE)
                }
                LoadMoreState.HIDE -> {
                    progressMore?.visibility = View.GONE
                    tvItemMore?.visibility = View.GONE
                    tvMore?.setVisibility(View.GONE)
                }
            }
        }
    }


    /**
     * Plain holder of three mutable Int values.
     */
    class LoadingMessage (var loading: Int, var last: Int, var failed: Int)
}
