/*
 * Holds one HistoryChartItem in its item field and has no logic.
 */
package com.tortezo.qykf.common.response

data class HistoryChartBean(
    val item: HistoryChartItem
)
