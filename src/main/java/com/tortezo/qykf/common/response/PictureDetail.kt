/*
 * Carries five nullable picture strings across Android parcels. The parcel stores values by
 * position with no names, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class PictureDetail(
    val name: String?,
    val url: String?,
    val sideId: String?,
    val urls: String?,
    val pt: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(sideId)
        parcel.writeString(urls)
        parcel.writeString(pt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PictureDetail> {
        /**
         * Reads back name, url, sideId, urls and pt in write order; a string written as null reads
         * back as null.
         */
        override fun createFromParcel(parcel: Parcel): PictureDetail {
            return PictureDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PictureDetail?> {
            return arrayOfNulls(size)
        }
    }
}
