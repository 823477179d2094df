/*
 * Pairs a list of Chart entries with a startTime stored as a Long.
 */
package com.tortezo.qykf.common.response

data class HistoryChartItem(
    val chart: List<Chart>,
    val startTime: Long
)
