/*
 * Holds one collection item's text fields and sort order and carries it between Android components
 * as a Parcelable. writeToParcel writes the thirteen strings in constructor order and then sort,
 * and createFromParcel reads them back in that same order, so the two lists must change together.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Every constructor property is parcelled; only the two unaffected description fields are
 * nullable and may be omitted. Written by hand because ScaleAnswerItem reads it through its CREATOR.
 */
data class CollectionBean(
    var id: String,
    var name: String,
    var itemsType: String,
    var unilateral: String,
    var collectionNum: String,
    var affectedDescription: String,
    var affectedDescriptionValue: String,
    var unaffectedDescription: String? = "",
    var unaffectedDescriptionValue: String? = "",
    var background: String,
    var backgroundUrl: String,
    var verifyData: String,
    var unit: String,
    var sort: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The listOf order is the wire order, so reordering it without matching createFromParcel
        // would shift every field.
        listOf(id, name, itemsType, unilateral, collectionNum, affectedDescription, affectedDescriptionValue,
            unaffectedDescription, unaffectedDescriptionValue, background, backgroundUrl, verifyData, unit)
            .forEach { parcel.writeString(it) }
        parcel.writeInt(sort)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CollectionBean> {
        override fun createFromParcel(parcel: Parcel): CollectionBean {
            // Reads by position: the two unaffected description reads may yield null, while every
            // other string read is asserted non-null and throws on null.
            return CollectionBean(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CollectionBean?> = arrayOfNulls(size)
    }
}
