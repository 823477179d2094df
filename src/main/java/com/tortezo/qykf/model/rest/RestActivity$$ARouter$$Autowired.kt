/*
 * Fills a RestActivity's routed fields from its launching Intent: the "index" extra as an Int and
 * the "bean" extra as a Parcelable. A missing "index" keeps the field's current value.
 */
package com.tortezo.qykf.model.rest

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RestActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as RestActivity
        target.index = target.getIntent().getIntExtra("index", target.index!!)
        target.packageAction = target.getIntent().getParcelableExtra("bean")
    }
}
