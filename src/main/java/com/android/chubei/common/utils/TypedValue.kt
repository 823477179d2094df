/*
 * Converts dp or sp amounts into whole device pixels from the system display metrics, with the
 * getDp forms exposed to Java under their own names.
 */
package com.android.chubei.common.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * toInt truncates the result: at density 1.5, 3.dp is 4.5 and yields 4.
 */
val Number.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

val Number.sp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

@JvmName("dpOf")
fun getDp(value: Number): Int = value.dp

@JvmName("toDp")
fun Number.getDp(): Int = dp
