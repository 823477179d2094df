/*
 * Answer carries one answer record, with its nested child questions, between Android components by
 * flattening itself into a Parcel and rebuilding from one. writeToParcel writes fields in a fixed
 * order, and the nested Creator must read them back in exactly that order, so the two always
 * change together. Nullable numbers and booleans are written as a presence int (0 for null, 1 for
 * set) followed by the value, while strings are written directly.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable and has a default, so the class can be built with no arguments; the
 * property order is also the positional order createFromParcel relies on.
 */
data class Answer(
    var childQuestions: MutableList<Question>? = mutableListOf(),
    val createTime: Long? = 0,
    val creatorId: String? = "",
    val delete: Boolean? = false,
    //删除的条目 问题的id
    val deleteuestionId: String? = "",
    val description: String? = "",
    val hospitalId: String? = "",
    val id: String? = "",
    //操作者id
    val operatorId: String? = "",
    val optionScore: Int? = 0,
    var questionId: String? = "",

    //答案的条目序号
    var sort: Int? = 0,
    val updateTime: Long? = 0,
    var answer: String? = "",


    //本地属性 默认isSelect=false
    var isSelect: Boolean? = false,


    /*
    * 其他部分属性
    * */

    // 答案内容
    var answerContent: String? = "",

    //答案id
    var answerId: String? = "",

    //本服务器端的问题组分组id
    val groupId: String? = "",


    //某患者的id
    val patientId: String? = "",

    //问题绑定的患者信息设置id
    val patientQaConfigId: String? = "",

    //问题内容
    var questionContent: String? = "",
    val questionType: String? = "",
    var score: String? = "",
    val unit: String? = "",
) : Parcelable {
    /**
     * Any reordered or added field must be mirrored in createFromParcel, or every later read picks
     * up the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as a flag, a count, then each Question's own encoding; two children
        // write 1, 2 and then both blobs, an empty list writes 1, 0, and null writes only 0.
        if (childQuestions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(childQuestions!!.size)
            for (v in childQuestions!!) {
                v.writeToParcel(parcel, flags)
            }
        }
        if (createTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createTime)
        }
        parcel.writeString(creatorId)
        if (delete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // True writes 1, 1, false writes 1, 0, and null writes just 0.
            parcel.writeInt(if (delete) 1 else 0)
        }
        parcel.writeString(deleteuestionId)
        parcel.writeString(description)
        parcel.writeString(hospitalId)
        parcel.writeString(id)
        parcel.writeString(operatorId)
        if (optionScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionScore)
        }
        parcel.writeString(questionId)
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort!!)
        }
        if (updateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }
        parcel.writeString(answer)
        if (isSelect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelect!!) 1 else 0)
        }

        /**
         * 其他属性
         */
        parcel.writeString(answerContent)
        parcel.writeString(answerId)
        parcel.writeString(groupId)
        parcel.writeString(patientId)
        parcel.writeString(patientQaConfigId)
        parcel.writeString(questionContent)
        parcel.writeString(questionType)
        parcel.writeString(score)
        parcel.writeString(unit)
    }

    /**
     * Zero signals that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            // Children are rebuilt by Question.CREATOR, so Question's write and read sides must
            // also agree for the rest of this stream to line up.
            val childQuestions = if (parcel.readInt() == 0) null else mutableListOf<Question>().also {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    it.add(Question.CREATOR.createFromParcel(parcel))
                }
            }
            val createTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val creatorId = parcel.readString()
            // The second int is consumed only when the presence flag is nonzero, matching the
            // write side.
            val delete = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val deleteuestionId = parcel.readString()
            val description = parcel.readString()
            val hospitalId = parcel.readString()
            val id = parcel.readString()
            val operatorId = parcel.readString()
            val optionScore = if (parcel.readInt() == 0) null else parcel.readInt()
            val questionId = parcel.readString()
            val sort = if (parcel.readInt() == 0) null else parcel.readInt()
            val updateTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val answer = parcel.readString()
            val isSelect = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            // These strings follow the isSelect pair in written order; readString gives back null
            // where null was written.
            val answerContent = parcel.readString()
            val answerId = parcel.readString()
            val groupId = parcel.readString()
            val patientId = parcel.readString()
            val patientQaConfigId = parcel.readString()
            val questionContent = parcel.readString()
            val questionType = parcel.readString()
            val score = parcel.readString()
            val unit = parcel.readString()
            // Arguments are positional and must follow the constructor's property order.
            return Answer(
                childQuestions, createTime, creatorId, delete, deleteuestionId, description, hospitalId, id,
                operatorId, optionScore, questionId, sort, updateTime, answer, isSelect,
                answerContent, answerId, groupId, patientId, patientQaConfigId, questionContent,
                questionType, score, unit
            )
        }

        /**
         * Slots in the returned array start as null.
         */
        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = Creator()
    }
}
