/*
 * Screen listing the patient's medical cases, loaded through the presenter and refreshed by
 * pulling down. applyData starts an automatic refresh, and its listener sends the case-list
 * request. The success callback replaces the list contents and redraws, while the failure callback
 * logs the error code and message and shows them in a toast. Both callbacks close the refresh
 * header.
 */
package com.tortezo.qykf.ui.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.model.net.bean.MedicalCaseBean;
import com.tortezo.qykf.model.net.body.CommonBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.MedicalCasePresenter;
import com.tortezo.qykf.ui.adapter.MedicalCaseAdapter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.util.LogUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MedicalCaseActivity extends BaseActivity implements BaseContract.MedicalCaseView, OnRefreshListener {
    @BindView(R.id.img_back)
    ImageView mImgBack;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created in findView, and it must exist before onRefresh fires.
     */
    private BaseContract.MedicalCasePresenter mPresenter;

    @BindView(R.id.rv_medical_case)
    RecyclerView mRvMedicalCase;

    /**
     * Never reassigned: it is cleared and refilled in place, then the adapter built from it is
     * notified.
     */
    private ArrayList<MedicalCaseBean.ParamBodyDTO.ListDTO> mMedicalCaseBeans = new ArrayList<>();
    MedicalCaseAdapter mMedicalCaseAdapter;

    @Override
    protected void findView() {
        mPresenter = new MedicalCasePresenter(this);

        // The list hands scroll handling to its parent instead of taking part in nested scrolling.
        mRvMedicalCase.setNestedScrollingEnabled(false);
        mRvMedicalCase.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMedicalCaseAdapter = new MedicalCaseAdapter(mMedicalCaseBeans);
        mRvMedicalCase.setAdapter(mMedicalCaseAdapter);
    }

    @Override
    protected void setListener() {
        // Load-more is off, so every reload of the full list goes through onRefresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mImgBack.setOnClickListener(v -> {
            // Closes the screen through ActivityManager rather than by calling finish() directly.
            ActivityManager.getInstance().finishActivity(MedicalCaseActivity.this);
        });
    }

    @Override
    protected void applyData() {
        // The first load comes from an automatic refresh, so the header shows while cases load;
        // autoRefresh ends in onRefresh.
        mSmartRefreshLayout.autoRefresh();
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
    public int getLayoutResId() {
        return R.layout.activity_medical_case;
    }

    @Override
    public void onLoadMedicalCaseSuccess(MedicalCaseBean medicalCaseBeans) {
        mSmartRefreshLayout.finishRefresh(true);

        // Cleared before the null checks, so a response with no list empties the screen instead of
        // keeping the old cases.
        mMedicalCaseBeans.clear();
        if (medicalCaseBeans != null) {
            if (medicalCaseBeans.getParamBody() != null) {
                if (medicalCaseBeans.getParamBody().getList() != null) {
                    mMedicalCaseBeans.addAll(medicalCaseBeans.getParamBody().getList());
                }
            }
        }

        mMedicalCaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMedicalCaseFail(int error, String msg) {
        mSmartRefreshLayout.finishRefresh(false);

        LogUtil.e("\u83b7\u53d6\u75c5\u4f8b-> " + error + ":" + msg);
        // The toast appends the error code and message after a fixed prefix, matching the log line
        // above.
        ToastUtils.showShort("\u83b7\u53d6\u75c5\u4f8b\u5931\u8d25-> " + error + ":" + msg);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMedicalCase();
    }

    private void loadMedicalCase() {
        // Every refresh builds a new body for this service name.
        mPresenter.loadMedicalCase(new CommonBody().buildBody("patient_cases_find_list"));
    }
}
