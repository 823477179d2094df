/*
 * Bundles a RehabilitationItem with a description, a next package id and a PackageAction list so
 * they can travel together in a Parcel. writeToParcel writes the item first, then the two strings,
 * then the flagged list. The Creator reads the same fields in the same order, so reordering either
 * side breaks every later read.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class RehabilitationBean(
    val item: RehabilitationItem,
    var description: String? = "",
    val nextPackageId: String? = "",
    var list: MutableList<PackageAction>? = mutableListOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RehabilitationBean> = RehabilitationBean.Creator()
    }

    class Creator : Parcelable.Creator<RehabilitationBean> {
        override fun createFromParcel(parcel: Parcel): RehabilitationBean {
            // The item carries no null flag because the property is non-null, so its Creator must
            // consume exactly what item.writeToParcel wrote before the strings are read.
            return RehabilitationBean(
                RehabilitationItem.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                // a 0 flag marks a null list, otherwise the size and the elements follow
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    val list = ArrayList<PackageAction>(size)
                    for (i in 0 until size) {
                        list.add(PackageAction.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<RehabilitationBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        item.writeToParcel(parcel, flags)
        parcel.writeString(description)
        parcel.writeString(nextPackageId)
        // Copying the var into a local lets it smart-cast after the null check. Two actions write
        // 1, 2 and then both payloads; null writes only 0.
        val list = list
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (action in list) {
                action.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
