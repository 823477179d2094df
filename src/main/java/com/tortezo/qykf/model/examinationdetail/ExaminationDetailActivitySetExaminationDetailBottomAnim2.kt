/*
 * Shows the shared LinearLayout once the animation has ended.
 */
package com.tortezo.qykf.model.examinationdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

class ExaminationDetailActivitySetExaminationDetailBottomAnim2(
        private val linearLayout: Ref.ObjectRef<LinearLayout>
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The layout is read through the Ref when the animation ends, so it is whatever layout the
        // Ref points to at that moment.
        linearLayout.element.visibility = View.VISIBLE
        super.onAnimationEnd(animation)
    }
}
