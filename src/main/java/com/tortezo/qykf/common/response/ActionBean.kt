package com.tortezo.qykf.common.response

/**
 * The plan's action schedule: all days, the day it is now, one bar per action; item is one
 * action's explanation.
 */
data class ActionBean(
    val all: Int = 0,
    val now: Int = 0,
    val list: List<ActionList>? = null,
    val item: ActionItemBean = ActionItemBean()
)
