/*
 * Copies three intent extras into an AITrainingHorizontalActivity's fields when inject is called.
 * An absent extra leaves its field null.
 */
package com.tortezo.qykf.model.aitrain

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tortezo.aitrain.ai.bean.ActionTemplateConfig

public class `AITrainingHorizontalActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override public fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject gets any other object. The "packageAction" key fills the
    // differently named actionDetail field.
    val substitute: AITrainingHorizontalActivity = target as AITrainingHorizontalActivity
    substitute.actionDetail = substitute.getIntent().getParcelableExtra("packageAction") 
    substitute.fileLocalPath = substitute.getIntent().getStringExtra("fileLocalPath")
    substitute.actionTemplateConfig = substitute.getIntent().getSerializableExtra("actionTemplateConfig") as ActionTemplateConfig?
  }
}
