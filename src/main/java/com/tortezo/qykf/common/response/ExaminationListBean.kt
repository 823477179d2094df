/*
 * Holds one examination list entry (collection id, collection time, item type, name and result)
 * and makes it Parcelable. All five fields are strings, written and read in the same fixed order.
 * result is the only var field and can be changed after construction.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class ExaminationListBean(

    val collectionId: String? = "",
    val collectionTime: String? = "", // 采集时间
    val itemType: String? = "",
    val name: String? = "", // 名称
    var result: String? = ""
) : Parcelable {
    /**
     * The "" defaults do not apply here: a null that was written comes back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collectionId)
        parcel.writeString(collectionTime)
        parcel.writeString(itemType)
        parcel.writeString(name)
        parcel.writeString(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExaminationListBean> {
        override fun createFromParcel(parcel: Parcel): ExaminationListBean {
            return ExaminationListBean(parcel)
        }

        override fun newArray(size: Int): Array<ExaminationListBean?> {
            return arrayOfNulls(size)
        }
    }
}
