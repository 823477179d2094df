/*
 * Injects routed arguments into ScaleResultActivity: inject looks up ARouter's serialization
 * service, then copies the "configId" intent extra, which may be null, into the activity's
 * configId field.
 */
package com.tortezo.qykf.model.scaleresult

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ScaleResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ScaleResultActivity
        substitute.configId = substitute.intent.getStringExtra("configId")
    }
}
