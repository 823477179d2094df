package com.tortezo.qykf.common.response

/**
 * unit is nullable and defaults to an empty string when omitted at construction.
 */
data class Collection(
    val affectedSideResult: String,
    val collectionName: String,
    val collectionTime: Long,
    val unAffectedSideResult: String,
    val itemType: String,
    val unit: String? = ""
)
