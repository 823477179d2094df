package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Written by hand, like the other beans, because RehabilitationItem and PackageAction read it
 * through its CREATOR.
 */
data class MutualAction(
        val mutualActionId: String? = "",
        val restTime: Int? = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mutualActionId)
        // A flag first: 0 means null.
        parcel.writeInt(if (restTime == null) 0 else 1)
        if (restTime != null) parcel.writeInt(restTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MutualAction> {
        override fun createFromParcel(parcel: Parcel): MutualAction {
            return MutualAction(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<MutualAction?> = arrayOfNulls(size)
    }
}
