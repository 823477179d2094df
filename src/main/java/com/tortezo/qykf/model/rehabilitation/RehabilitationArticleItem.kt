/*
 * Plain view holder for one article card. It finds its image and title views once, at
 * construction, and fills them from a ReadyArticle.
 */
package com.tortezo.qykf.model.rehabilitation

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.ReadyArticle
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import kotlinx.android.extensions.LayoutContainer

class RehabilitationArticleItem(var context: Activity?, itemView: View) : LayoutContainer {
    var view: View? = itemView
    var ivRehabilitationArticleImg: ImageView? = null
    var tvRehabilitationArticleImg: TextView? = null

    init {
        ivRehabilitationArticleImg = view?.findViewById(R.id.ivRehabilitationArticleImg)//背景图片
        tvRehabilitationArticleImg = view?.findViewById(R.id.tvRehabilitationArticleImg)//文章标题
    }

    /**
     * The image is loaded only when context is non-null, but the title is set either way.
     */
    fun setRehabilitationArticleItem(readyArticle: ReadyArticle) {
        context?.let {
            ImageLoad.get().load(it, readyArticle.url, ivRehabilitationArticleImg, 0)
        }
        tvRehabilitationArticleImg?.text = readyArticle.name
    }

    /**
     * Exposes the wrapped item view as the LayoutContainer root.
     */
    override val containerView: View?
        get() = view
}
