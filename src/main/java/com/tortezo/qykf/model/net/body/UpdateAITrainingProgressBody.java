/*
 * Request parameters for updating the progress of one training session. They hold the session id
 * plus three long values for the actual count, the actual start time and the training time, all
 * set through setters. buildBody prepares the base request for the API name, then attaches the
 * string GsonUtil builds from the current field values.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

/**
 * @description: 更新训练进度请求参数类
 */
public class UpdateAITrainingProgressBody extends BaseBody {
    /**
     * The three numbers are long primitives, so any left unset read as 0 rather than null, while
     * an unset id stays null.
     */
    private long actualSeveral;
    private long actualStartTime;
    private String id;
    private long trainingTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(long actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public long getActualSeveral() {
        return actualSeveral;
    }

    public void setActualSeveral(long actualSeveral) {
        this.actualSeveral = actualSeveral;
    }

    public long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(long trainingTime) {
        this.trainingTime = trainingTime;
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
