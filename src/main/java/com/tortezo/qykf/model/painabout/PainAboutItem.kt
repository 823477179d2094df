/*
 * Binds one pain-assessment row: a yes/no question built from the bean's painAboutTitle and, when
 * the answer is yes, a seek bar whose level is shown as a text description. The constructor finds
 * every child view once, wires the yes/no clicks and the seek-bar release listener, and spreads
 * the tick labels across the screen width. setPainAboutItem then attaches a PainAboutListLBean,
 * fills the level descriptions and applies its yes/no state through setIsYes. The bean is shared
 * state: clicks and seek releases write isYes and value back into it, so the caller reads the
 * user's answers from the same object.
 */
package com.tortezo.qykf.model.painabout

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.chubei.common.utils.getDp
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.PainAboutListLBean
import com.tortezo.qykf.common.utils.ScreenUtils
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlinx.android.extensions.LayoutContainer

/**
 * 疼痛评估条目：是/否选择与疼痛等级进度条
 */
class PainAboutItem(context: Activity?, itemView: View) : LayoutContainer {
    /**
     * Null until setPainAboutItem runs; until then the safe calls skip every write to it and only
     * the views change.
     */
    private var infoBean: PainAboutListLBean? = null
    /**
     * Returns the row view so LayoutContainer-based view lookup resolves against this item's root.
     */
    override val containerView: View?
        get() = view//返回最外层的view

    var view: View? = itemView
    var context: Activity? = context
    /**
     * Index 0 describes level 1 and index 9 level 10; empty until setPainAboutItem fills it, so
     * any level lookup before that call has nothing to read.
     */
    var levelList: MutableList<String>? = mutableListOf()
    var tvPainAboutLevel: TextView? = null
    var llPainAboutSeek: LinearLayout? = null
    var tvPainAboutYes: TextView? = null
    var tvPainAboutNo: TextView? = null
    var tvPainAboutStrength: TextView? = null
    var tvPainAboutTitle: TextView? = null
    var seekBar: IndicatorSeekBar? = null
    var tvPainAboutNumber1: TextView? = null
    var tvPainAboutNumber2: TextView? = null
    var tvPainAboutNumber3: TextView? = null
    var tvPainAboutNumber4: TextView? = null
    var tvPainAboutNumber5: TextView? = null
    var tvPainAboutNumber6: TextView? = null
    var tvPainAboutNumber7: TextView? = null
    var tvPainAboutNumber8: TextView? = null
    var tvPainAboutNumber9: TextView? = null
    var tvPainAboutNumber10: TextView? = null


