/*
 * Holds one record's content, type, creator and operator ids, timestamps and delete flag, with no
 * behaviour.
 */
package com.tortezo.qykf.common.response

data class Data(
    val clauseVersion: Int,
    val content: String,
    val createTime: Long,
    val creatorId: String,
    val delete: Boolean,
    val id: String,
    val operatorId: String,
    val resourceId: String,
    val type: String,
    val updateTime: Long
)
