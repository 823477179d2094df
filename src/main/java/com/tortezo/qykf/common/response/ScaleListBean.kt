/*
 * Parcels a list of ScaleBean as a length prefix followed by each element's own writeToParcel
 * output. It rebuilds the list by reading that length and looping ScaleBean.CREATOR.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class ScaleListBean(val list: List<ScaleBean>):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScaleListBean> {
        override fun createFromParcel(parcel: Parcel): ScaleListBean {
            return ScaleListBean(
                    parcel.readInt().let { length ->
                        ArrayList<ScaleBean>(length).also {
                            // The loop must run exactly the stored count, because reading too many
                            // or too few elements would shift every later read from the parcel.
                            for(i in 0 until length) it.add(ScaleBean.CREATOR.createFromParcel(parcel))
                        }
                    })
        }

        override fun newArray(size: Int): Array<ScaleListBean?> {
            return arrayOfNulls(size)
        }
    }
}
