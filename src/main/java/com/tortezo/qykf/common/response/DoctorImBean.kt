/*
 * Groups a list of doctor entries with one patient entry, a hospital id and a hasPower flag.
 */
package com.tortezo.qykf.common.response

data class DoctorImBean(
    var doctorIm: List<DoctorIm>,
    val hasPower: Boolean,
    val hospitalId: String,
    val patientIm: PatientIm
)
