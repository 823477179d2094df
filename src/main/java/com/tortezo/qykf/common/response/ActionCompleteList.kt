package com.tortezo.qykf.common.response

/**
 * A finished package: its actions, a description, the next package and the totals.
 */
data class ActionCompleteList(
    val item: RehabilitationItem? = null
)
