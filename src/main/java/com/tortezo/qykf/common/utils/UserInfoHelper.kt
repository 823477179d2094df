/*
 * Keeps one process-wide UserInfo that is cached in memory and saved as Gson JSON through
 * SharedUtils. getUserInfo fills the cache from the stored JSON when it is empty. resetUserInfo
 * writes to both the cache and storage, and fromJson also overwrites the cache.
 */
package com.tortezo.qykf.common.utils

import com.google.gson.Gson
import com.tortezo.qykf.common.response.UserInfo

class UserInfoHelper private constructor() {

    /**
     * The instance is created on first access to Inner, and the JVM does that only once.
     */
    private object Inner {
        val userInfoHelper: UserInfoHelper = UserInfoHelper()
    }

    companion object {
        fun get(): UserInfoHelper {
            return Inner.userInfoHelper
        }
    }

    private var userInfo: UserInfo? = null

    fun toJson(userInfo: UserInfo?): String {
        val gson = Gson()
        return gson.toJson(userInfo)
    }

    /**
     * 将Json反序列化为对象
     */
    fun fromJson(jsonString: String?): UserInfo? {
        val gson = Gson()
        userInfo = gson.fromJson(jsonString, UserInfo::class.java)
        return userInfo
    }

    /**
     * 获取个人信息
     */
    fun getUserInfo(): UserInfo? {
        // A null cache is read again from storage on every call, so if nothing is stored, each
        // call parses again.
        if (userInfo == null) {
            userInfo = fromJson(SharedUtils.getUserInfo())
        }
        return userInfo
    }

    /**
     * 重设用户信息
     */
    fun resetUserInfo(userInfo: UserInfo?) {
        // 状态
        SharedUtils.setLoginStatus(true)
        // Both flags are set to true before the user is saved, even when userInfo is null.
        SharedUtils.setAgreement(true)
        SharedUtils.setUserInfo(toJson(userInfo))
        this.userInfo = userInfo
    }
}
