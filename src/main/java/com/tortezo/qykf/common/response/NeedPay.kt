/*
 * Immutable wrapper that holds exactly one non-null NeedPayItem.
 */
package com.tortezo.qykf.common.response

data class NeedPay(val item: NeedPayItem)
