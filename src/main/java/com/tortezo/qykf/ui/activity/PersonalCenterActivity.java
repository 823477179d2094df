/*
 * Shows a patient's personal center page. On each pull-to-refresh, and once automatically on
 * start, it sends six presenter requests in a fixed order: rehabilitation plan, current milestone,
 * weight-bearing proportion, brace, training statistics and recent collection records. Each
 * request after the first is sent only from the previous step's success or failure callback, so
 * one failed call never stops the chain. Success callbacks fill their own views, and failure
 * callbacks only log. The refresh header is closed only by the last step, which also refills the
 * record list handed to the adapter.
 */
package com.tortezo.qykf.ui.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.manager.AppARouterManager;
import com.tortezo.qykf.model.net.bean.CurrentBearBraceBean;
import com.tortezo.qykf.model.net.bean.CurrentCarryHeavyProportionBean;
import com.tortezo.qykf.model.net.bean.PatientNowMilestoneServiceBean;
import com.tortezo.qykf.model.net.bean.PersonalCenterBean;
import com.tortezo.qykf.model.net.bean.RecentlyCollectingRecordsBean;
import com.tortezo.qykf.model.net.bean.TrainingRecordStatisticalChartBean;
import com.tortezo.qykf.model.net.body.CommonBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.PersonalCenterPresenter;
import com.tortezo.qykf.ui.adapter.EvaluationRecordAdapter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.ui.widget.CommonDoubleButtonDialog;
import com.tortezo.qykf.util.DataHelper;
import com.tortezo.qykf.util.DateUtil;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.util.XCUtil;
import com.tortezo.qykf.util.ZDialogUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterActivity extends BaseActivity implements BaseContract.PersonalCenterView,
        OnRefreshListener {

    //负重比例
    @BindView(R.id.linear_weight_bearing_proportion)
    LinearLayout mLinearWeightBearingProportion;

    /**
     * List of recent collection records. It scrolls vertically, and nested scrolling is turned off
     * in setListener.
     */
    @BindView(R.id.rv_evaluation_record)
    RecyclerView mRvEvaluationRecord;
    /**
     * Pull-to-refresh container. Only refresh is enabled, and its listener is this activity, so
     * every pull restarts the whole request chain.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    //标题
    @BindView(R.id.img_back)
    ImageView mImgBack;

    //姓名
    @BindView(R.id.tv_personal_name)
    TextView mTvPersonalName;
    //节点名称
    @BindView(R.id.tv_reh_name)
    TextView mTvRehName;
    //康复进度
    @BindView(R.id.linear_fate)
    LinearLayout mLinearFate;
    //康复进度天数
    @BindView(R.id.tv_fate)
    TextView mTvFate;
    //里程碑 被动
    @BindView(R.id.linear_milestone_passive)
    LinearLayout mLinearMilestonePassive;
    @BindView(R.id.tv_milestone_passive_title)
    TextView mTvMilestonePassiveTitle;
    @BindView(R.id.tv_milestone_passive)
    TextView mTvMilestonePassive;
    @BindView(R.id.tv_milestone_passive_target)
    TextView mTvMilestonePassiveTarget;
    //里程碑 主动
    @BindView(R.id.linear_milestone_initiative)
    LinearLayout mLinearMilestoneInitiative;
    @BindView(R.id.tv_milestone_initiative_title)
    TextView mTvMilestoneInitiativeTitle;
    @BindView(R.id.tv_milestone_initiative)
    TextView mTvMilestoneInitiative;
    @BindView(R.id.tv_milestone_initiative_target)
    TextView mTvMilestoneInitiativeTarget;
    //累计完成
    @BindView(R.id.linear_complete_time)
    LinearLayout mLinearComplete;
    @BindView(R.id.tv_complete_time)
    TextView mTvComplete;
    @BindView(R.id.tv_weight_bearing_proportion)
    TextView mTvWeightBearingProportion;
    //支具佩戴
    @BindView(R.id.tv_brace)
    TextView mTvBrace;
    //支具角度
    @BindView(R.id.tv_brace_angle)
    TextView mTvBraceAngle;
    /**
     * Opens the settings screen through the router.
     */
    @BindView(R.id.btn_setting)
    Button mBtnSetting;
    /**
     * Asks for confirmation, then signs out and opens the welcome screen.
     */
    @BindView(R.id.btn_exit_login)
    Button mBtnExitLogin;
    /**
     * Built in setListener over mRecentlyCollectingRecordsBeans, and notified each time that list
     * is refilled.
     */
    private EvaluationRecordAdapter mEvaluationRecordAdapter;

    /**
     * Created in findView. Every request goes through it, each view callback sends the next
     * request through it, and onDestroy releases it.
     */
    BaseContract.PersonalCenterPresenter mPresenter;
    /**
     * Record list given to the adapter. It is cleared and refilled in place, never reassigned, and
     * the adapter is then told the data changed.
     */
    private List<RecentlyCollectingRecordsBean.ParamBodyDTO.ListDTO> mRecentlyCollectingRecordsBeans =
            new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void findView() {
        // Must exist before the first refresh, because loadInquireAboutRehabilitationPlan and all
        // the callbacks use mPresenter without a null check.
        mPresenter = new PersonalCenterPresenter(this);
    }

    @Override
    protected void setListener() {
        // Only pull-down refresh is used, because the record list is not paged.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRvEvaluationRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
        false));
        // The adapter gets the field list itself, so the last step of the chain only has to change
        // that list and notify.
        mEvaluationRecordAdapter = new EvaluationRecordAdapter(mRecentlyCollectingRecordsBeans);
        mRvEvaluationRecord.setAdapter(mEvaluationRecordAdapter);
        mRvEvaluationRecord.setNestedScrollingEnabled(false);
        // Back closes only this activity.
        mImgBack.setOnClickListener(view -> ActivityManager.getInstance().finishActivity(this));
        mBtnSetting.setOnClickListener(view -> AppARouterManager.getInstance().startSettingActivity(this));
        mBtnExitLogin.setOnClickListener(view -> {
            ZDialogUtils.commonDoubleButtonDialog(this, "确定退出账号吗？",
                    new CommonDoubleButtonDialog.AgreementDialogListen() {
                        @Override
                        public void onDefinite() {
                            // Order of sign-out: stored login data is cleared first, then the
                            // tracked activities and this one are closed, and finally the welcome
                            // screen is started from this activity's context.
                            XCUtil.clearLoginData();
                            ActivityManager.getInstance().exit();
                            ActivityManager.getInstance().finishActivity(PersonalCenterActivity.this);
                            AppARouterManager.getInstance().startWelcomeActivity(PersonalCenterActivity.this);
                        }

                        // Cancel adds no action of its own.
                        @Override
                        public void onCancel() {

                        }
                    });
        });
    }

    @Override
    protected void applyData() {
        // autoRefresh shows the header and calls onRefresh, which sends the first request. This
        // relies on the listener that setListener installed.
        mSmartRefreshLayout.autoRefresh();
        String patientName = getIntent().getStringExtra("intent_action_patient_name");
        // A missing or empty extra is turned into an empty string, so the name view shows blank
        // text.
        if (TextUtils.isEmpty(patientName)) {
            patientName="";
        }
        mTvPersonalName.setText(patientName);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before findView has created the presenter.
        if(mPresenter!=null) mPresenter.onDestroy();
    }

    /**
     * 查询患者康复计划
     */
    private void loadInquireAboutRehabilitationPlan() {
        // First step of the chain. Each step builds its body with CommonBody.buildBody, passing a
        // different service name.
        mPresenter.loadInquireAboutRehabilitationPlan(new CommonBody().buildBody("find_patient_reh_progress_service"));
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }


    @Override
    public void onLoadInquireAboutRehabilitationPlanSuccess(PersonalCenterBean personalCenterBean) {
        // Every level is checked, so an incomplete response leaves the previous plan texts in
        // place instead of throwing.
        if (personalCenterBean != null && personalCenterBean.getParamBody() != null && personalCenterBean.getParamBody().getItem() != null) {
            PersonalCenterBean.ParamBodyDTO.ItemDTO itemDTO = personalCenterBean.getParamBody().getItem();
            mTvRehName.setText(TextUtils.isEmpty(itemDTO.getRehName()) ? "" : itemDTO.getRehName());
            // The current and final day are joined around a slash. For example, now 3 and end 10
            // give "3/10", which is then put into the rehabilitation_program format string.
            String fate = String.valueOf(itemDTO.getNow() + "/" + itemDTO.getEnd());
            String formatStr = String.format(this.getResources().getString(R.string.rehabilitation_program), fate);
            SpannableString spannableString = new SpannableString(formatStr);
            // The span start is found by searching the formatted text for the progress string, and
            // the first match is used. For example, if the text were "Day 3/10 days", startIndex
            // is 4, the 36-size span covers 4 to 8, and the 16-size span covers 8 to the end. Text
            // before startIndex keeps the view's own size.
            int startIndex = formatStr.indexOf(fate);
            spannableString.setSpan(new AbsoluteSizeSpan((int) this.getResources().getDimension(R.dimen.sp_36)), startIndex, startIndex + fate.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) this.getResources().getDimension(R.dimen.sp_16)), startIndex + fate.length(), formatStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvFate.setText(spannableString);
        }
        //查询患者当前里程碑
        mPresenter.loadPatientFindNowMilestoneService(new CommonBody().buildBody("patient_find_now_milestone_service"));
    }

    @Override
    public void onLoadInquireAboutRehabilitationPlanFail(int code, String msg) {
        LogUtil.e("查询康复计划失败-> " + code + " : " + msg);
        // A failed plan query still moves the chain on to the milestone request, just as success
        // does.
        mPresenter.loadPatientFindNowMilestoneService(new CommonBody().buildBody("patient_find_now_milestone_service"));
    }

    @Override
    public void onLoadPatientFindNowMilestoneServiceSuccess(PatientNowMilestoneServiceBean patientNowMilestoneServiceBean) {
        if (patientNowMilestoneServiceBean != null && patientNowMilestoneServiceBean.getParamBody() != null &&
                patientNowMilestoneServiceBean.getParamBody().getList() != null
                && patientNowMilestoneServiceBean.getParamBody().getList().size() > 0) {
            List<PatientNowMilestoneServiceBean.ParamBodyDTO.ListDTO> milestoneList = patientNowMilestoneServiceBean.getParamBody().getList();
            // The first milestone fills the passive views and the second fills the initiative
            // views; any further entries are ignored. A blank name or target is shown as "-".
            PatientNowMilestoneServiceBean.ParamBodyDTO.ListDTO passiveDto = milestoneList.get(0);
            mTvMilestonePassiveTitle.setText(TextUtils.isEmpty(passiveDto.getName()) ? "-" : passiveDto.getName());
            mTvMilestonePassiveTarget.setText(TextUtils.isEmpty(passiveDto.getTargetValue()) ? "-" : passiveDto.getTargetValue());
            // With only one milestone, the initiative texts keep whatever they showed before this
            // refresh.
            if (milestoneList.size() > 1) {
                PatientNowMilestoneServiceBean.ParamBodyDTO.ListDTO initiativeDto = milestoneList.get(1);
                mTvMilestoneInitiativeTitle.setText(TextUtils.isEmpty(initiativeDto.getName()) ? "-" : initiativeDto.getName());
                mTvMilestoneInitiativeTarget.setText(TextUtils.isEmpty(initiativeDto.getTargetValue()) ? "-" : initiativeDto.getTargetValue());
            }
        }
        //查询当前负重比例
        mPresenter.loadCurrentCarryHeavyProportion(new CommonBody().buildBody("patient_find_now_bear_service"));
    }

    @Override
    public void onLoadPatientFindNowMilestoneServiceFail(int code, String msg) {
        LogUtil.e("查询患者当前里程碑 失败-> " + code + " : " + msg);
        mPresenter.loadCurrentCarryHeavyProportion(new CommonBody().buildBody("patient_find_now_bear_service"));
    }

    @Override
    public void onLoadCurrentCarryHeavyProportionSuccess(CurrentCarryHeavyProportionBean currentCarryHeavyProportionBean) {
        // The proportion row is shown only when the item's name is non-empty. A null or blank
        // response hides it.
        if (currentCarryHeavyProportionBean != null && currentCarryHeavyProportionBean.getParamBody() != null &&
                currentCarryHeavyProportionBean.getParamBody().getItem() != null
                && !TextUtils.isEmpty(currentCarryHeavyProportionBean.getParamBody().getItem().getName())) {
            mLinearWeightBearingProportion.setVisibility(View.VISIBLE);
            mTvWeightBearingProportion.setText(currentCarryHeavyProportionBean.getParamBody().getItem().getName());
        } else {
            mLinearWeightBearingProportion.setVisibility(View.GONE);
        }
        // Next step: brace status.
        mPresenter.loadCurrentBearBrace(new CommonBody().buildBody("patient_find_now_brace_service"));
    }

    @Override
    public void onLoadCurrentCarryHeavyProportionFail(int code, String msg) {
        LogUtil.e("患者当前负重比例查询 失败-> " + code + " : " + msg);
        mPresenter.loadCurrentBearBrace(new CommonBody().buildBody("patient_find_now_brace_service"));
    }

    @Override
    public void onLoadCurrentBearBraceSuccess(CurrentBearBraceBean currentBearBraceBean) {
        // The angle is cleared first, so an earlier value does not survive a response without one.
        // The brace status text, by contrast, keeps its old value when the item is missing.
        mTvBraceAngle.setText("");
        if (currentBearBraceBean != null && currentBearBraceBean.getParamBody() != null && currentBearBraceBean.getParamBody().getItem() != null) {
            CurrentBearBraceBean.ParamBodyDTO.ItemDTO item = currentBearBraceBean.getParamBody().getItem();
            // DataHelper turns the isBrace value into the status text shown.
            mTvBrace.setText(DataHelper.switchCurrentBraceStatus(item.getIsBrace()));
            if(!TextUtils.isEmpty(currentBearBraceBean.getParamBody().getItem().getAngleValue())){
                mTvBraceAngle.setText(currentBearBraceBean.getParamBody().getItem().getAngleValue());
            }
        }
        // Next step: training statistics.
        mPresenter.loadTrainingRecordStatisticalChart(new CommonBody().buildBody("patient_action_train_statistic_service"));
    }

    @Override
    public void onLoadCurrentBearBraceFail(int code, String msg) {
        LogUtil.e("患者当前阶段支具佩戴查询 失败-> " + code + " : " + msg);
        mPresenter.loadTrainingRecordStatisticalChart(new CommonBody().buildBody("patient_action_train_statistic_service"));
    }

    @Override
    public void onLoadTrainingRecordStatisticalChartSuccess(TrainingRecordStatisticalChartBean trainingRecordStatisticalChartBean) {
        if(trainingRecordStatisticalChartBean!=null && trainingRecordStatisticalChartBean.getParamBody()!=null
            && trainingRecordStatisticalChartBean.getParamBody().getList()!=null
                && trainingRecordStatisticalChartBean.getParamBody().getList().size()>0)  {
            List<TrainingRecordStatisticalChartBean.ParamBodyDTO.ListDTO> listDTOS = trainingRecordStatisticalChartBean.getParamBody().getList();
            // Only the last entry's time is shown, converted by
            // DateUtil.formatSecondToHourTakeOverConstant. Earlier entries are not used here.
            String finalTime = String.valueOf(DateUtil.formatSecondToHourTakeOverConstant(listDTOS.get(listDTOS.size() - 1).getTime()));
            // Same span scheme as the plan progress: the value is drawn at 36 size, the text after
            // it at 16, and the text before it at the default size.
            String formatStr = String.format(this.getResources().getString(R.string.hour_s), finalTime);
            SpannableString spannableString = new SpannableString(formatStr);
            int startIndex = formatStr.indexOf(finalTime);
            spannableString.setSpan(new AbsoluteSizeSpan((int) this.getResources().getDimension(R.dimen.sp_36)), startIndex, startIndex + finalTime.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) this.getResources().getDimension(R.dimen.sp_16)), startIndex + finalTime.length(), formatStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvComplete.setText(spannableString);
        }
        // Last request of the chain.
        mPresenter.loadRecentlyCollectingRecords(new CommonBody().buildBody("wx_patient_collection_history_service"));
    }

    @Override
    public void onLoadTrainingRecordStatisticalChartFail(int code, String msg) {
        LogUtil.e("查询患者训练记录统计图 失败-> " + code + " : " + msg);
        mPresenter.loadRecentlyCollectingRecords(new CommonBody().buildBody("wx_patient_collection_history_service"));
    }

    @Override
    public void onLoadRecentlyCollectingRecordsSuccess(RecentlyCollectingRecordsBean recentlyCollectingRecordsBean) {
        // This is the final step, so the refresh header is closed here. The failure callback
        // closes it too, so every refresh ends.
        mSmartRefreshLayout.finishRefresh();
        // The list is cleared before the checks, so a null or empty response leaves the record
        // list empty rather than showing stale records.
        mRecentlyCollectingRecordsBeans.clear();
        if (recentlyCollectingRecordsBean != null && recentlyCollectingRecordsBean.getParamBody() != null
                && recentlyCollectingRecordsBean.getParamBody().getList() != null
                && recentlyCollectingRecordsBean.getParamBody().getList().size() > 0) {
            mRecentlyCollectingRecordsBeans.addAll(recentlyCollectingRecordsBean.getParamBody().getList());
        }
        mEvaluationRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadRecentlyCollectingRecordsFail(int code, String msg) {
        LogUtil.e("查询患者最近采集记录 失败-> " + code + " : " + msg);
        mSmartRefreshLayout.finishRefresh();
        // A failure also empties the list instead of keeping the previous records.
        mRecentlyCollectingRecordsBeans.clear();
        mEvaluationRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
            // Each refresh sends only the first request; the other five follow from the callbacks
            // in order.
            loadInquireAboutRehabilitationPlan();
    }
}
