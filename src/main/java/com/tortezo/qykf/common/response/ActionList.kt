/*
 * Immutable record holding an action's identifier, name, icon, unit and integer date bounds.
 */
package com.tortezo.qykf.common.response

data class ActionList(
    val actionId: String,
    val actionName: String,
    val endDate: Int,
    val icon: String,
    val startDate: Int,
    val unit: String
)
