/*
 * Pairs the all and now counts with a list of MilestoneListBean entries.
 */
package com.tortezo.qykf.common.response

data class MilestoneBean(
    val all: Int,
    val now: Int,
    val list: List<MilestoneListBean>
)
