/*
 * Builds a HomeListItem_, applies the setup block, then adds it to the controller.
 */
package com.tortezo.qykf.model.home

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.homeListItem(modelInitializer: HomeListItemBuilder.() -> Unit) {
    val model = HomeListItem_()
    model.modelInitializer()
    model.addTo(this)
}
