/*
 * Injects CropActivity route parameters by casting the target and copying the "url" string extra
 * from its launching intent into the url field. The field is left null when the extra is absent.
 */
package com.tortezo.qykf.model.crop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CropActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CropActivity

        substitute.url = target.intent.getStringExtra("url")
    }
}
