/*
 * Copies the route's extras into FollowTrainingActivity's autowired fields when ARouter calls
 * inject with that activity.
 */
package com.tortezo.qykf.model.followtraining

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FollowTrainingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FollowTrainingActivity
        substitute.actionPackageId =
                substitute.intent.getStringExtra("actionPackageId")
        // A missing index extra keeps the field's current value, 0 unless something set it
        // earlier.
        substitute.index = substitute.intent.getIntExtra("index", substitute.index!!)
    }
}
