/*
 * A CountDownTimer that fills a VirgoCircleProcessBar toward 100 and shows the remaining seconds
 * in a TextView, then sets the bar to 100 and calls mOnFinishListener.
 */
package com.tortezo.qykf.common.utils

import android.os.CountDownTimer
import android.widget.TextView
import com.tortezo.qykf.common.view.VirgoCircleProcessBar

class RestCountDownTimer(
    private val millisInFuture: Long,
    countDownInterval: Long,
    private val circleBar: VirgoCircleProcessBar,
    private val tvRestProgress: TextView
) : CountDownTimer(millisInFuture, countDownInterval) {

    var mOnFinishListener: (() -> Unit)? = null

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed percent using integer division, e.g. 10000 ms total with 2500 ms left gives 100
        // - 25 = 75.
        circleBar.refreshProcess(((100 - millisUntilFinished * 100/millisInFuture)).toInt())
        // Shows 3 for 2500 ms left and 1 for 999 ms left.
        tvRestProgress.text = "${millisUntilFinished/1000 + 1}"
    }

    override fun onFinish() {
        circleBar.refreshProcess(100)
        mOnFinishListener?.invoke()
    }

}
