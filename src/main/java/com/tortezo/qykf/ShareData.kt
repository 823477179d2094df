/*
 * Keeps three mutable AI-training flags in one lazily created, lock-guarded shared instance.
 */
package com.tortezo.qykf

class ShareData {

    var isEnterAiTraining = false
    var fromAiTraining = false

    var aiTrainCompleted = false

    companion object {

        val shareInstance: ShareData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareData()
        }
    }
}
