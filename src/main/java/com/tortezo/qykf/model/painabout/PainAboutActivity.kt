/*
 * Lists pain-area questions and submits the answers. Binding asks the presenter to load the list,
 * and its callback showPainAboutList wraps each string in a PainAboutListLBean and inflates one
 * row per bean into llPainAbout. The close button turns those same beans into a JSON array for the
 * presenter. On a successful submit, commitSuccess finishes the activity.
 */
package com.tortezo.qykf.model.painabout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.PainAboutListLBean

import org.json.JSONArray
import org.json.JSONObject

class PainAboutActivity : BaseKtMvpActivity<PainAboutContract.View, PaintAboutPresenter>(), PainAboutContract.View, View.OnClickListener {


    /**
     * Holds the beans behind the rows; the close handler reads this list, so it must stay in step
     * with the rows built in showPainAboutList.
     */
    var painAboutBeanList : MutableList<PainAboutListLBean>? = ArrayList()

    private var painAboutItemList : MutableList<PainAboutItem>? = ArrayList()

    override fun bindView(savedInstanceState: Bundle?) {
        presenter.patientFindTrainCollection()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener (this)
        findViewById<TextView>(R.id.tvPainAboutClose).setOnClickListener(this)
    }

    override fun createPresenter(): PaintAboutPresenter {
        return PaintAboutPresenter()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_pain_about
    }

    override fun showPainAboutList(painAboutList: MutableList<String>) {

        // Clearing both lists and the container first lets a repeated callback replace the rows
        // instead of appending duplicates.
        painAboutItemList?.clear()
        painAboutBeanList?.clear()
        findViewById<LinearLayout>(R.id.llPainAbout)?.removeAllViews()

        painAboutList.forEach {
            painAboutBeanList?.add(PainAboutListLBean(it,true))
        }

        painAboutBeanList?.forEach {
            var view = LayoutInflater.from(App.app).inflate(R.layout.item_pain_about,null)
            var test = PainAboutItem(this,view)
            test.setPainAboutItem(it)
            painAboutItemList?.add(test)
            findViewById<LinearLayout>(R.id.llPainAbout)?.addView(view)
        }

    }

    override fun commitSuccess() {
        finish()
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.ivBack -> {
               finish()
            }
            // The close button submits the collected answers
            R.id.tvPainAboutClose -> {

                var json = JSONArray()
                painAboutBeanList?.forEach {
                    var item = JSONObject()
                    item.put("areaName",it?.painAboutTitle)
                    // A bean whose isYes is false is sent with value 0, whatever value it holds;
                    // for example, a bean with value 5 and isYes false yields {"areaName": its
                    // title, "value": 0}.
                    item.put("value",if(it?.isYes == false) 0 else it?.value)
                    json.put(item)
                }
                presenter.patientTrainCollectionService(json)
            }
            else -> {

            }
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    companion object {
        const val ROUTE_PATH = "/painAbout/PainAboutActivity"
    }
}
