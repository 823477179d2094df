/*
 * Lets an EpoxyController build a ScaleListItem_ through a builder lambda and add it to itself.
 */
package com.tortezo.qykf.model.scale

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.scaleListItem(modelInitializer: ScaleListItemBuilder.() -> Unit) {
    ScaleListItem_().apply(modelInitializer).addTo(this)
}
