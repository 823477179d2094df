/*
 * Hides the shared LinearLayout once the animation has ended.
 */
package com.tortezo.qykf.model.examinationdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

class ExaminationDetailActivitySetExaminationDetailBottomAnim4(
        private val linearLayout: Ref.ObjectRef<LinearLayout>
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE, so the layout also stops taking space. The Ref is read when
        // the animation ends, not when the listener is built.
        linearLayout.element.visibility = View.GONE
        super.onAnimationEnd(animation)
    }
}
