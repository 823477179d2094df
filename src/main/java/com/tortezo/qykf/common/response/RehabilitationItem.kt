/*
 * Holds a package's id, timings, ready articles, actions, muscle level, mutual actions and next
 * ids, and flattens them into a Parcel field by field. writeToParcel and the Creator walk the
 * eleven constructor fields in the same order with one shared layout. Each nullable Int or list
 * gets a 0/1 presence int, each list then gets its size before its elements, and strings use
 * writeString, which carries null by itself. RehabilitationBean embeds this layout inline, so its
 * own reads depend on this class consuming exactly what it wrote.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class RehabilitationItem(
    val packageId: Int? = 0,
    val actionPackageDuration: String? = "",
    val actionFinishTime: String? = "",
    val readyArticles: MutableList<ReadyArticle>? = mutableListOf(),
    var actions: MutableList<PackageAction>? = mutableListOf(),
    val muscleLevel: String? = "",
    val mutualActions: MutableList<MutualAction>? = mutableListOf(),
    var description: String? = "",
    val nextPackageId: String? = "",
    var nextActionId: String? = "",
    var list: Int? = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RehabilitationItem> = RehabilitationItem.Creator()
    }

    class Creator : Parcelable.Creator<RehabilitationItem> {
        /**
         * Arguments are positional, so their order here must match the write order in
         * writeToParcel field for field.
         */
        override fun createFromParcel(parcel: Parcel): RehabilitationItem {
            // nullable values and lists are preceded by a 0/1 flag; lists then carry their size
            return RehabilitationItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    val list = ArrayList<ReadyArticle>(size)
                    for (i in 0 until size) {
                        list.add(ReadyArticle.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    val list = ArrayList<PackageAction>(size)
                    for (i in 0 until size) {
                        list.add(PackageAction.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    val list = ArrayList<MutualAction>(size)
                    for (i in 0 until size) {
                        list.add(MutualAction.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RehabilitationItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A packageId of 5 becomes the ints 1, 5; null becomes the single int 0.
        if (packageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packageId)
        }
        parcel.writeString(actionPackageDuration)
        parcel.writeString(actionFinishTime)
        // readyArticles is a val, so it smart-casts without a local copy.
        if (readyArticles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(readyArticles.size)
            for (article in readyArticles) {
                article.writeToParcel(parcel, flags)
            }
        }
        // actions is a var, so it is copied into a local to allow the smart cast used in the loop
        // below.
        val actions = actions
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actions.size)
            for (action in actions) {
                action.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(muscleLevel)
        if (mutualActions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 then 0, so it reads back as an empty list, distinct from
            // null.
            parcel.writeInt(mutualActions.size)
            for (action in mutualActions) {
                action.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(description)
        parcel.writeString(nextPackageId)
        parcel.writeString(nextActionId)
        // list is a nullable Int, not a collection; as a var it is not smart-cast, hence the !!
        // after the null check.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list!!)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
