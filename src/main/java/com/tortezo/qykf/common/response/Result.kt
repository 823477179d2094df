/*
 * Plain record pairing affected-side and unaffected-side results with a Long date.
 */
package com.tortezo.qykf.common.response

data class Result(
    val affectedSideResult: String? = "",
    val date: Long,
    val unAffectedSideResult: String? = ""
)
