/*
 * Adds four EpoxyController extension builders. Each one creates a new generated model, runs the
 * caller's block on it to set its properties, and then adds it to the controller. Models therefore
 * appear in the order these calls are made.
 */
package com.tortezo.qykf.model.my

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.todayTrainHeaderItem(crossinline modelInitializer: TodayTrainHeaderItemBuilder.() -> Unit) {
    TodayTrainHeaderItem_().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.todayTrainItem(crossinline modelInitializer: TodayTrainItemBuilder.() -> Unit) {
    TodayTrainItem_().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.todayTrainBottomItem(crossinline modelInitializer: TodayTrainBottomItemBuilder.() -> Unit) {
    TodayTrainBottomItem_().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.todayExaminationItem(crossinline modelInitializer: TodayExaminationItemBuilder.() -> Unit) {
    TodayExaminationItem_().apply { modelInitializer() }.addTo(this)
}
