/*
 * Pairs the identifiers and types of a current step with those of the following step, alongside
 * name, unit and results.
 */
package com.tortezo.qykf.common.response

/**
 * No field here is declared nullable.
 */
data class ExaminationCompleteBeanItem(
    val afterActionId: String,
    val afterCollectionConfigId: String,
    val afterCollectionId: String,
    val afterType: String,
    val name: String,
    val nowActionPackageId: String,
    val nowCollectionConfigId: String,
    val nowCollectionId: String,
    val nowType: String,
    val results: List<Result>,
    val unit: String
)
