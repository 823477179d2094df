/*
 * Carries a user's profile, account and membership fields parsed from JSON by Gson, and lets
 * Android pass it between components through a Parcel. Gson maps each JSON key named in
 * @SerializedName onto the matching property. writeToParcel flattens the properties in declaration
 * order, and the nested Creator rebuilds them by reading the same sequence back, so the two must
 * always be edited together. The CREATOR field is how the Parcel framework finds that Creator.
 */
package com.tortezo.qykf.common.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a blank or zero default, but the defaults apply only when an
 * argument is omitted, so the parcel reader can still pass null explicitly.
 */
data class UserInfo(@SerializedName("inviteCode") val inviteCode: String? = "",
                    @SerializedName("nickName") var nickName: String? = "",
                    @SerializedName("pic") var pic: String? = "",
                    @SerializedName("realName") val realName: String? = "",
                    @SerializedName("status") val status: Int? = 0,
                    @SerializedName("userMobile") val userMobile: String? = "",
                    @SerializedName("vipLevel") val vipLevel: Int? = 0,
                    @SerializedName("vipCost") val vipCost: String?="",
                    @SerializedName("balance") val balance: String? = "",
                    @SerializedName("outputAmount") val outputAmount: String? = "",
                    @SerializedName("inputAmount") val inputAmount: String? = "",
                    @SerializedName("systemPhone") val systemPhone: String? = "",
                    @SerializedName("userNameId") val userNameId: String? = "",
                    @SerializedName("systemCode") val systemCode: String? = "",
                    @SerializedName("vipDate") val vipDate: String? = "",
                    @SerializedName("isPayPasswd") var isPayPasswd: Int? = 0,
                    @SerializedName("isRealname") var isRealname: Int? = 0,
                    @SerializedName("isVip") var isVip: Int? = 0,
                    @SerializedName("isUpdateName") val isUpdateName: Int? = 0) : Parcelable {

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteCode)
        parcel.writeString(nickName)
        parcel.writeString(pic)
        parcel.writeString(realName)
        // Example: status 3 writes 1 then 3, while null writes only 0, so the reader must check
        // the flag before it reads a value.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        parcel.writeString(userMobile)
        if (vipLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vipLevel!!)
        }
        parcel.writeString(vipCost)

        parcel.writeString(balance)
        parcel.writeString(outputAmount)
        parcel.writeString(inputAmount)
        parcel.writeString(systemPhone)
        parcel.writeString(userNameId)
        parcel.writeString(systemCode)
        parcel.writeString(vipDate)
        if (isPayPasswd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isPayPasswd!!)
        }
        if (isRealname == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isRealname!!)
        }
        if (isVip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isVip!!)
        }
        if (isUpdateName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isUpdateName!!)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Arguments are positional and read in exactly the write order. Each nullable int
            // reads its flag first and reads the value only when the flag is non-zero. Any
            // mismatch with writeToParcel shifts every later field.
            return UserInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Allocates an empty typed array that the framework fills when it unparcels arrays of
         * UserInfo.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }

}
