package com.tortezo.qykf.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.manager.AppARouterManager;
import com.tortezo.qykf.model.evet.ActionPackageTypeEvent;
import com.tortezo.qykf.model.evet.GetActionPackageTypeEvent;
import com.tortezo.qykf.model.net.bean.ActionResultBean;
import com.tortezo.qykf.model.net.body.ActionResultBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.ActionResultPresenter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.util.DateUtil;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.util.RxTimer;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the time used and the group value for a finished action package. "Next" asks over EventBus
 * for the type of the following package, then opens its action list or goes home.
 */
public class ActionResultActivity extends BaseActivity implements BaseContract.ActionResultView, OnRefreshListener {
    private int actionPackageId;
    private int actionPackageType;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_time_used)
    TextView mTvTimeUsed;
    @BindView(R.id.tv_group)
    TextView mTvGroup;
    @BindView(R.id.btn_rest)
    Button mBtnRest;
    @BindView(R.id.btn_result_next)
    Button mBtnResultNext;

    ActionResultBean.ParamBodyDTO.ItemDTO itemDTO;

    public BaseContract.ActionResultPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from create to destroy, so onMessage can arrive while this screen is not in
        // front. For that reason onMessage checks isVisible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void setListener() {
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this));

        mPresenter = new ActionResultPresenter(this);
        mBtnRest.setOnClickListener(v -> {
                    goHome();
                }

        );

        mBtnResultNext.setOnClickListener(v -> {
            // The 5000 ms timer starts before the request is posted. If no ActionPackageTypeEvent
            // cancels it within 5 s, the user is sent home. When itemDTO is null nothing is
            // posted, and only the timer acts.
            showLoadingView();
            startTimeGetActionPackageType();
            if (itemDTO != null) {
                EventBus.getDefault().post(new GetActionPackageTypeEvent(itemDTO.getAfterActionPackageId()));
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_action_result;
    }

    @Override
    protected void applyData() {
        actionPackageId = getIntent().getIntExtra("intent_action_package_id", -1);
        // Without a package id the refresh never starts, and the screen keeps its layout defaults.
        if (actionPackageId == -1) {
            ToastUtils.showShort("训练结果为空");
            return;
        }
        mSmartRefreshLayout.autoRefresh();
    }

    private void loadActionResultData() {
        ActionResultBody actionResultBody = new ActionResultBody(actionPackageId);
        mPresenter.loadActionResultData(actionResultBody.buildBody("action_finish_info_service"));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadActionResultData();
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
    public void onLoadActionResultSuccess(ActionResultBean actionResultBean) {

        // Any missing level of the response counts as a failed refresh, and the earlier itemDTO is
        // kept.
        if (actionResultBean == null || actionResultBean.getParamBody() == null || actionResultBean.getParamBody().getItem() == null) {
            mSmartRefreshLayout.finishRefresh(false);
            return;
        }
        mSmartRefreshLayout.finishRefresh(true);
        itemDTO = actionResultBean.getParamBody().getItem();

        // Negative durations are clamped to 0 before being split into minutes and seconds.
        int time = Math.max(itemDTO.getTime(), 0);
        String minute = String.valueOf(DateUtil.formatSecondToMinuteRounding(time));
        String second = String.valueOf(DateUtil.formatSecondToSecondTakeRemainder(time));
        String group = String.valueOf(itemDTO.getList());

        mTvTimeUsed.setText(String.format(getResources().getString(R.string.minute_s_second_s), minute, second));
        mTvGroup.setText(String.format(getResources().getString(R.string.group_s), group));
    }

    @Override
    public void onLoadActionResultFail(int error, String mExMsg) {
        mSmartRefreshLayout.finishRefresh(false);
    }

    private void goHome() {
        LogUtil.d("回到首页 -> goHome ");
        // Does nothing unless visible, so a timer that fires after the screen is left has no
        // effect. It closes the list and player screens and starts the main screen only if it is
        // not already open. Only then does it finish itself.
        if (isVisible()) {
            ActivityManager.getInstance().finishActivity(ActionProgramListActivity.class.getName());
            ActivityManager.getInstance().finishActivity(PlayVideoActivity.class.getName());
            if (!ActivityManager.getInstance().isCheckActivityExist(MainActivity.class.getName())) {
                AppARouterManager.getInstance().startMainActivity(this);
            }
            ActivityManager.getInstance().finishActivity(this);
        }

    }


    private void startTimeGetActionPackageType() {
        // The key must match the one used in cancelTimerGetActionPackageType.
        RxTimer.getInstance().timer("GetActionPackageType", 5000L, count -> {
            goHome();
        });
    }

    private void cancelTimerGetActionPackageType() {
        RxTimer.getInstance().cancel("GetActionPackageType");
    }


    @Override
    public void onBackPressed() {
        goHome();
    }

    @Subscribe
    public void onMessage(ActionPackageTypeEvent actionPackageTypeEvent) {
        if (isVisible()) {
            cancelTimerGetActionPackageType();
            // A null event or a type of -1 means there is no next package, so the flow returns
            // home.
            if (actionPackageTypeEvent == null || actionPackageTypeEvent.getActionPackageType() == -1) {
                goHome();
            } else {
                actionPackageType = actionPackageTypeEvent.getActionPackageType();
                ActivityManager.getInstance().finishActivity(ActionProgramListActivity.class.getName());
                ActivityManager.getInstance().finishActivity(PlayVideoActivity.class.getName());
                // Relies on itemDTO from the last successful load. The next button only posts its
                // request when itemDTO is non-null.
                AppARouterManager.getInstance().startActionProgramListActivity(this, itemDTO.getAfterActionPackageId(), actionPackageType);
                ActivityManager.getInstance().finishActivity(this);
            }
        }
    }
}
