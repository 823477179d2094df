/*
 * Holds a nullable name and a selection flag and round-trips both through an Android Parcel using
 * the CREATOR companion.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class ReportBean(
        var name: String? = "",
        var isSelect:Boolean):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The flag is stored as an int, 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        parcel.writeInt(if(isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportBean> {
        override fun createFromParcel(parcel: Parcel): ReportBean {
            return ReportBean(
                    parcel.readString(),
                    parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<ReportBean?> {
            return arrayOfNulls(size)
        }
    }

}
