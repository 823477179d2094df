/*
 * Shows the training actions of one action package and opens video playback at a chosen entry.
 * applyData reads the package id and type from the intent, and setListener wires the
 * pull-to-refresh layout, presenter, adapter and click handlers. On each resume an auto refresh
 * fires onRefresh, which asks the presenter for the list; the success and fail callbacks refill or
 * empty the list that backs the adapter. A row click and the start area both go through playVideo,
 * which sends the whole list as JSON together with the chosen index.
 */
package com.tortezo.qykf.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.manager.AppARouterManager;
import com.tortezo.qykf.model.net.bean.TrainingProgramListBean;
import com.tortezo.qykf.model.net.body.TrainingProgramDetailBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.ActionProgramDetailPresenter;
import com.tortezo.qykf.ui.adapter.TrainingProgramDetailAdapter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.util.LogUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActionProgramListActivity extends BaseActivity implements BaseContract.TrainingProgramDetailView, OnRefreshListener {
    /**
     * Read from the intent with a default of -1; -1 makes onResume skip loading.
     */
    private int actionPackageId;
    /**
     * Read from the intent with a default of -1; the value 3 changes how a loaded list is filtered
     * in onLoadTrainingProgramListSuccess.
     */
    private int actionPackageType;

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.rl_start_train)
    RelativeLayout mRlStartTrain;
    @BindView(R.id.rv_training_list)
    RecyclerView mRvTrainingList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    BaseContract.TrainingProgramDetailPresenter mPresenter;


    /**
     * Shared by the adapter, playVideo and the start button; it is cleared and refilled in place,
     * so the adapter keeps the same list instance.
     */
    List<TrainingProgramListBean.ParamBodyDTO.ListDTO> mTrainingProgramDetailBeans = new ArrayList<>();

    TrainingProgramDetailAdapter mTrainingProgramDetailAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // With no package id, a toast asks the user to retry, no refresh starts, and the list
        // stays empty.
        if (actionPackageId == -1) {
            ToastUtils.showShort("请重试");
            return;
        }
        // autoRefresh shows the header and calls onRefresh, which does the load; because it runs
        // on every resume, returning from playback reloads the finish states.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void setListener() {
        // Only pull-down refresh is used; there is no paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this));

        mPresenter = new ActionProgramDetailPresenter(this);
        mRvTrainingList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mTrainingProgramDetailAdapter = new TrainingProgramDetailAdapter(mTrainingProgramDetailBeans);
        mRvTrainingList.setAdapter(mTrainingProgramDetailAdapter);


        // A row click plays from that row's position in the backing list.
        mTrainingProgramDetailAdapter.setOnItemClickListener((adapter, view, position) ->
                playVideo(position));

        mRlStartTrain.setOnClickListener(v -> {
            // Picks the first entry whose isFinish is 1, e.g. flags [0,1,1] give index 1; with no
            // match index 0 is used, and an empty list shows a toast instead of playing.
            int progress = -1;
            for (int index = 0; index < mTrainingProgramDetailBeans.size(); index++) {
                if (mTrainingProgramDetailBeans.get(index).getIsFinish() == 1) {
                    progress = index;
                    break;
                }
            }
            if (progress == -1) {
                if (mTrainingProgramDetailBeans.size() == 0) {
                    ToastUtils.showShort(getResources().getString(R.string.no_training_program_at_present));
                    return;
                }
                progress = 0;
            }
            playVideo(progress);
        });

        mImgBack.setOnClickListener(v -> ActivityManager.getInstance().finishActivity(this));
    }

    private void playVideo(int position) {
        LogUtil.d("playVideo - position -> " + position);
        // position must lie inside the list; callers pass either an adapter position or an index
        // already checked against the list size.
        TrainingProgramListBean.ParamBodyDTO.ListDTO trainingProgramDetailBean = mTrainingProgramDetailBeans.get(position);
        // Passes the entry's sort value, the full list serialized by Gson, the chosen index and
        // the package id to the play screen.
        AppARouterManager.getInstance().startPlayActivity(ActionProgramListActivity.this, trainingProgramDetailBean.getSort(), GsonUtils.toJson(mTrainingProgramDetailBeans), position, actionPackageId);

    }

    @Override
    protected void applyData() {
        // The -1 defaults mark missing extras.
        actionPackageId = getIntent().getIntExtra("intent_action_package_id", -1);
        actionPackageType = getIntent().getIntExtra("intent_action_package_type", -1);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_program_detail;
    }

    private void loadActionProgramList() {
        TrainingProgramDetailBody trainingProgramDetailBody = new TrainingProgramDetailBody();
        trainingProgramDetailBody.setActionPackageId(actionPackageId);
        // The request body carries only the package id.
        mPresenter.loadTrainingProgramList(trainingProgramDetailBody.buildBody("patient_today_train_action_package_service"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in setListener, so the null check covers destruction before
        // that point.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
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
    public void onLoadTrainingProgramListSuccess(TrainingProgramListBean trainingProgramListBean) {
        // Ends the refresh animation as successful before the data is replaced.
        mSmartRefreshLayout.finishRefresh(true);
        mTrainingProgramDetailBeans.clear();
        // If the body or its list is missing, the list stays empty after the clear above.
        if (trainingProgramListBean.getParamBody() != null && trainingProgramListBean.getParamBody().getList() != null) {
            // Holds the first entry whose isFinish is 1, the same test the start button uses.
            TrainingProgramListBean.ParamBodyDTO.ListDTO unfinishedInstruction = null;
            for (TrainingProgramListBean.ParamBodyDTO.ListDTO listDTO : trainingProgramListBean.getParamBody().getList()) {
                if (listDTO.getIsFinish() == 1) {
                    unfinishedInstruction = listDTO;
                    break;
                }
            }
            // For type 3 with such an entry, only that one entry is shown, e.g. flags [0,1,1] show
            // just the second item; any other type, or no match, shows the whole list.
            if (unfinishedInstruction != null && actionPackageType == 3) {
                mTrainingProgramDetailBeans.add(unfinishedInstruction);

            } else {

                mTrainingProgramDetailBeans.addAll(trainingProgramListBean.getParamBody().getList());
            }
        }
        mTrainingProgramDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadTrainingProgramListFail(int error, String mExMsg) {
        // A failed load empties the list, so no stale entries stay clickable.
        mSmartRefreshLayout.finishRefresh(false);
        LogUtil.d("获取用户信息失败 - error -> " + error + ", mExMsg-> " + mExMsg);
        mTrainingProgramDetailBeans.clear();
        mTrainingProgramDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Every load, including the one started by autoRefresh, goes through this callback.
        loadActionProgramList();
    }
}
