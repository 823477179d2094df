/*
 * Drives one screen in two modes chosen by the routed type extra. In share mode the user writes a
 * note about today's training, and that note is passed on to the share-poster screen. In feedback
 * mode the user writes an opinion, which is sent through the presenter. A feedback draft survives
 * closing the screen: onDestroy raises the SharedUtils cache flag and hands the text to
 * HomeFragment.cacheOption, and on the next open bindView sees the flag and asks the presenter for
 * the cached opinion, which showCacheOpinion puts back into the editor. A successful send arrives
 * through showCommitSuccess, which marks isCommit so onDestroy drops the draft.
 */
package com.tortezo.qykf.model.clockshare

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.CacheOptionBean
import com.tortezo.qykf.common.response.TodayTrainBean
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.SharedUtils
import com.tortezo.qykf.model.home.HomeFragment

@Route(path = ClockShareActivity.ROUTE_PATH)
class ClockShareActivity : BaseKtMvpActivity<ClockSharelContract.View, ClockSharePresenter>(), ClockSharelContract.View,
    View.OnClickListener {

    /**
     * Set only by showCommitSuccess; onDestroy reads it to choose between saving the text as a
     * draft and clearing the cache flag.
     */
    private var isCommit = false

    companion object {
        const val ROUTE_PATH = "/clockShare/ClockShareActivity"
        const val TYPE = "type"
    }

    // 0: share today's training record; any other value: opinion feedback
    @JvmField
    @Autowired(name = TYPE)
    var type: Int? = 0

    override fun getContentViewLayout(): Int {
        return R.layout.activity_clock_share
    }

    /**
     * The type branch is read once here, so the title, hint and button text stay fixed for the
     * life of the screen.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTrainShareDoctor).setOnClickListener(this)
        if (type == 0) {
            findViewById<TextView>(R.id.titleName).text = "量表记录"
            findViewById<TextView>(R.id.tvTrainShareDoctor).text = "分享"
            findViewById<EditText>(R.id.etClockShareTrain).hint = "今日训练的怎么样，向大家说点什么吧～"
            // Share mode gives the button its own background and forces it enabled, and the share
            // branch of onClick does not check for empty text, so sharing goes ahead even with an
            // empty note.
            findViewById<TextView>(R.id.tvTrainShareDoctor).background = resources.getDrawable(R.drawable.shape_home_button_background)
            findViewById<TextView>(R.id.tvTrainShareDoctor).isEnabled = true
            findViewById<TextView>(R.id.tvTrainShareDoctor).setTextColor(resources.getColor(R.color.black))
        } else {
            // The server is asked for a draft only when an earlier close left the flag raised; the
            // reply arrives later in showCacheOpinion.
            if (SharedUtils.isCacheOpinion()) {
                presenter.findCacheOpinionService()
            }
            findViewById<TextView>(R.id.tvClockShareTop).visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleName).text = "意见反馈"
            findViewById<TextView>(R.id.tvTrainShareDoctor).text = "提交"
            findViewById<EditText>(R.id.etClockShareTrain).hint = "请描述您遇到的问题或者意见建议"
            findViewById<TextView>(R.id.tvClockShareNumber).text = "0/500"
        }
        findViewById<EditText>(R.id.etClockShareTrain)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The counter shows the current length over a per-mode limit: 12 typed characters read
            // 12/400 in share mode and 12/500 in feedback mode. These numbers are display text
            // only, and nothing in this listener stops input past them.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (type == 0) {
                    findViewById<TextView>(R.id.tvClockShareNumber)?.text = "${s?.length}/400"
                } else {
                    // Elvis binds tighter than the comparison, so this reads (length or 0) > 0,
                    // and the submit button turns off again whenever the editor is cleared.
                    findViewById<TextView>(R.id.tvTrainShareDoctor).isEnabled = s?.length ?: 0 > 0
                    findViewById<TextView>(R.id.tvClockShareNumber)?.text = "${s?.length}/500"
                }

            }
        })
    }

    override fun createPresenter(): ClockSharePresenter {
        return ClockSharePresenter()
    }

    override fun showSharePoster(bean: TodayTrainBean) {
    }

    override fun showCommitSuccess() {
        PaiToast.builder().buildText("提交成功").setTime(Toast.LENGTH_SHORT).show(context)
        isCommit = true
        finish()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    /**
     * Setting the text fires the TextWatcher above, so the counter and the submit button update to
     * match the restored draft. Clearing the flag means the draft is fetched only once.
     */
    override fun showCacheOpinion(cacheOptionBean: CacheOptionBean) {
        findViewById<EditText>(R.id.etClockShareTrain).setText(cacheOptionBean.item)
        SharedUtils.setCacheOpinion(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
            // Share mode navigates away with no network call and passes the editor text as it is;
            // feedback mode refuses empty text with a toast before anything is sent.
            R.id.tvTrainShareDoctor -> {
                if (type == 0) {
                    RouterHelper.openSharePosterActivity(this, findViewById<EditText>(R.id.etClockShareTrain)?.text.toString())
                } else {
                    if (findViewById<EditText>(R.id.etClockShareTrain).text.isNullOrEmpty()) {
                        PaiToast.builder().buildText("请描述您遇到的问题或者意见建议").setTime(Toast.LENGTH_SHORT).show(context)
                        return
                    }
                    // isCommit is set only once the request succeeds, so onDestroy keeps the text
                    // as a draft if the send fails.
                    SharedUtils.setCacheOpinion(false)
                    presenter.patientOpinionService(findViewById<EditText>(R.id.etClockShareTrain).text.toString())
                }
            }
        }
    }

    /**
     * Feedback mode has three outcomes. Unsent non-empty text raises the cache flag and is handed
     * to HomeFragment.cacheOption, unsent empty text clears the flag, and a sent opinion also
     * clears it. Share mode leaves the flag untouched.
     */
    override fun onDestroy() {
        if (type != 0 && !isCommit) {
            if (!findViewById<EditText>(R.id.etClockShareTrain).text.isNullOrEmpty()) {
                SharedUtils.setCacheOpinion(true)
                HomeFragment.cacheOption.modify(findViewById<EditText>(R.id.etClockShareTrain).text.toString())
            }else{
                SharedUtils.setCacheOpinion(false)
            }
        } else if (type != 0) {
            SharedUtils.setCacheOpinion(false)
        }
        super.onDestroy()
    }
}
