/*
 * Lets an EpoxyController build chat models with a lambda: each function creates the generated
 * model, applies the builder block, and adds it.
 */
package com.tortezo.qykf.model.p2p

import com.airbnb.epoxy.EpoxyController

/**
 *Kotlin lambda 扩展：构建模型并添加到控制器 */
inline fun EpoxyController.chatMessageLeftItem(modelInitializer: ChatMessageLeftItemBuilder.() -> Unit) {
    ChatMessageLeftItem_()
        .apply { modelInitializer() }
        .addTo(this)
}

inline fun EpoxyController.chatMessageRightItem(modelInitializer: ChatMessageRightItemBuilder.() -> Unit) {
    ChatMessageRightItem_()
        .apply { modelInitializer() }
        .addTo(this)
}
