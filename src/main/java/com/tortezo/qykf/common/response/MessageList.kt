/*
 * Holds one message entry; time is nullable and defaults to 0 when omitted.
 */
package com.tortezo.qykf.common.response

data class MessageList(
    var nickName: String,
    var content: String,
    var fromAccount: String,
    var index: Int,
    var url: String,
    var w: Long,
    var h: Long,
    var time: Long? = 0L
)
