/*
 * Pairs a pain rank number with a mutable selection flag.
 */
package com.tortezo.qykf.common.response

data class PainRankBean(
    var painRank: Int,
    var isSelect: Boolean,
)
