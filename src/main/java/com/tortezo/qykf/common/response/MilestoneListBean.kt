/*
 * Holds one milestone entry; only active is nullable, defaulting to 0.
 */
package com.tortezo.qykf.common.response

data class MilestoneListBean(
    val active: Int? = 0,
    val bear: Int,
    val date: Int,
    val passive: Int,
    val unit: String
)
