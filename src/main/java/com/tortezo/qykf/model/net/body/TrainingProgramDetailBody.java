/*
 * Request parameters for viewing the details of one training program, identified by an action
 * package id. buildBody attaches the GsonUtil string of this object to the base request for the
 * API name.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

/**
 * @description: 查看训练方案详情入参参数类
 */
public class TrainingProgramDetailBody extends BaseBody {
    private int actionPackageId;

    /**
     * With this constructor, actionPackageId stays 0 until setActionPackageId is called.
     */
    public TrainingProgramDetailBody() {
    }

    public TrainingProgramDetailBody(int actionPackageId) {
        this.actionPackageId = actionPackageId;
    }

    public int getActionPackageId() {
        return actionPackageId;
    }

    public void setActionPackageId(int actionPackageId) {
        this.actionPackageId = actionPackageId;
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
