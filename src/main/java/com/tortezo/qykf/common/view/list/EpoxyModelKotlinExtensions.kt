package com.tortezo.qykf.common.view.list

import com.airbnb.epoxy.EpoxyController

// Provides typed "Kotlin-lambda" versions of otherwise Java-only methods in Epoxy to facilitate their use in
// Kotlin EpoxyControllers

fun EpoxyController.loadingItem(modelInitializer: LoadingItemBuilder.() -> Unit): Unit {
    // Builds the generated model, runs the initializer on it, then adds it to this controller.
    LoadingItem_().apply{ modelInitializer() }.addTo(this)
}
