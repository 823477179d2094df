/*
 * Carries one question record, with its answers, nested child questions and triggers, across
 * Android Parcel boundaries. writeToParcel emits every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any added, removed or
 * reordered field must change in both methods together. Each list is stored as a count followed by
 * that many records, and child questions are read back recursively through the same creator.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The properties declared with var (answers, childQuestions, isSelect, answerContent, score,
 * isCommit) can be reassigned after construction, and the parcel round trip carries their current
 * values.
 */
data class Question(
    var answers: List<Answer>,
    var childQuestions: List<Question>,
    val createTime: String,
    val creatorId: String,
    val delete: Boolean,
    val hospitalId: String,
    val id: String,
    val operatorId: String,
    val qaId: String,
    val question: String,
    val questionIds: String,
    val questionType: String,
    val sort: Int,
    val trigger: Int,
    val triggers: List<Trigger>,
    val updateTime: String,
    val verifyData: String,
    var isSelect: Boolean,
    var answerContent: String,
    val answerId: String,
    val groupId: String,
    val patientId: String,
    val patientQaConfigId: String,
    val questionContent: String,
    val questionId: String,
    var score: String,
    val unit: String? = "",
    var isCommit: Boolean?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            // Arguments are read in the constructor's order, which matches the write order; the !!
            // on each non-null string throws if the parcel holds null at that spot, while unit is
            // read without !! because it is nullable.
            return Question(
                ArrayList<Answer>().apply {
                    // The count read first decides how many Answer records follow; a count of 0
                    // yields an empty list.
                    repeat(parcel.readInt()) {
                        add(Answer.CREATOR.createFromParcel(parcel))
                    }
                },
                ArrayList<Question>().apply {
                    repeat(parcel.readInt()) {
                        // Recursion lets child questions nest to any depth, each level consuming
                        // its own count and records.
                        add(createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                ArrayList<Trigger>().apply {
                    repeat(parcel.readInt()) {
                        // Triggers use the same count-then-records layout, read through Trigger's
                        // own creator.
                        add(Trigger.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        /**
         * Required by the Parcelable.Creator contract; the returned array holds only nulls until
         * the framework fills it.
         */
        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the size first lets the reader know how many records follow, so two answers are
        // written as 2 and then the two Answer records.
        parcel.writeInt(answers.size)
        answers.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(childQuestions.size)
        childQuestions.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(createTime)
        parcel.writeString(creatorId)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (delete) 1 else 0)
        parcel.writeString(hospitalId)
        parcel.writeString(id)
        parcel.writeString(operatorId)
        parcel.writeString(qaId)
        parcel.writeString(question)
        parcel.writeString(questionIds)
        parcel.writeString(questionType)
        parcel.writeInt(sort)
        parcel.writeInt(trigger)
        parcel.writeInt(triggers.size)
        triggers.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(updateTime)
        parcel.writeString(verifyData)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeString(answerContent)
        parcel.writeString(answerId)
        parcel.writeString(groupId)
        parcel.writeString(patientId)
        parcel.writeString(patientQaConfigId)
        parcel.writeString(questionContent)
        parcel.writeString(questionId)
        parcel.writeString(score)
        // unit may be null; writeString accepts null and readString returns it unchanged on the
        // way back.
        parcel.writeString(unit)
        // A null isCommit is written as a single 0; otherwise a 1 marker followed by the value
        if (isCommit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCommit == true) 1 else 0)
        }
    }
}
