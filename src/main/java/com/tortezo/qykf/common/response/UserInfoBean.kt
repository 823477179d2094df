/*
 * Wraps a mutable list of UserInfoItem entries that callers can change in place.
 */
package com.tortezo.qykf.common.response

data class UserInfoBean(var list: MutableList<UserInfoItem>)
