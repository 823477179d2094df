/*
 * Copies the "title" and "url" intent extras of a WebActivity into its title and url fields when
 * inject is called.
 */
package com.tortezo.qykf.model.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not a WebActivity, and a
        // missing extra leaves its field null.
        val substitute = target as WebActivity
        substitute.title = substitute.intent.getStringExtra("title")
        substitute.url = substitute.intent.getStringExtra("url")
    }
}
