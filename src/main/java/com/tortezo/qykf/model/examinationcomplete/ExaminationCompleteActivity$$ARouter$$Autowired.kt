/*
 * Copies the "actionPackageId" intent extra into the collectionId field of an
 * ExaminationCompleteActivity when ARouter injects it.
 */
package com.tortezo.qykf.model.examinationcomplete

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ExaminationCompleteActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other kind of object is passed as the target.
        val substitute: ExaminationCompleteActivity = target as ExaminationCompleteActivity
        substitute.collectionId = substitute.intent.getStringExtra("actionPackageId")
    }
}
