/*
 * Wraps a single TodayTrainItem as one response object.
 */
package com.tortezo.qykf.common.response

data class TodayTrainBean (
    val item: TodayTrainItem
)
