/*
 * Supplies an AppBarLayout whose coordinator behavior can stop an in-progress fling when it gets a
 * cancel event with zero coordinates and no meta state. The layout hands CoordinatorLayout a
 * custom behavior, which first lets the stock behavior decide interception and then reaches the
 * scroller through reflection.
 */
package com.tortezo.qykf.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class CstAppbarLayout : AppBarLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private class CstBehavior : Behavior() {
        override fun onInterceptTouchEvent(parent: CoordinatorLayout,
                                           child: AppBarLayout, ev: MotionEvent): Boolean {
            val handled = super.onInterceptTouchEvent(parent, child, ev)
            try {
                // A synthetic cancel event (no coordinates, no meta state) stops the running fling
                if (ev.action == MotionEvent.ACTION_CANCEL && ev.x == 0f && ev.y == 0f && ev.metaState == 0) {
                    // getDeclaredField sees only fields declared on that exact class, so the
                    // lookup climbs three superclasses above CstBehavior. If the name or hierarchy
                    // differs, the exception is swallowed below.
                    var field = this.javaClass.superclass.superclass.superclass.getDeclaredField("scroller")
                    field.isAccessible = true
                    val scroller = field.get(this) as? OverScroller
                    if(scroller != null && !scroller.isFinished){
                        scroller.abortAnimation()
                    }
                }
            } catch (e: Exception) {
            }
            // The result from super is returned unchanged, so stopping the fling never alters
            // interception.
            return handled
        }
    }

    /**
     * Each call creates a new CstBehavior.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        return CstBehavior()
    }
}
