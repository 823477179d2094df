package com.tortezo.qykf.common.response

/**
 * Pairs a date Long with a res Long; equality compares both values.
 */
data class Chart(val date: Long, val res: Long)
