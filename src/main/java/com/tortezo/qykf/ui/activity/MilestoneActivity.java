/*
 * Shows a column chart: applyData builds seven values and seven labels in matching order and hands
 * both to the PColumn view.
 */
package com.tortezo.qykf.ui.activity;

import butterknife.BindView;

import com.tortezo.qykf.R;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.widget.PColumn;

import java.util.ArrayList;
import java.util.List;

public class MilestoneActivity extends BaseActivity {

    @BindView(R.id.p_column)
    PColumn mPColumn;

    /**
     * Both lists are filled only by initSQLiteTwo and passed together to setPColumnData.
     */
    private List<Long> mData;
    private List<String> mNames;

    @Override
    protected void applyData() {
        // The lists must be built first, because setPColumnData receives the lists this call just
        // filled.
        initSQLiteTwo();
        mPColumn.setPColumnData(mData, mNames);
    }

    private void initSQLiteTwo() {
        mData = new ArrayList<>();
        mNames = new ArrayList<>();
        mData = new ArrayList<>();
        mNames = new ArrayList<>();
        mData.add(20L);
        mData.add(10L);
        mData.add(30L);
        mData.add(50L);
        mData.add(60L);
        mData.add(70L);
        mData.add(80L);
        mNames.add("5/13");
        mNames.add("14");
        mNames.add("15");
        mNames.add("16");
        mNames.add("17");
        mNames.add("18");
        mNames.add("19");
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_milestone;
    }
}
