/*
 * Holds an IMBean with key and phone strings; only im can be reassigned.
 */
package com.tortezo.qykf.common.response

data class WxLoginInfo(
    var im: IMBean,
    val key: String,
    val phone: String
)
