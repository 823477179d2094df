/*
 * Request parameters for updating the progress of one action package. They hold its id plus three
 * long values for the finish time, the time used so far and the video time, each filled by a
 * setter. buildBody prepares the base request for the API name, then attaches this object's
 * GsonUtil string.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

/**
 * @description: 更新动作包进度请求参数类
 */
public class UpdateActionPrecessBody extends BaseBody {
    /**
     * Every long field reads as 0 until its setter is called, and id stays null, so set each one
     * before buildBody captures their current values.
     */
    private long finishTime;
    private String id;
    private long nowUseTime;
    private long videoTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getNowUseTime() {
        return nowUseTime;
    }

    public void setNowUseTime(long nowUseTime) {
        this.nowUseTime = nowUseTime;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
