/*
 * Data class holding one doctor's chat entry; unreadCount, msgText and time are var, so they can
 * be changed after the object is built.
 */
package com.tortezo.qykf.common.response

/**
 * msgText is the only nullable field and defaults to an empty string, so it can be left out when
 * the object is built.
 */
data class DoctorIm(
    val avatar: String,
    val batchMsgUserIds: String,
    var unreadCount: String,
    val createTime: Long,
    val creatorId: String,
    val delete: String,
    val hospitalName: String,
    val id: String,
    var msgText: String?="",
    val nickName: String,
    val operatorId: String,
    val password: String,
    val postName: String,
    val remark: String,
    val sendToAll: Boolean,
    val sysUserId: String,
    val tenantId: String,
    val updateTime: Long,
    val userType: Int,
    var time: Long,
)
