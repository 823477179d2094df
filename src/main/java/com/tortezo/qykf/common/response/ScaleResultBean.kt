/*
 * Holds a scale result: score, result text, finish flag, next type and a question-answer list.
 */
package com.tortezo.qykf.common.response

data class ScaleResultBean (
    val configId: String,
    val description: String,
    val isFinish: Boolean,
    val list: List<ScaleResultList>,
    val nextType: String,
    val qaName: String,
    val res: String,
    val score: String,
    val type: String,
)
