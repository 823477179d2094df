/*
 * Holds one examination item's fields and turns them into an Android Parcel and back, so the item
 * can be passed between components. writeToParcel writes the fields in their declaration order,
 * and the private Parcel constructor must read them back in exactly that order. Nullable
 * AffectedDetail, Boolean and Int fields get an int presence flag first: 0 means null and 1 means
 * a value follows. Strings are written directly, because writeString and readString carry null
 * themselves. The CREATOR companion is how Android rebuilds an instance from a Parcel.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class ExaminationDetailBeanItem(
    val affectedDelail: AffectedDetail?,
    val angleValue: Boolean?,
    val collectionAssociationId: String?,
    val collectionConfigId: String?,
    val collectionTemplateId: String?,
    val collectionType: String?,
    val description: String?,
    val ipsilateralSide: String?,
    val isAssignPoint: Boolean?,
    val isInitiative: String?,
    val movementMode: String?,
    val name: String?,
    val sideId: String?,
    val unaffectedDelail: AffectedDetail?,
    val unilateral: Int?,
    val unit: String?,
    val video: String?
) : Parcelable {
    /**
     * Reads each field in the same order writeToParcel wrote it, so any change to one side must be
     * made on the other. For flagged fields, a leading 0 gives null and nothing more is read. For
     * example, angleValue=false is stored as 1 then 0 and comes back as false.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else AffectedDetail.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else AffectedDetail.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested detail writes its own fields right after the 1 flag, and the constructor
        // reads them back through AffectedDetail.CREATOR.
        affectedDelail?.let {
            parcel.writeInt(1)
            affectedDelail.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // Parcel has no nullable Boolean here, so it takes two ints: the presence flag, then 1 for
        // true or 0 for false.
        angleValue?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(collectionAssociationId)
        parcel.writeString(collectionConfigId)
        parcel.writeString(collectionTemplateId)
        parcel.writeString(collectionType)
        parcel.writeString(description)
        parcel.writeString(ipsilateralSide)

        isAssignPoint?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(isInitiative)
        parcel.writeString(movementMode)
        parcel.writeString(name)
        parcel.writeString(sideId)

        unaffectedDelail?.let {
            parcel.writeInt(1)
            unaffectedDelail.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // For example, unilateral=3 is written as 1 then 3, and null is written as a single 0.
        unilateral?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(unit)
        parcel.writeString(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<ExaminationDetailBeanItem> {
        override fun createFromParcel(parcel: Parcel): ExaminationDetailBeanItem {
            return ExaminationDetailBeanItem(parcel)
        }

        override fun newArray(size: Int): Array<ExaminationDetailBeanItem?> {
            return arrayOfNulls(size)
        }
    }
}
