/*
 * Holds a mutable, nullable type and value pair, both defaulting to empty strings.
 */
package com.tortezo.qykf.common.response

data class JsonToAnswer (
    var type: String? = "",
    var value: String? = ""
)
