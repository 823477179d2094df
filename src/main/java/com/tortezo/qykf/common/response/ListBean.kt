/*
 * Holds one action-package row and implements Parcelable so it can travel through Android Parcels;
 * writeToParcel and createFromParcel must keep the same field order and types, or the values read
 * back will shift.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class ListBean(
    var actionFinishTime: String,
    var actionNum: Int,
    var actionPackageDuration: String,
    var actionPackageId: Int,
    var actionPackageStatus: Int,
    var actionPackageType: Int,
    var isSelect: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionFinishTime)
        parcel.writeInt(actionNum)
        parcel.writeString(actionPackageDuration)
        parcel.writeInt(actionPackageId)
        parcel.writeInt(actionPackageStatus)
        parcel.writeInt(actionPackageType)
        // The Boolean is written as an Int, 1 for true and 0 for false; createFromParcel reads any
        // non-zero value back as true.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListBean> {
        override fun createFromParcel(parcel: Parcel): ListBean {
            // Reads the fields in exactly the order writeToParcel wrote them; if a string read
            // returns null, the !! throws NullPointerException.
            return ListBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ListBean?> {
            return arrayOfNulls(size)
        }
    }
}
