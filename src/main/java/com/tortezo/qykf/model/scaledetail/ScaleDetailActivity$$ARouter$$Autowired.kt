/*
 * Sets ScaleDetailActivity's configId from the launching intent's "configId" string extra when
 * ARouter injects the activity, after first looking up a SerializationService through ARouter.
 */
package com.tortezo.qykf.model.scaledetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ScaleDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ScaleDetailActivity

        substitute.configId = substitute.intent.getStringExtra("configId")

    }
}
