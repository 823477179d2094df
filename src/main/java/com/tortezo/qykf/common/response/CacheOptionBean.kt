/*
 * Wraps a single item string in a data class with value-based equality.
 */
package com.tortezo.qykf.common.response

data class CacheOptionBean (
    val item : String,
    )
