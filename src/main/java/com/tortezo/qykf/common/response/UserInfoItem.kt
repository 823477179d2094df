/*
 * Immutable record of text fields, a list of Info entries and numeric codes.
 */
package com.tortezo.qykf.common.response

/**
 * Every property is val and non-null, so changes need copy, and equality compares all fifteen.
 */
data class UserInfoItem(
    val areaSideName: String,
    val deptName: String,
    val diseaseName: String,
    val hospitalName: String,
    val id: String,
    val infos: List<Info>,
    val operationName: String,
    val operationTime: String,
    val parentHospitalName: String,
    val rehName: String,
    val patientName: String,
    val staffName: String,
    val birth: Long,
    val treatmentType: Int,
    val patientType: Int
)
