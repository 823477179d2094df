/*
 * Describes one versioned scale together with its question list and collection list, and writes
 * itself field by field into an Android Parcel. Parcel reads are positional and carry no field
 * names, so writeToParcel and createFromParcel must visit the fields in identical order. Each list
 * is written as a count followed by each element's own writeToParcel output. On reading, the code
 * loops that count through the element type's CREATOR.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class ScaleAnswerItem(val createTime: Long,
                           val creatorId: String,
                           val delete: Boolean,
                           val description: String,
                           val hospital: Boolean,
                           val hospitalId: String,
                           val id: String,
                           val name: String,
                           val open: Boolean,
                           val operatorId: String,
                           var questions: List<Question>,   /*题目*/
                           var collections: List<CollectionBean>, /*答案*/
                           val type: String,
                           val updateTime: Long,
                           val version: Int,
                           val versionIdentifier: String,
                           val versionState: Int):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeString(creatorId)
        // Booleans are written as the ints 1 or 0, and the reader maps any nonzero value back to
        // true.
        parcel.writeInt(if(delete) 1 else 0)
        parcel.writeString(description)
        parcel.writeInt(if (hospital) 1 else 0)
        parcel.writeString(hospitalId)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if(open) 1 else 0)
        parcel.writeString(operatorId)
        // The size comes before the elements so the reader knows how many Question entries to
        // consume; an empty list writes only 0.
        parcel.writeInt(questions.size)
        questions.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(collections.size)
        collections.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(type)
        parcel.writeLong(updateTime)
        parcel.writeInt(version)
        parcel.writeString(versionIdentifier)
        parcel.writeInt(versionState)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScaleAnswerItem> {
        /**
         * Each readString result is asserted non-null with !!, so a null string in the parcel
         * throws NullPointerException here rather than producing a partial object.
         */
        override fun createFromParcel(parcel: Parcel): ScaleAnswerItem {
            return ScaleAnswerItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt()!=0,
                    parcel.readString()!!,
                    parcel.readInt()!=0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()!=0,
                    parcel.readString()!!,
                    parcel.readInt().let { length ->
                        ArrayList<Question>(length).also {
                            // For example, a stored count of 3 preallocates capacity 3 and calls
                            // Question.CREATOR three times, which leaves the parcel positioned at
                            // the collections count.
                            for(i in 0 until length) it.add(Question.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt().let { length ->
                        ArrayList<CollectionBean>(length).also {
                            for(i in 0 until length) it.add(CollectionBean.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<ScaleAnswerItem?> {
            return arrayOfNulls(size)
        }
    }
}
