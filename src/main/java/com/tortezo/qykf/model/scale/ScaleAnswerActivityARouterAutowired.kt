/*
 * Fills ScaleAnswerActivity.scaleBean from the parcelable intent extra "scaleBean", the same key
 * as SCALE_BEAN.
 */
package com.tortezo.qykf.model.scale

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tortezo.qykf.common.response.ScaleBean

// ARouter finds this injector by its class name
class `ScaleAnswerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a ScaleAnswerActivity; any other type throws ClassCastException here.
    val substitute = target as ScaleAnswerActivity
    substitute.scaleBean = substitute.intent.getParcelableExtra<ScaleBean?>("scaleBean")
  }
}
