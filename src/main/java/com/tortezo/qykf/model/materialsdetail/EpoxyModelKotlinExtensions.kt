/*
 * Extension builders that let an EpoxyController add a materials-detail row inline: each creates
 * the row's underscore model class, runs the caller's block on that model to set its attributes,
 * then adds the model to this controller.
 */
package com.tortezo.qykf.model.materialsdetail

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.materialsDetailImageItem(modelInitializer: MaterialsDetailImageItemBuilder.() -> Unit) {
  // The block runs before addTo, so any attribute, including the model id, has to be set inside it
  // to take effect when the model is added.
  MaterialsDetailImageItem_().apply { modelInitializer() }.addTo(this)
}
fun EpoxyController.materialsDetailTextItem(modelInitializer: MaterialsDetailTextItemBuilder.() -> Unit) {
  MaterialsDetailTextItem_().apply { modelInitializer() }.addTo(this)
}
fun EpoxyController.materialsDetailVideoItem(modelInitializer: MaterialsDetailVideoItemBuilder.() -> Unit) {
  MaterialsDetailVideoItem_().apply { modelInitializer() }.addTo(this)
}
fun EpoxyController.materialsDetailRichTextItem(modelInitializer: MaterialsDetailRichTextItemBuilder.() -> Unit) {
  MaterialsDetailRichTextItem_().apply { modelInitializer() }.addTo(this)
}
