/*
 * Home screen showing the patient's name, surgery duration and today's training packages. Each
 * resume starts a pull-to-refresh, and its listener chains requests through the presenter: user
 * info first, then today's training whether user info succeeded or failed, then hospital info once
 * training has loaded or failed. The training list is shared with the adapter and with an EventBus
 * subscriber that answers package-type lookups by id. Pressing back twice within two seconds exits
 * the app.
 */
package com.tortezo.qykf.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.manager.ActivityManager;
import com.tortezo.qykf.manager.AppARouterManager;
import com.tortezo.qykf.model.evet.ActionPackageTypeEvent;
import com.tortezo.qykf.model.evet.GetActionPackageTypeEvent;
import com.tortezo.qykf.model.net.bean.HospitalInfoBean;
import com.tortezo.qykf.model.net.bean.TodayTrainingBean;
import com.tortezo.qykf.model.net.bean.UserInfoBean;
import com.tortezo.qykf.model.net.body.CommonBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.HomePresenter;
import com.tortezo.qykf.ui.adapter.TrainingProgramAdapter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.util.RxTimer;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as both the presenter's HomeView callback target and the refresh listener, so every
 * network result comes back through the onLoad methods below.
 */
public class MainActivity extends BaseActivity implements BaseContract.HomeView, OnRefreshListener {

