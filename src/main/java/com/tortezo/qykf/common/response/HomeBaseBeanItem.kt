/*
 * Holds one immutable record of seven text fields and two integers, with value equality and copy
 * from the data class.
 */
package com.tortezo.qykf.common.response

data class HomeBaseBeanItem(
    val avatar: String,
    val logo: String,
    val operationName: String,
    val patientName: String,
    val hello: String,
    val rehName: String,
    val staffName: String,
    val surgeryDuration: Int,
    val treatmentType: Int
)
