/*
 * Lets Epoxy controllers add an EstimateResultItem_ through a builder lambda that configures it.
 */
package com.tortezo.qykf.model.estimate

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.estimateResultItem(modelInitializer: EstimateResultItemBuilder.() -> Unit) {
    EstimateResultItem_().apply(modelInitializer).addTo(this)
}
