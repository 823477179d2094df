/*
 * Holds one trigger record (timestamps, creator, operator and question ids, a match value and a
 * delete flag) and lets Android pass it between components as a Parcelable. writeToParcel writes
 * the eight fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, so adding, removing or reordering a field means changing both methods together.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

data class Trigger(
    val createTime: Long,
    val creatorId: String,
    val delete: Boolean,
    val id: String,
    val operatorId: String,
    val questionId: String,
    val triggerMatchValue: String,
    val updateTime: Long
) : Parcelable {

    ///返回当前对象的内容描述。如果含有文件描述符，返回1，否则返回0，几乎所有情况都返回0
    override fun describeContents(): Int {
        return 0
    }

    ///将当前对象写入序列化结构中，flags标识有两个值:0或1，为1时标识当前对象需要作为返回值返回，不能立即释放资源，几乎所有情况都为0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeString(creatorId)
        // delete is stored as an int, 1 for true and 0 for false, and createFromParcel turns any
        // non-zero value back into true.
        parcel.writeInt(if (delete) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(operatorId)
        parcel.writeString(questionId)
        parcel.writeString(triggerMatchValue)
        parcel.writeLong(updateTime)
    }

    ///实现了Parcelable.Creator接口的静态内部变量CREATOR
    companion object CREATOR :
        Parcelable.Creator<Trigger> {
        ///从序列化后的对象中创建对象，读取顺序与writeToParcel的写入顺序一致
        override fun createFromParcel(parcel: Parcel): Trigger {
            return Trigger(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        ///创建指定长度的原始对象数组
        override fun newArray(size: Int): Array<Trigger?> {
            return arrayOfNulls(size)
        }
    }
}
