/*
 * Immutable data holder for payment, refund and expiry fields, with no logic of its own; every
 * field is non-null and has no default.
 */
package com.tortezo.qykf.common.response

data class NeedPayItem(
        val endOtherDay: Int,
        val expirationDay: Int,
        val  expirationWin: Boolean,
        val hospitalId: String,
        val isComingEnd: Boolean,
        val isEnd: Boolean,
        val isNeedPay: Boolean,
        val isPaid: Boolean,
        val patientSource: Int,
        val qrId: String,
        val refundCount: Int
)
