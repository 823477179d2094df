package com.tortezo.qykf.common.response

/**
 * The key points of the action being trained.
 */
data class ActionDetailBean(
    val list: ActionItemBean? = null
)
