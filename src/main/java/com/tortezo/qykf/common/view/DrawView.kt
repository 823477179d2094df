/*
 * Draws a filled circle of radius 20 at currentX and currentY in the color_FF6400 resource color.
 * The coordinates default to the origin, and a null coordinate falls back to 0.
 */
package com.tortezo.qykf.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tortezo.qykf.App
import com.tortezo.qykf.R

class DrawView : View {
    var p = Paint()
    var currentX: Float? = 0f
    var currentY: Float? = 0f

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, set: AttributeSet?) : super(context, set) {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The color comes from App.app's resources, not this view's context, and the !! throws if
        // App.app is null.
        p.color = App.app?.resources?.getColor(R.color.color_FF6400)!!
        canvas.drawCircle(currentX ?: 0f, currentY ?: 0f, 20f, p)
    }
}
