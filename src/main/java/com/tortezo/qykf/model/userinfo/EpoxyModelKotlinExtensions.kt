package com.tortezo.qykf.model.userinfo

import com.airbnb.epoxy.EpoxyController

/**
 * extension kotlin method to properly infer the type of the generated builder.
 *
 *
 * Usage:
 *
 *
 * userInfoItem {
 * //set items
 * }
 *
 * @see .addTo
 */
fun EpoxyController.userInfoItem(modelInitializer: UserInfoItemBuilder.() -> Unit) {
    // The initializer runs on the fresh model before it is added to this controller, so any id it
    // sets is already in place when added.
    UserInfoItem_().apply { modelInitializer() }.addTo(this)
}
