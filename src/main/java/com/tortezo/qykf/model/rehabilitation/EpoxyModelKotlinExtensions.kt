/*
 * Adds builder-style functions to EpoxyController, one per generated rehabilitation model class,
 * so a controller can declare each list item inside a lambda and have it added to itself.
 */
package com.tortezo.qykf.model.rehabilitation

import com.airbnb.epoxy.EpoxyController

/**
 * Each function creates a new model, runs the lambda on it through the builder interface, then
 * registers it with the controller through addTo.
 */
fun EpoxyController.rehabilitationFoundationActionItem(modelInitializer: RehabilitationFoundationActionItemBuilder.()->Unit) {
    RehabilitationFoundationActionItem_().apply {
        modelInitializer()
    }.addTo(this)
}
fun EpoxyController.rehabilitationAssistiveItem(modelInitializer: RehabilitationAssistiveItemBuilder.()->Unit) {
    RehabilitationAssistiveItem_().apply {
        modelInitializer()
    }.addTo(this)
}
fun EpoxyController.rehabilitationItem(modelInitializer: RehabilitationItemBuilder.()->Unit) {
    RehabilitationItem_().apply {
        modelInitializer()
    }.addTo(this)
}

fun EpoxyController.rehabilitationActionItem(modelInitializer: RehabilitationActionItemBuilder.()->Unit) {
    RehabilitationActionItem_().apply {
        modelInitializer()
    }.addTo(this)
}
