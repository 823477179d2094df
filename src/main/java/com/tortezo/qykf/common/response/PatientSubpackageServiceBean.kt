/*
 * Wraps a list of ListBean so it can travel as a Parcelable. writeToParcel writes the element
 * count and then each element, and CREATOR reads them back in that same order, so the two sides
 * must stay in step.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

// 患者分包服务
data class PatientSubpackageServiceBean(val list: List<ListBean>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PatientSubpackageServiceBean> {
            override fun createFromParcel(source: Parcel): PatientSubpackageServiceBean {
                // This leading int is the count written by writeToParcel, and it also presizes the
                // list.
                val listSize = source.readInt()
                val list = ArrayList<ListBean>(listSize)
                for (i in 0 until listSize) {
                    val user = ListBean.CREATOR.createFromParcel(source)
                    list.add(user)
                }
                return PatientSubpackageServiceBean(list)
            }

            override fun newArray(size: Int): Array<PatientSubpackageServiceBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Elements are written in list order, so reading them back keeps that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach { user ->
            user.writeToParcel(dest, flags)
        }
    }

}
