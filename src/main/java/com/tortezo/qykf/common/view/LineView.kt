/*
 * Draws one anti-aliased line, 15 pixels wide, from (currentX, currentY) to (viewWidth,
 * viewHeight). Any null coordinate falls back to 0. viewWidth and viewHeight serve only as the end
 * point and are not read from the view's measured size.
 */
package com.tortezo.qykf.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tortezo.qykf.App
import com.tortezo.qykf.R

class LineView : View {
    var paint = Paint()
    var currentX: Float? = 0f
    var currentY: Float? = 0f
    var viewWidth: Float? = 0f
    var viewHeight: Float? = 0f

    constructor(context: Context?) : super(context)
    constructor(context: Context?, set: AttributeSet?) : super(context, set) {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // These paint settings are reapplied on every draw, so changes made to them elsewhere are
        // overwritten.
        paint.isAntiAlias = true
        paint.isDither = true
        paint.setStrokeWidth(15f)
        val color = App.app?.resources?.getColor(R.color.color_FF6400)

        // The !! throws if App.app or its resources are null.
        paint.color = color!!

        canvas.drawLine(currentX ?: 0f, currentY?: 0f, viewWidth?: 0f, viewHeight?: 0f, paint)
    }
}
