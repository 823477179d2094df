package com.tortezo.qykf.common.response

/**
 * Plain holder for one material entry; only isPlay can change afterwards.
 */
data class RehMaterialsContent(
    val content: String,
    val resourceId: String,
    val sort: Int,
    val type: Int,
    var isPlay: Boolean
)
