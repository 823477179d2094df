/*
 * Kotlin builder helpers for Epoxy: each creates the matching underscore model class, applies the
 * caller's configuration block to it, then adds it to this controller.
 */
package com.tortezo.qykf.model.scaleresult

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.scaleResultContentItem(modelInitializer: ScaleResultContentItemBuilder.() -> Unit) {
    ScaleResultContentItem_().apply { modelInitializer() }.addTo(this)
}

fun EpoxyController.scaleResultTitleItem(modelInitializer: ScaleResultTitleItemBuilder.() -> Unit) {
    ScaleResultTitleItem_().apply { modelInitializer() }.addTo(this)
}
