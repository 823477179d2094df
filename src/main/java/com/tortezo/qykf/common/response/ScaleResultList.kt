/*
 * Pairs one Question with the list of its Answer entries.
 */
package com.tortezo.qykf.common.response

data class ScaleResultList (
    val answers: List<Answer>,
    val question: Question
)
