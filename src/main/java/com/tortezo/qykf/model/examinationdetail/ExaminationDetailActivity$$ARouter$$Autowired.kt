/*
 * Injects the route argument into ExaminationDetailActivity. It first looks up ARouter's
 * serialization service, then copies the Parcelable extra under the key scaleBean from the
 * activity's intent into examinationListBean.
 */
package com.tortezo.qykf.model.examinationdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tortezo.qykf.common.response.ExaminationListBean

// ARouter looks this injector up by its class name
class `ExaminationDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if ARouter passes in any other target type.
        val substitute = target as ExaminationDetailActivity

        // If the intent has no scaleBean extra, examinationListBean is set to null.
        substitute.examinationListBean = substitute.intent.getParcelableExtra<ExaminationListBean?> ("scaleBean")
    }
}
