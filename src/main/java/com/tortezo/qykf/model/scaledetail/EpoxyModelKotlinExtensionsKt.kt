/*
 * Gives EpoxyController Kotlin builders for the three scale-detail models; each one creates the
 * generated model, runs the given initializer block on it, then adds it to the controller.
 */
package com.tortezo.qykf.model.scaledetail

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.scaleDetailTitleItem(modelInitializer: ScaleDetailTitleItemBuilder.() -> Unit) = ScaleDetailTitleItem_().apply { modelInitializer() }.addTo(this)
inline fun EpoxyController.scaleFillOneItem(modelInitializer: ScaleFillOneItemBuilder.() -> Unit) = ScaleFillOneItem_().apply { modelInitializer() }.addTo(this)
inline fun EpoxyController.scaleDetailContentItem(modelInitializer: ScaleDetailContentItemBuilder.() -> Unit) = ScaleDetailContentItem_().apply { modelInitializer() }.addTo(this)
