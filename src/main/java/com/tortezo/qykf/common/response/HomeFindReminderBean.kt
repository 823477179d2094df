/*
 * Holds reminder fields; reminder can be reassigned, and hasReminder is nullable, defaulting to
 * false when omitted.
 */
package com.tortezo.qykf.common.response

data class HomeFindReminderBean(
    val hasCode: Boolean,
    val hasReminder: Boolean? = false,
    var reminder: String,
    val socialAvatar: String,
    val socialCode: String,
    val socialName: String
)
