/*
 * Packs one action of a package into an Android Parcel and rebuilds it from one. writeToParcel and
 * the Parcel constructor walk the fields in declaration order, so each read takes exactly what the
 * matching write produced, and reordering a field on one side shifts every later read. Strings
 * rely on the null handling of writeString and readString. Other nullable values and both lists
 * get a presence flag first, and list elements are rebuilt through MutualAction.CREATOR and
 * ReadyArticle.CREATOR.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has an empty or zero default but stays nullable, so a null that goes into the
 * parcel comes back as null rather than as the default.
 */
data class PackageAction(
    val actionId: String? = "",
    val actionPackageId: Int? = 0,
    val aiJson: String? = "",
    val allTime: String? = "",
    val coverId: String? = "",
    val finishTime: Int? = 0,
    val finished: Int? = 0,
    val id: String? = "",
    val isAiTutorial: Boolean? = false,
    var isFinish: Int? = 0,
    val measureType: Int? = 0,
    val mutualActions: List<MutualAction>? = arrayListOf(),
    val name: String? = "",
    val singleMotionTime: String? = "",
    val sort: Int? = 0,
    val videoId: String? = "",
    var readyArticles: List<ReadyArticle>? = arrayListOf(),

    var actionPackageDuration: String? = "",
    var muscleLevel: String? = "",
    var isSelect: Boolean? = false,
    var hasNotice: Boolean? = false,
    var hasAssess: Boolean? = false,
    var list: Int? = 0,
    val several: Int? = 0,
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<MutualAction>(size).apply { repeat(size) { add(MutualAction.CREATOR.createFromParcel(parcel)) } } } },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<ReadyArticle>(size).apply { repeat(size) { add(ReadyArticle.CREATOR.createFromParcel(parcel)) } } } },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt()
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionId)
        // For example, actionPackageId = 7 writes 1 then 7, while null writes only 0, and the
        // constructor then skips the second read.
        parcel.writeInt(actionPackageId.let { if (it == null) 0 else 1 })
        if (actionPackageId != null) parcel.writeInt(actionPackageId)
        parcel.writeString(aiJson)
        parcel.writeString(allTime)
        parcel.writeString(coverId)
        parcel.writeInt(finishTime.let { if (it == null) 0 else 1 })
        if (finishTime != null) parcel.writeInt(finishTime)
        parcel.writeInt(finished.let { if (it == null) 0 else 1 })
        if (finished != null) parcel.writeInt(finished)
        parcel.writeString(id)
        parcel.writeInt(isAiTutorial.let { if (it == null) 0 else 1 })
        // True writes 1 then 1, false writes 1 then 0, and null writes only 0; the reader turns
        // any nonzero second int into true.
        if (isAiTutorial != null) parcel.writeInt(if (isAiTutorial) 1 else 0)
        parcel.writeInt(isFinish.let { if (it == null) 0 else 1 })
        // isFinish is a var, so the compiler cannot smart-cast it after the null check, and the
        // cast supplies the Int; the other var properties below follow the same pattern.
        if (isFinish != null) parcel.writeInt(isFinish as Int)
        parcel.writeInt(measureType.let { if (it == null) 0 else 1 })
        if (measureType != null) parcel.writeInt(measureType)
        // A list of two actions writes 1, then 2, then both element payloads. An empty list writes
        // 1 then 0 and reads back as an empty ArrayList, not as null.
        parcel.writeInt(mutualActions.let { if (it == null) 0 else 1 })
        if (mutualActions != null) {
            parcel.writeInt(mutualActions.size)
            mutualActions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
        parcel.writeString(singleMotionTime)
        parcel.writeInt(sort.let { if (it == null) 0 else 1 })
        if (sort != null) parcel.writeInt(sort)
        parcel.writeString(videoId)
        parcel.writeInt(readyArticles.let { if (it == null) 0 else 1 })
        if (readyArticles != null) {
            // readyArticles is also a var, so its size and elements are reached through safe calls
            // after the null check.
            parcel.writeInt(readyArticles?.size!!)
            readyArticles?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(actionPackageDuration)
        parcel.writeString(muscleLevel)
        parcel.writeInt(isSelect.let { if (it == null) 0 else 1 })
        if (isSelect != null) parcel.writeInt(if (isSelect as Boolean) 1 else 0)
        parcel.writeInt(hasNotice.let { if (it == null) 0 else 1 })
        if (hasNotice != null) parcel.writeInt(if (hasNotice as Boolean) 1 else 0)
        parcel.writeInt(hasAssess.let { if (it == null) 0 else 1 })
        if (hasAssess != null) parcel.writeInt(if (hasAssess as Boolean) 1 else 0)
        // list and several must stay the last writes, matching the constructor's final reads. For
        // example, list = 5 writes 1 then 5.
        parcel.writeInt(list.let {
            if (it == null) 0 else 1
        })
        if (list != null) parcel.writeInt(list as Int)
        // several is a val, so the null check alone lets it be written without a cast.
        parcel.writeInt(if (several == null) 0 else 1)
        if (several != null) parcel.writeInt(several)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the Parcelable.Creator for this class, in the same way
     * the element classes' CREATOR objects are used by the constructor.
     */
    companion object CREATOR : Parcelable.Creator<PackageAction> {
        override fun createFromParcel(parcel: Parcel): PackageAction {
            return PackageAction(parcel)
        }

        /**
         * Returns a sized array of nulls for the caller to fill with instances.
         */
        override fun newArray(size: Int): Array<PackageAction?> {
            return arrayOfNulls(size)
        }
    }
}
