package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

/**
 * What a body-area outline stands for: text is the area's name.
 */
data class Param(
    val text: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Param> {
        override fun createFromParcel(parcel: Parcel): Param = Param(parcel.readString())

        override fun newArray(size: Int): Array<Param?> = arrayOfNulls(size)
    }
}
