/*
 * Wraps a list of Poly shapes for parcelling, written as a count followed by each Poly's own
 * fields in order.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class PolyBean(
    val poly: List<Poly>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(poly.size)
        poly.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolyBean> {
        override fun createFromParcel(parcel: Parcel): PolyBean {
            val polySize = parcel.readInt()
            // Each Poly must read exactly what it wrote, or later entries read from the wrong
            // position.
            val poly = List(polySize) { Poly.CREATOR.createFromParcel(parcel) }
            return PolyBean(poly)
        }

        override fun newArray(size: Int): Array<PolyBean?> {
            return arrayOfNulls(size)
        }
    }
}
