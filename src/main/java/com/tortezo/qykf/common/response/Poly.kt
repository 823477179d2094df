/*
 * Parcels a selectable shape built from coordinates and a Param. Fields go out as select as an
 * int, the list count, each Coord, then Param, and createFromParcel reads them back in that exact
 * order.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class Poly(
    var select: Boolean,
    val coords: List<Coord>,
    val param: Param
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (select) 1 else 0)
        parcel.writeInt(coords.size)  // 记录列表大小
        for (coord in coords) {
            coord.writeToParcel(parcel, flags)
        }
        param.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Poly> {
        override fun createFromParcel(parcel: Parcel): Poly {
            val select = parcel.readInt() != 0
            val coordsSize = parcel.readInt()
            // Each call takes the next Coord from the shared parcel; a count of 0 gives an empty
            // list.
            val coords = List(coordsSize) { Coord.CREATOR.createFromParcel(parcel) }
            val param = Param.CREATOR.createFromParcel(parcel)
            return Poly(select, coords, param)
        }

        override fun newArray(size: Int): Array<Poly?> = arrayOfNulls(size)
    }
}