    init {
        // A missing id leaves its field null, and every later use goes through ?. so that step is
        // skipped.
        tvPainAboutLevel = view?.findViewById(R.id.tvPainAboutLevel)
        llPainAboutSeek = view?.findViewById(R.id.llPainAboutSeek)
        tvPainAboutYes = view?.findViewById(R.id.tvPainAboutYes)
        tvPainAboutNo = view?.findViewById(R.id.tvPainAboutNo)
        tvPainAboutStrength = view?.findViewById(R.id.tvPainAboutStrength)
        tvPainAboutTitle = view?.findViewById(R.id.tvPainAboutTitle)
        seekBar = view?.findViewById(R.id.seekBar)
        tvPainAboutNumber1 = view?.findViewById(R.id.tvPainAboutNumber1)
        tvPainAboutNumber2 = view?.findViewById(R.id.tvPainAboutNumber2)
        tvPainAboutNumber3 = view?.findViewById(R.id.tvPainAboutNumber3)
        tvPainAboutNumber4 = view?.findViewById(R.id.tvPainAboutNumber4)
        tvPainAboutNumber5 = view?.findViewById(R.id.tvPainAboutNumber5)
        tvPainAboutNumber6 = view?.findViewById(R.id.tvPainAboutNumber6)
        tvPainAboutNumber7 = view?.findViewById(R.id.tvPainAboutNumber7)
        tvPainAboutNumber8 = view?.findViewById(R.id.tvPainAboutNumber8)
        tvPainAboutNumber9 = view?.findViewById(R.id.tvPainAboutNumber9)
        tvPainAboutNumber10 = view?.findViewById(R.id.tvPainAboutNumber10)

        //点击yes
        tvPainAboutYes?.setOnClickListener {
            // Stores the answer in the bean first, then restyles; the elvis fallback keeps the
            // tapped state even when no bean is attached.
            infoBean?.isYes = true
            setIsYes(this.infoBean?.isYes?:true)
        }
        //点击no
        tvPainAboutNo?.setOnClickListener {
            infoBean?.isYes = false
            setIsYes(this.infoBean?.isYes?:false)
        }

        //适配手机：按屏幕宽度把刻度数字均匀排布
        tvPainAboutNumber1?.let {
            // Label k gets a left margin of (screen width − getDp(70)) / 10 × k − getDp(5); labels
            // 2 and 5 write this as /5 and /2. If the width is 1080 and getDp(70) and getDp(5)
            // return 210 and 15, the span is 870, label 1 sits at 87 − 15 = 72 and label 3 at 261
            // − 15 = 246.
            val parms = tvPainAboutNumber1?.layoutParams
            if (parms != null) {
                (parms as RelativeLayout.LayoutParams).leftMargin = (ScreenUtils.getScreenWidth(context) - getDp(70)) / 10 - getDp(5)
            }
            // Assigning the params back makes the view lay out again with the new margin.
            tvPainAboutNumber1?.layoutParams = parms
        }

        tvPainAboutNumber2?.let {
            val parms = tvPainAboutNumber2?.layoutParams
            if (parms != null) {
                (parms as RelativeLayout.LayoutParams).leftMargin = (ScreenUtils.getScreenWidth(context) - getDp(70)) / 5 - getDp(5)
            }
            tvPainAboutNumber2?.layoutParams = parms
        }

        tvPainAboutNumber2?.let {
            val parms = tvPainAboutNumber2?.layoutParams
            if (parms != null) {
                (parms as RelativeLayout.LayoutParams).leftMargin = (ScreenUtils.getScreenWidth(context) - getDp(70)) / 5 - getDp(5)
            }
            tvPainAboutNumber2?.layoutParams = parms
        }

        tvPainAboutNumber3?.let {
            val parms = tvPainAboutNumber3?.layoutParams
            if (parms != null) {
                (parms as RelativeLayout.LayoutParams).leftMargin = (ScreenUtils.getScreenWidth(context) - getDp(70)) / 10 * 3 - getDp(5)
            }
            tvPainAboutNumber3?.layoutParams = parms
        }

        tvPainAboutNumber4?.let {
            val parms = tvPainAboutNumber4?.layoutParams
            if (parms != null) {
                (parms as RelativeLayout.LayoutParams).leftMargin = (ScreenUtils.getScreenWidth(context) - getDp(70)) / 10 * 4 - getDp(5)
            }
            tvPainAboutNumber4?.layoutParams = parms
        }

        tvPainAboutNumber5?.let {
            val parms = tvPainAboutNumber5?.layoutParams
            if (parms != null) {
                (parms as RelativeLayout.LayoutParams).leftMargin = (ScreenUtils.getScreenWidth(context) - getDp(70)) / 2 - getDp(5)
            }
            tvPainAboutNumber5?.layoutParams = parms
        }

        tvPainAboutNumber6?.let {
            val parms = tvPainAboutNumber6?.layoutParams
            if (parms != null) {
                (parms as RelativeLayout.LayoutParams).leftMargin = (ScreenUtils.getScreenWidth(context) - getDp(70)) / 10 * 6 - getDp(5)
            }
            tvPainAboutNumber6?.layoutParams = parms
        }


        tvPainAboutNumber7?.let {
            val parms = tvPainAboutNumber7?.layoutParams
            if (parms != null) {
                (parms as RelativeLayout.LayoutParams).leftMargin = (ScreenUtils.getScreenWidth(context) - getDp(70)) / 10 * 7 - getDp(5)
            }
            tvPainAboutNumber7?.layoutParams = parms
        }

        tvPainAboutNumber8?.let {
            val parms = tvPainAboutNumber8?.layoutParams
            if (parms != null) {
                (parms as RelativeLayout.LayoutParams).leftMargin = (ScreenUtils.getScreenWidth(context) - getDp(70)) / 10 * 8 - getDp(5)
            }
            tvPainAboutNumber8?.layoutParams = parms
        }

        tvPainAboutNumber9?.let {
            val parms = tvPainAboutNumber9?.layoutParams
            if (parms != null) {
                (parms as RelativeLayout.LayoutParams).leftMargin = (ScreenUtils.getScreenWidth(context) - getDp(70)) / 10 * 9 - getDp(5)
            }
            tvPainAboutNumber9?.layoutParams = parms
        }



        seekBar?.onSeekChangeListener = object : OnSeekChangeListener{
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                // Progress 0 is raised to 1 so value − 1 never becomes −1; releasing at 0 stores 1
                // and shows the first description.
                if (seekBar?.progress == 0){
                    seekBar?.setProgress(1f)
                }
                // The released progress goes into the bean, which is where the caller reads the
                // chosen level.
                infoBean?.value = seekBar?.progress
                tvPainAboutLevel?.let {
                    // Level n is shown as levelList[n − 1], e.g. progress 4 shows the fourth
                    // description.
                    it.text = levelList?.get((infoBean?.value?:0) - 1)
                }
            }
            override fun onSeeking(seekParams: SeekParams?) {
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            }
        }
    }

    fun setPainAboutItem(infoBean : PainAboutListLBean) {
        // Cleared before refilling so a rebound item holds exactly ten entries instead of piling
        // up across binds.
        levelList?.clear()
        this.infoBean = infoBean
        tvPainAboutTitle?.text = "你${infoBean.painAboutTitle}有疼痛感吗？"
        tvPainAboutStrength?.text = "现在${infoBean.painAboutTitle}疼痛感有多强？"
        //添加对应的等级（1-10）
        levelList?.add("有轻微刺痛感，如蚊虫叮咬")
        levelList?.add("在注意力集中情况下，会有轻微疼痛感")
        levelList?.add("有轻微疼痛感，如打针般疼痛")
        levelList?.add("有很明显的疼痛感，但可以轻松忍受")
        levelList?.add("有很明显的疼痛感，但咬咬牙也可以忍受")
        levelList?.add("有很明显的疼痛感，影响睡眠")
        levelList?.add("有稍强烈的疼痛感，在训练过程中发出哼唧的声音")
        levelList?.add("有很强烈的疼痛感，在训练过程中疼痛到喊叫")
        levelList?.add("有非常强烈的疼痛感，甚至强烈反抗")
        levelList?.add("无法忍受的疼痛，伴随出汗，一度有晕厥与休克迹象")

        // A missing isYes is treated as no, which hides the seek bar.
        setIsYes(infoBean.isYes?:false)
    }

    /**
     * Applies the yes/no state to the bar visibility, button backgrounds and text colours; the yes
     * branch also resets the level.
     */
    private fun setIsYes(isYes:Boolean){
        if (isYes){
            //说明用户有疼痛历史
            seekBar?.setProgress(1f)
            // Reads the progress back instead of writing 1 directly, so the bean holds the value
            // the bar actually took.
            infoBean?.value = seekBar?.progress
            tvPainAboutLevel?.let {
                it.text = levelList?.get((infoBean?.value?:0) - 1)
            }
            llPainAboutSeek?.visibility = View.VISIBLE
            //yes按钮被选中的背景
            tvPainAboutYes?.background = context?.resources?.getDrawable(R.drawable.shape_ff6400_radiu_4)
            //no按钮的黑边样式
            tvPainAboutNo?.background = context?.resources?.getDrawable(R.drawable.shape_black_line_4)
            //字体颜色
            context?.resources?.getColor(R.color.white)?.let { tvPainAboutYes?.setTextColor(it) }
            context?.resources?.getColor(R.color.black)?.let { tvPainAboutNo?.setTextColor(it) }
        }else{
            //说明用户无疼痛历史
            llPainAboutSeek?.visibility = View.GONE
            //yes按钮取消选中样式的背景样式（即黑边）
            tvPainAboutYes?.background = context?.resources?.getDrawable(R.drawable.shape_black_line_4)
            //no按钮被选中背景
            tvPainAboutNo?.background = context?.resources?.getDrawable(R.drawable.shape_ff6400_radiu_4)
            //字体颜色
            context?.resources?.getColor(R.color.black)?.let { tvPainAboutYes?.setTextColor(it) }
            context?.resources?.getColor(R.color.white)?.let { tvPainAboutNo?.setTextColor(it) }
        }
    }
}
