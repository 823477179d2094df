/*
 * Holds a description, picture, picture detail list and target, and writes them to and reads them
 * back from an Android Parcel in one fixed order that both sides must keep.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class AffectedDetail(
    val description: String?,
    val picture: String?,
    val pictureDelail: List<PictureDetail>?,
    val target: Int?,
    ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(description)
            writeString(picture)
            // Each nullable field is preceded by a 1 or 0 flag, so a two-entry list writes 1, 2,
            // then both entries, and the reader can tell null from empty.
            if (pictureDelail == null) writeInt(0) else {
                writeInt(1)
                writeInt(pictureDelail.size)
                pictureDelail.forEach { it.writeToParcel(parcel, flags) }
            }
            if (target == null) writeInt(0) else {
                writeInt(1)
                writeInt(target)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AffectedDetail> {
        override fun createFromParcel(parcel: Parcel): AffectedDetail {
            return AffectedDetail(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) arrayListOf<PictureDetail>().apply {
                    // The count is read once when the range is built, then that many entries are
                    // read in the order writeToParcel wrote them.
                    for (i in 0 until parcel.readInt()) {
                        this.add(PictureDetail.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<AffectedDetail?> {
            return arrayOfNulls(size)
        }
    }
}
