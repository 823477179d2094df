/*
 * Copies the "actionPackageId" intent extra into an ActionCompleteActivity when ARouter injects
 * it.
 */
package com.tortezo.qykf.model.actioncomplete

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActionCompleteActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        val target: ActionCompleteActivity = `object` as ActionCompleteActivity
        // An absent extra leaves the field null, which bindView then sends as an empty string.
        target.actionPackageId = target.intent.getStringExtra("actionPackageId")
    }
}
