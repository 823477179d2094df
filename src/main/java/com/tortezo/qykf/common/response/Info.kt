/*
 * Holds one record linking a patient case to an operation and to an affected area and side.
 */
package com.tortezo.qykf.common.response

/**
 * Only diseaseName may be null, and it defaults to an empty string when omitted.
 */
data class Info (
        val affectedAreaName: String,
        val affectedSideId: String,
        val affectedSideName: String,
        val areaId: String,
        val createTime: Long,
        val delete: Boolean,
        val diseaseName: String? = "",
        val id: String,
        val operationName: String,
        val patientCasesId: String,
        val patientId: String,
        val sysAreaId: String,
        val sysOperationId: String,


)
