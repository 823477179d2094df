/*
 * Injects route parameters into SharePosterActivity by casting the target and copying the
 * "content" string extra from its launching intent into the content field. The field is left null
 * when the extra is absent.
 */
package com.tortezo.qykf.model.clockshare

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SharePosterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SharePosterActivity

        substitute.content = target.intent.getStringExtra("content")
    }
}
