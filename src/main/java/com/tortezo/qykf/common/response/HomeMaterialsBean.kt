/*
 * Holds one material record whose seven fields are all immutable, non-null strings.
 */
package com.tortezo.qykf.common.response

data class HomeMaterialsBean(
    val authorName: String,
    val createTime: String,
    val description:String,
    val hospitalName: String,
    val id: String,
    val title: String,
    val url:String
)
