/*
 * Builds a FollowListItem_ model through a configuration block and adds it to this controller.
 */
package com.tortezo.qykf.model.followtraining

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.followListItem(modelInitializer: FollowListItemBuilder.() -> Unit
)  {
    FollowListItem_().apply { modelInitializer() }
    .addTo(this)
}
