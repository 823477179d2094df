/*
 * A point with float x and y that can travel in a Parcel. writeToParcel writes x then y, and
 * CREATOR reads them back in that same order, so the two must stay in step.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A vertex of a body-area outline, in picture pixels.
 */
data class Coord(
    val x: Float,
    val y: Float
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Coord> {
        override fun createFromParcel(parcel: Parcel): Coord = Coord(parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int): Array<Coord?> = arrayOfNulls(size)
    }
}
