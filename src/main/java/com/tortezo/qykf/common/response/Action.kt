package com.tortezo.qykf.common.response

/**
 * One action of a training record: seconds trained against seconds needed, sets done against sets
 * needed.
 */
data class Action(
    val id: String? = "",
    val name: String? = "",
    val finishTime: Int = 0,
    val needTime: Int = 0,
    val finishList: Int = 0,
    val needList: Int = 0
)
