/*
 * Fills a P2PActivity from its intent: contactId and contactNickName as strings, and index as an
 * int.
 */
package com.tortezo.qykf.model.p2p

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `P2PActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t: P2PActivity = `object` as P2PActivity
        t.contactId = t.intent.getStringExtra("contactId")
        // Uses the current index, 0 by default, when the extra is missing.
        t.index = t.intent.getIntExtra("index", t.index!!)
        t.contactNickName = t.intent.getStringExtra("contactNickName")
    }
}
