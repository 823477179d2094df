/*
 * Fills an AITrainingPreloadActivity's actionDetail from its launch intent when ARouter calls
 * inject; the activity reads that field later while binding views and loading resources.
 */
package com.tortezo.qykf.model.aitrainprepare

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tortezo.qykf.common.response.PackageAction

class `AITrainingPreloadActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives any other type or null.
        val substitute = target as AITrainingPreloadActivity
        substitute.actionDetail = substitute.intent.getParcelableExtra<PackageAction>("packageAction")
    }
}
