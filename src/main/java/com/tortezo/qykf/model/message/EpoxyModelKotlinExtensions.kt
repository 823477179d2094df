/*
 * Lets a controller build a MessageItem_ with a builder lambda and add it to itself.
 */
package com.tortezo.qykf.model.message

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.messageItem(modelInitializer: MessageItemBuilder.() -> Unit) {
    MessageItem_().apply(modelInitializer).addTo(this)
}
