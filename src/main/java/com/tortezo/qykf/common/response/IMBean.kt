/*
 * Holds ids and a password; sysUserId is fixed, while the other three can be reassigned.
 */
package com.tortezo.qykf.common.response

data class IMBean(
    var id: String,
    var operatorId: String,
    val sysUserId: String,
    var password: String
)
