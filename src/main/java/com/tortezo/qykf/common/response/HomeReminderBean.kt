/*
 * Wraps exactly one HomeFindReminderBean under the item property, adding no other fields.
 */
package com.tortezo.qykf.common.response

data class HomeReminderBean(
    val item: HomeFindReminderBean
)
