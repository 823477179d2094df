/*
 * Holds one configuration entry with its name, value, type and sort order.
 */
package com.tortezo.qykf.common.response

data class SysConfig(
    val creatorId: String,
    val description: String,
    val id: String,
    val isDelete: Boolean,
    val name: String,
    val sort: Int,
    val type: String,
    val value: String,
    var isSelect:Boolean? = false
)