    @BindView(R.id.img_portrait)
    ImageView mImgPortrait;
    @BindView(R.id.linear_empty)
    LinearLayout mLinearEmpty;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_patient_Name)
    TextView mTvPatientName;
    @BindView(R.id.tv_operation_name)
    TextView mTvOperationName;
    @BindView(R.id.rv_today_training_program)
    RecyclerView mRvTodayTrainingProgram;
    @BindView(R.id.tv_today_training_program)
    TextView mTvTodayTrainingProgram;


    /**
     * Null until findView creates it, which is why onDestroy checks it before use.
     */
    BaseContract.HomePresenter mPresenter;
    /**
     * Never reassigned: the code clears and refills it in place and then calls
     * notifyDataSetChanged on the adapter built from it.
     */
    List<TodayTrainingBean.ParamBodyDTO.ListDTO> mTrainingProgramBeans = new ArrayList<>();
    TrainingProgramAdapter mTrainingProgramAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscriber live for the
        // activity's whole lifetime, including while it sits in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (mPresenter != null) {
            // Lets the presenter release its own resources; this is skipped when findView never
            // created it.
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return to the foreground, not only on first start; autoRefresh shows
        // the header and calls onRefresh, which starts the request chain.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void findView() {
        mPresenter = new HomePresenter(this);

        mRvTodayTrainingProgram.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTrainingProgramAdapter = new TrainingProgramAdapter(mTrainingProgramBeans);
        mRvTodayTrainingProgram.setAdapter(mTrainingProgramAdapter);

        // Only child-view clicks inside an item open that package's action program list.
        mTrainingProgramAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            updateClickCheckedStatus(position);
        });

        // The list hands scroll handling to its parent instead of taking part in nested scrolling.
        mRvTodayTrainingProgram.setNestedScrollingEnabled(false);
    }

    /**
     * Opens the action program list of the item at the given position; -1 does nothing.
     */
    private void updateClickCheckedStatus(int position) {
        if (position != -1) {
            AppARouterManager.getInstance().startActionProgramListActivity(this, mTrainingProgramBeans.get(position).getActionPackageId(), mTrainingProgramBeans.get(position).getActionPackageType());
        }

    }

    @Override
    protected void setListener() {
        // Load-more is off, so every reload of the full list goes through onRefresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this));

        // Passes whatever name the header text view holds at click time, which
        // onLoadGetUserInfoSuccess sets.
        mImgPortrait.setOnClickListener(v -> AppARouterManager.getInstance().startPersonalCenterActivity(this, mTvPatientName.getText().toString()));
    }

    @Override
    protected void applyData() {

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
        return R.layout.activity_main;
    }

    @Override
    public void onLoadGetHospitalInfoSuccess(HospitalInfoBean bean) {
    }

    @Override
    public void onLoadGetUserInfoSuccess(UserInfoBean bean) {
        // Any level of the response may be null; a missing level leaves the header unchanged, but
        // the training request below still runs.
        if (bean != null) {
            if (bean.getParamBody() != null) {
                UserInfoBean.ParamBodyDTO.ItemDTO itemDTO = bean.getParamBody().getItem();
                if (itemDTO != null) {
                    // A null or empty patient name is shown as an empty string.
                    mTvPatientName.setText(TextUtils.isEmpty(itemDTO.getPatientName()) ? "" : itemDTO.getPatientName());
                    // surgery_duration is a format string whose placeholder receives the duration
                    // converted by String.valueOf.
                    mTvOperationName.setText(String.format(getResources().getString(R.string.surgery_duration), String.valueOf(itemDTO.getSurgeryDuration())));
                }
            }
        }

        // Runs even when the bean was null, so today's training reloads whenever user info
        // returns.
        mPresenter.loadTodayTraining(new CommonBody().buildBody("patient_today_train_action_subpackage_service"));
    }

    @Override
    public void onLoadGetUserInfoFail(int error, String mExMsg) {
        LogUtil.d("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25 - error -> " + error + ", mExMsg-> " + mExMsg);

        // A failed user-info request does not break the chain; training is still loaded.
        mPresenter.loadTodayTraining(new CommonBody().buildBody("patient_today_train_action_subpackage_service"));
    }

    @Override
    public void onLoadTodayTrainingSuccess(TodayTrainingBean bean) {
        // The refresh header closes as soon as training arrives, 100 ms before the list is
        // refilled.
        mSmartRefreshLayout.finishRefresh(true);
        updateClickCheckedStatus(-1);
        // Clears checked flags on the old entries so that none stays highlighted during the wait.
        resetData();
        mTrainingProgramAdapter.notifyDataSetChanged();

        // Refill the list shortly after the reset has been shown
        RxTimer.getInstance().timer("update_data", 100L, number -> {
            LogUtil.d("\u66f4\u65b0\u6570\u636e");
            // Clearing inside the timer rather than earlier keeps the old entries on screen until
            // the new ones replace them.
            mTrainingProgramBeans.clear();
            // Hospital info is requested once for each successful training load, which ends the
            // chain.
            mPresenter.loadGetHospitalInfo(new CommonBody().buildBody("patient_find_hospital_and_dept_service"));

            if (bean != null) {
                if (bean.getParamBody()!=null) {
                    TodayTrainingBean.ParamBodyDTO paramBodyDTO = bean.getParamBody();
                    if (paramBodyDTO.getList()!=null){
                        mTrainingProgramBeans.addAll(paramBodyDTO.getList());
                        // Check the first package with status 2 that is not type 3;
                        // failing that, the first non-type-3 package with status 1 or 3
                        boolean isChecker = false;
                        // Example, with (status, type) pairs [(1,1),(2,3),(2,1)]: (2,3) is skipped
                        // as type 3 and (2,1) is checked. At most one entry ends up checked, and
                        // never a type-3 one.
                        for (TodayTrainingBean.ParamBodyDTO.ListDTO trainingProgramBean : mTrainingProgramBeans) {
                            if (trainingProgramBean.getActionPackageStatus() == 2) {
                                if (trainingProgramBean.getActionPackageType() != 3) {
                                    isChecker = true;
                                    trainingProgramBean.setChecked(true);
                                    break;
                                }
                            }
                        }

                        if (!isChecker) {
                            // Example: [(2,3),(3,1),(1,1)] has no status-2 entry of another type,
                            // so this loop checks (3,1), the first eligible entry in list order.
                            // If nothing qualifies, no entry is checked.
                            for (TodayTrainingBean.ParamBodyDTO.ListDTO trainingProgramBean : mTrainingProgramBeans) {
                                if (trainingProgramBean.getActionPackageType() == 3) {
                                    continue;
                                }

                                if ((trainingProgramBean.getActionPackageStatus() == 1) ||
                                        (trainingProgramBean.getActionPackageStatus() == 3)) {
                                    trainingProgramBean.setChecked(true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            mTrainingProgramAdapter.notifyDataSetChanged();
            // The empty view and the section title toggle as a pair: an empty or missing list
            // shows the empty view and hides the title.
            mLinearEmpty.setVisibility(mTrainingProgramBeans.size() > 0 ? View.GONE : View.VISIBLE);
            mTvTodayTrainingProgram.setVisibility(mTrainingProgramBeans.size() > 0 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Clears the checked state of every training program.
     */
    private void resetData() {
        for (TodayTrainingBean.ParamBodyDTO.ListDTO item : mTrainingProgramBeans) {
            item.setChecked(false);
        }
    }

    @Override
    public void onLoadTodayTrainingFail(int error, String mExMsg) {
        // Finishing with false marks the refresh as failed, and the list keeps its previous
        // contents.
        mSmartRefreshLayout.finishRefresh(false);
        LogUtil.d("\u83b7\u53d6\u4eca\u65e5\u8bad\u7ec3\u9879\u76ee\u5931\u8d25 - error -> " + error + ", mExMsg-> " + mExMsg);

        // Hospital info is still requested after a training failure.
        mPresenter.loadGetHospitalInfo(new CommonBody().buildBody("patient_find_hospital_and_dept_service"));
    }

    @Override
    public void onLoadGetHospitalInfoFail(int error, String msg) {
        LogUtil.d("\u83b7\u53d6\u533b\u9662\u4fe1\u606f\u5931\u8d25 - error -> " + error + ", mExMsg-> " + msg);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts the chain; the result arrives through onLoadGetUserInfoSuccess or
        // onLoadGetUserInfoFail.
        mPresenter.loadGetUserInfo(new CommonBody().buildBody("patient_home_base_service"));
    }

    /**
     * Time of the last back press, used for press-again-to-exit.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses are handled only by exit() and are never passed to the superclass.
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // With exitTime at 0, the first press always shows the toast. Presses 1500 ms apart exit;
        // presses 2500 ms apart only show the toast again and restart the two-second window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
            exitTime = System.currentTimeMillis();
        } else {
            // Asks ActivityManager to exit, then System.exit(0) ends the process.
            ActivityManager.getInstance().exit();
            System.exit(0);
        }
    }

    /**
     * Posts the type of the action package whose id matches the event.
     *
     * @param event request carrying the action package id
     */
    @Subscribe
    public void onMessage(GetActionPackageTypeEvent event) {
        if (event != null) {
            if (mTrainingProgramBeans != null) {
                // Only the first entry with a matching id answers; if no id matches, no event is
                // posted.
                for (TodayTrainingBean.ParamBodyDTO.ListDTO trainingProgramBean : mTrainingProgramBeans) {
                    if (trainingProgramBean.getActionPackageId() == event.getAfterActionPackageId()) {
                        EventBus.getDefault().post(new ActionPackageTypeEvent(trainingProgramBean.getActionPackageType()));
                        break;
                    }
                }
            }
        }
    }
}
