/*
 * Fills ClockShareActivity.type from the launching intent when the routing library injects into
 * the activity.
 */
package com.tortezo.qykf.model.clockshare

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClockShareActivity$$ARouter$$Autowired` :ISyringe{
    private var serializationService: SerializationService? = null
    @Override
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ClockShareActivity
        // The field's current value, 0 unless changed, is the default when the intent has no type
        // extra.
        substitute.type = substitute.intent.getIntExtra(ClockShareActivity.TYPE, substitute.type!!)
    }

}
