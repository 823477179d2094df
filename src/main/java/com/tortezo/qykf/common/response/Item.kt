/*
 * Holds one row of base, muscle, active and overall values, each with finish and total time
 * strings.
 */
package com.tortezo.qykf.common.response

/**
 * Only the base, muscle and active finish and total times are var; every other field is fixed
 * after construction.
 */
data class Item (
        val day: String,
        val time: String,
        val base: String,
        var baseFinishTime: String,
        var baseAllTime: String,
        val muscle: String,
        var muscleFinishTime: String,
        var muscleAllTime: String,
        val active: String,
        var activeFinishTime: String,
        var activeAllTime: String,
        val all: String,
        val allFinishTime: String,
        val allAllTime: String,
        val allDay: String,
        val dayir: String,
        val operationDay: String,
        val rehName: String,
        val patientType: Int
)
