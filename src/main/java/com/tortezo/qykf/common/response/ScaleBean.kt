package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of a record list: a scale (id, qaName, isFinish 2 = done, endTime) or a self-check
 * (collectionId, collectionName, result with unit, collectionTime); isExpand is the row's local
 * state. A row of the scale list also has type ("1" questionnaire, "2" self-assessment), description
 * and duration (minutes).
 */
data class ScaleBean(
    val id: String? = "",
    val qaName: String? = "",
    var isFinish: Int? = 0,
    val endTime: Long? = 0,
    val collectionId: String? = "",
    val collectionName: String? = "",
    val result: String? = "",
    val unit: String? = "",
    val collectionTime: Long? = 0,
    var isExpand: Boolean? = false,
    val type: String? = "",
    val description: String? = "",
    val duration: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(qaName)
        parcel.writeValue(isFinish)
        parcel.writeValue(endTime)
        parcel.writeString(collectionId)
        parcel.writeString(collectionName)
        parcel.writeString(result)
        parcel.writeString(unit)
        parcel.writeValue(collectionTime)
        parcel.writeValue(isExpand)
        parcel.writeString(type)
        parcel.writeString(description)
        parcel.writeValue(duration)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScaleBean> {
        override fun createFromParcel(parcel: Parcel): ScaleBean {
            val loader = ScaleBean::class.java.classLoader
            return ScaleBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Long?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Boolean?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Int?
            )
        }

        override fun newArray(size: Int): Array<ScaleBean?> = arrayOfNulls(size)
    }
}
