/*
 * Holds the rest flag and rest times for the next training package.
 */
package com.tortezo.qykf.common.response

data class PatientTrainMutualServiceItem(
    // 是否需要休息
    var isNeedRest: Boolean,
    val nextPackageId: Int,
    // 下一训练包的休息时间
    val nextPackageRestTime: Int,
    var restTime: Int
)
