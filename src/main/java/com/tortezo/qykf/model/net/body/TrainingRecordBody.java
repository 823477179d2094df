/*
 * Request parameters for one page of the training record list, bounded by an end time. buildBody
 * attaches the GsonUtil string of this object to the base request.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

/**
 * @description: 获取训练记录列表请求参数类
 */
public class TrainingRecordBody extends BaseBody {
    /**
     * The defaults ask for page 1 with one record per page, and the no-argument constructor leaves
     * endTime at 0. There are no setters, so these values cannot change after construction.
     */
    private int pageNo = 1;
    private int pageSize = 1;
    private long endTime;

    public TrainingRecordBody() {
    }

    public TrainingRecordBody(int pageNo, int pageSize, long endTime) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.endTime = endTime;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
