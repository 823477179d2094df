/*
 * Wraps one ScaleAnswerItem and parcels it by delegating entirely to that item, so the parcel
 * holds only the item's fields with no extra header.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class ScaleAnswerBean(
        val item: ScaleAnswerItem
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        item.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScaleAnswerBean> {
        override fun createFromParcel(parcel: Parcel): ScaleAnswerBean {
            // Reading uses the item's own CREATOR, mirroring the delegation in writeToParcel.
            return ScaleAnswerBean(ScaleAnswerItem.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ScaleAnswerBean?> {
            return arrayOfNulls(size)
        }
    }
}
