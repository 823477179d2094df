package com.tortezo.qykf.common.response

/**
 * Wraps one UserInfoItem in a var, so the item can be swapped.
 */
data class CaseBean (
    var item : UserInfoItem,
    )
