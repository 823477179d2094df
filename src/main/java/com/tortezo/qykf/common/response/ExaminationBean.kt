/*
 * Lets a list of examination entries travel through an Android Parcel. writeToParcel writes a
 * presence flag, then the count, then each item's own data. CREATOR reads the same values back in
 * the same order, rebuilding each item with ExaminationListBean.CREATOR. Parcel values are read by
 * position, so both sides must stay in step.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ExaminationBean(
    val list: List<ExaminationListBean>? = ArrayList(),
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            // Items carry no null markers of their own, so the reader must read exactly size
            // entries.
            list.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExaminationBean> {
        override fun createFromParcel(parcel: Parcel): ExaminationBean {
            // A leading 0 marks a null list; otherwise the size and the items follow
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<ExaminationListBean>(size)
                for (i in 0 until size) {
                    items.add(ExaminationListBean.CREATOR.createFromParcel(parcel))
                }
                items
            }
            return ExaminationBean(list)
        }

        override fun newArray(size: Int): Array<ExaminationBean?> {
            return arrayOfNulls(size)
        }
    }
}
