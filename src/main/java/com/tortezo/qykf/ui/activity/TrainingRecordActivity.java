/*
 * Shows a month calendar of training days above a paged list of training records. applyData asks
 * the presenter for the calendar dates, which are handed to the calendar painter as marks. Whether
 * that call succeeds or fails, paging is reset and the first record page is loaded. Selecting a
 * day loads records for that marked day, or for the next marked day if it has none, by setting the
 * page end time to that day's timestamp. Loading more advances the page number and appends the
 * results, and a failed load-more steps the page back.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.model.net.bean.TrainCalendarBean;
import com.tortezo.qykf.model.net.bean.TrainRecordBean;
import com.tortezo.qykf.model.net.body.CommonBody;
import com.tortezo.qykf.model.net.body.TrainingRecordBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.TrainingRecordPresenter;
import com.tortezo.qykf.ui.adapter.NoFooterAdapter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.util.DateUtil;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.widget.QYInnerPainter;
import com.tortezo.qykf.widget.QYMonthCalendar;
import com.necer.enumeration.CheckModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 训练记录
 */
public class TrainingRecordActivity extends BaseActivity implements BaseContract.TrainingRecordView
        , OnLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.month_calendar)
    QYMonthCalendar mMonthCalendar;
    @BindView(R.id.btn_last_pager)
    Button mBtnLastPager;
    @BindView(R.id.btn_next_pager)
    Button mBtnNextPager;
    @BindView(R.id.rv_training_record)
    RecyclerView mRvTrainingRecord;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.btn_top)
    Button mBtnTop;

    /**
     * Created in findView and used by applyData and by every record load.
     */
    BaseContract.TrainingRecordPresenter mPresenter;

    /*训练日历数据*/
    private ArrayList<TrainCalendarBean.ParamBodyDTO.ItemDTO> mTrainCalendarBeans = new ArrayList<>();
    /*训练记录数据*/
    private ArrayList<TrainRecordBean.ParamBodyDTO.ListDTO.ListItemDTO> mTrainRecordBeans = new ArrayList<>();

    private NoFooterAdapter mNoFooterAdapter; //训练记录适配器

    /**
     * Reset to 1 by initPageNoPagerTime. onLoadMore raises it before requesting, and a failed
     * load-more lowers it again, so after a failure it again names the last page that loaded.
     */
    private int mPageNo = 1;//分页页码
    private int mPageSize = 7;//每页条数
    /**
     * Set to the current time by initPageNoPagerTime and replaced by a calendar item's date in
     * checkLoadTrainRecord. It is sent with every record request and kept across load-more calls,
     * so following pages stay tied to the same end point.
     */
    private long mEndTime;//分页中时间-用于确定分页准确性

    @Override
    protected void findView() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Only loading more is used. With pull-to-refresh off, a new first page comes only from
        // the calendar callbacks or a date selection.
        mSmartRefreshLayout.setEnableRefresh(false); //取消刷新功能
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mPresenter = new TrainingRecordPresenter(this);

        mMonthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        // Limits the calendar to the range from a fixed start date through today's date as
        // returned by DateUtil.
        mMonthCalendar.setDateInterval("2021-01-01",DateUtil.getYYYY_MM_DD());

        // The list sits inside the NestedScrollView with its own nested scrolling off, so the
        // outer view drives scrolling and the back-to-top fade.
        mRvTrainingRecord.setNestedScrollingEnabled(false);
        // The back-to-top button starts invisible, and the scroll listener fades it in.
        mBtnTop.setAlpha(0);
    }

    @Override
    protected void setListener() {
        mImgBack.setOnClickListener(v -> ActivityManager.getInstance().finishActivity(this));

        mBtnTop.setOnClickListener(v -> {
            // Posting with a 100 delay runs the jump to the top later on the view's message queue,
            // not inside the click handler.
            mNestedScrollView.postDelayed(() -> mNestedScrollView.fullScroll(View.FOCUS_UP), 100);
        });

        //根据滚动位置渐变显示回到顶部按钮
        mNestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The fade uses d = measured height minus scrollY. For d from 1 to 99, alpha is (100 -
            // d) / 100, snapped to 0 below 0.2 and to 1 above 0.8. So d = 50 gives 0.5, d = 90
            // gives 0.1 and therefore 0, and d = 10 gives 0.9 and therefore 1. Above 100 the
            // button is hidden and below 0 it is fully shown. A d of exactly 0 or 100 leaves alpha
            // unchanged.
            if (v.getMeasuredHeight() - scrollY > 0 && v.getMeasuredHeight() - scrollY < 100) {
                int distance = 100 - (v.getMeasuredHeight() - scrollY);
                float alpha = 0.01f * distance;
                if (alpha < 0.2) {
                    alpha = 0;
                } else if (alpha > 0.8) {
                    alpha = 1;
                }
                mBtnTop.setAlpha(alpha);
                mBtnTop.requestLayout();
            } else if (v.getMeasuredHeight() - scrollY > 100) {
                // Alpha is set only when it changes, which avoids a layout request on every scroll
                // event.
                if (mBtnTop.getAlpha() != 0){
                    mBtnTop.setAlpha(0);
                    mBtnTop.requestLayout();
                }
            }else if (v.getMeasuredHeight() - scrollY < 0){
                if (mBtnTop.getAlpha() != 1){
                    mBtnTop.setAlpha(1);
                    mBtnTop.requestLayout();
                }
            }
        });

        mBtnLastPager.setOnClickListener(v -> {
            mMonthCalendar.toLastPager();
        });

        mBtnNextPager.setOnClickListener(v -> {
            mMonthCalendar.toNextPager();
        });

        mMonthCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, dateChangeBehavior) -> {
            mTvTitle.setText(year + "年" + month + "月");
            // The cast assumes the calendar's painter is a QYInnerPainter. Any other painter
            // throws ClassCastException, here and in fillUpTrainCalendarData.
            QYInnerPainter qyInnerPainter = (QYInnerPainter) mMonthCalendar.getCalendarPainter();
            LogUtil.d("setOnCalendarChangedListener:::" + year + "年" + month + "月" + "   当前页面选中 " + String.valueOf(localDate)+ ", isCalendarMark-> " + qyInnerPainter.isCalendarMark(localDate));
            LogUtil.d("baseCalendar::" + String.valueOf(baseCalendar));
            // With no selected date, nothing loads. An unmarked date falls back to the next marked
            // day found by the painter, and if there is none the list keeps its current contents.
            if (localDate != null){
                if (qyInnerPainter.isCalendarMark(localDate)){ //判断如果是有记录-直接加载
                    checkLoadTrainRecord(localDate.toString());
                }else { //如果当前选中日期没有记录，寻找之后最近的有记录日期
                    LocalDate nextDay = qyInnerPainter.makeEnquiriesNextDayMark(localDate);
                    if (nextDay != null){
                        checkLoadTrainRecord(nextDay.toString());
                    }
                }
            }
        });

        // Only updates the title and logs. No records are loaded when the multi-select state
        // changes.
        mMonthCalendar.setOnCalendarMultipleChangedListener((baseCalendar, year, month, localDates, currSelectDateList, dateChangeBehavior) -> {
            mTvTitle.setText(year + "年" + month + "月");
            LogUtil.d(year + "年" + month + "月");
            LogUtil.d("当前页面选中：：" + String.valueOf(localDates));
            LogUtil.d("全部选中：：" + String.valueOf(currSelectDateList));
        });

        mRvTrainingRecord.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        // The adapter gets the same list instance that the load callbacks clear and fill, and
        // setGroups is called after each change.
        mNoFooterAdapter = new NoFooterAdapter(this, mTrainRecordBeans);
        mRvTrainingRecord.setAdapter(mNoFooterAdapter);
    }

    /*
     * 装载训练记录日历数据
     **/
    private void fillUpTrainCalendarData() {
        // Each calendar item's timestamp is formatted as a year-month-day string, the same format
        // checkLoadTrainRecord compares against. The strings are then passed to the painter as
        // marks.
        List<String> data = new ArrayList<>();
        for (TrainCalendarBean.ParamBodyDTO.ItemDTO item : mTrainCalendarBeans) {
            data.add(DateUtil.formatYYYY_MM_DD(item.getDate()));
        }
        QYInnerPainter qyInnerPainter = (QYInnerPainter) mMonthCalendar.getCalendarPainter();
        qyInnerPainter.setPointList(data);
    }

    @Override
    protected void applyData() {
        // Only the calendar is requested here. The first record page follows from its success or
        // failure callback.
        mPresenter.loadTrainCalendarData(new CommonBody().buildBody("patient_action_train_calendar_service"));
    }

    /*
     * 分页初始化值
     **/
    private void initPageNoPagerTime() {
        mPageNo = 1;
        mPageSize = 7;
        // Paging restarts at page 1 with 7 items per page, ending at the current time.
        mEndTime = System.currentTimeMillis();
    }

    /*
     * 选中日期在训练日历中时，加载该日期的训练记录
     **/
    private void checkLoadTrainRecord(String selectDateYMD) {
        // The first calendar item whose formatted date equals selectDateYMD is used. If none
        // matches, nothing is loaded and the list keeps its previous contents.
        for (TrainCalendarBean.ParamBodyDTO.ItemDTO item : mTrainCalendarBeans) {
            String formatYMD = DateUtil.formatYYYY_MM_DD(item.getDate());
            if (formatYMD.equals(selectDateYMD)) {
                // The reset must come before mEndTime is assigned, because it writes the current
                // time into mEndTime. Swapping the two lines would lose the selected day.
                initPageNoPagerTime();
                mEndTime = item.getDate();
                loadTrainRecordData();
                break;
            }
        }
    }

    /*
     * 加载训练记录
     **/
    private void loadTrainRecordData() {
        loadTrainRecordData(false);
    }

    /*
     * 加载训练记录
     * @param loadMore 是否加载更多
     **/
    private void loadTrainRecordData(boolean loadMore) {
        mPresenter.loadTrainRecordData(
                new TrainingRecordBody(mPageNo, mPageSize, mEndTime).buildBody("patient_action_train_hisory_service"),
                loadMore);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request so the body carries the next page number.
        // onLoadTrainRecordDataFail undoes this if the request fails.
        mPageNo++;
        loadTrainRecordData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    /*
     * 训练记录日历-加载成功
     **/
    @Override
    public void onLoadTrainCalendarDataSuccess(TrainCalendarBean response) {
        // The old dates are cleared even when the response carries none, so an empty reply hands
        // the painter an empty list.
        mTrainCalendarBeans.clear();
        if (response != null && response.getParamBody() != null &&
                response.getParamBody().getItem() != null) {
            mTrainCalendarBeans.addAll(response.getParamBody().getItem());
        }
        fillUpTrainCalendarData();

        //拿到日历数据后加载训练记录数据
        initPageNoPagerTime();
        // The first page loads with the end time set to now, whatever month the calendar is
        // showing.
        loadTrainRecordData();
    }

    /*
     * 训练记录日历-加载失败
     **/
    @Override
    public void onLoadTrainCalendarDataFail(int error, String mExMsg) {
        LogUtil.e("获取训练日历数据失败-> " + error + ":" + mExMsg);

        //日历数据获取失败时仍加载训练记录数据
        initPageNoPagerTime();
        loadTrainRecordData();
    }

    /*
     * 训练记录列表-加载成功
     **/
    @Override
    public void onLoadTrainRecordDataSuccess(TrainRecordBean response, boolean loadMore) {
        // A first-page load replaces the list, while a load-more keeps it, appends to it and ends
        // the footer's loading state. The adapter receives the list even when nothing was added.
        if (!loadMore) {
            mTrainRecordBeans.clear();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
        if (response != null && response.getParamBody() != null &&
                response.getParamBody().getList() != null &&
                response.getParamBody().getList().getList() != null) {
            mTrainRecordBeans.addAll(response.getParamBody().getList().getList());
        }
        mNoFooterAdapter.setGroups(mTrainRecordBeans);
    }

    /*
     * 训练记录列表-加载失败
     **/
    @Override
    public void onLoadTrainRecordDataFail(int error, String mExMsg, boolean loadMore) {
        LogUtil.e("获取训练记录列表-> " + error + ":" + mExMsg);
        // A failed first-page load leaves the list and page number as they were. Only a failed
        // load-more restores the page number and ends the footer in a failure state.
        if (loadMore) {
            mPageNo--;
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_record;
    }
}
