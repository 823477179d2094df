/*
 * On injection, sets ActivityEstimateActivity.configId from the launching intent's CONFIG_ID
 * string extra; when that extra is absent, configId becomes null, which bindView sends as an empty
 * id.
 */
package com.tortezo.qykf.model.activityestimate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActivityEstimateActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ActivityEstimateActivity
        substitute.configId = substitute.intent.getStringExtra(ActivityEstimateActivity.CONFIG_ID)
    }
}
