/*
 * Fills RecordListActivity's type and scaleListBean from the launching intent. It reads the string
 * extra "type" and the parcelable extra "bean", which match the activity's TYPE and BEAN keys.
 */
package com.tortezo.qykf.model.recordlist

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tortezo.qykf.common.response.ScaleListBean

public class `RecordListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target.
        var substitute = target as RecordListActivity
        substitute.type = substitute.intent.getStringExtra("type")
        substitute.scaleListBean = substitute.intent.getParcelableExtra<ScaleListBean>("bean")
    }
}
