/*
 * Copies three routed intent extras into an AITrainingVerticalActivity's autowired fields when
 * inject is called, using the same keys as the activity's @Autowired names.
 */
package com.tortezo.qykf.model.aitrain

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tortezo.aitrain.ai.bean.ActionTemplateConfig
import com.tortezo.qykf.common.response.PackageAction

class `AITrainingVerticalActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService
            : SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as AITrainingVerticalActivity
        substitute.actionDetail =
            substitute.intent.getParcelableExtra<PackageAction>("packageAction")
        substitute.fileLocalPath = substitute.intent.getStringExtra("fileLocalPath")
        // A missing extra yields null, which the nullable cast accepts, but an extra stored under
        // this key with a different type makes the cast throw.
        substitute.actionTemplateConfig =
            substitute.intent.getSerializableExtra("actionTemplateConfig") as ActionTemplateConfig?

    }
}
