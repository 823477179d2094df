/*
 * Carries an article name and url through a Parcel: writeToParcel writes name then url, and the
 * Creator reads two strings back in that same order, so both sides must change together.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class ReadyArticle(
    val name: String? = "",
    val url: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadyArticle> = ReadyArticle.Creator()
    }

    class Creator : Parcelable.Creator<ReadyArticle> {
        override fun createFromParcel(parcel: Parcel): ReadyArticle {
            return ReadyArticle(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReadyArticle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null name or url round-trips as null, not as the empty-string default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
