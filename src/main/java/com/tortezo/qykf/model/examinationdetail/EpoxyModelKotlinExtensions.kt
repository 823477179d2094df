/*
 * Adds a DSL builder that configures one pain-rank Epoxy model and adds it to the controller.
 */
package com.tortezo.qykf.model.examinationdetail

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.examinationPainRankItem(modelInitializer: ExaminationPainRankItemBuilder.() -> Unit) {
    ExaminationPainRankItem_().apply(modelInitializer).addTo(this)
}
