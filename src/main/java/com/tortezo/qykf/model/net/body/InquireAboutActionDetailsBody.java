/*
 * Request parameters for looking up action package details, holding an id string and an action
 * package id. buildBody prepares the base request for the API name, then attaches the string
 * GsonUtil builds from this object.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

/**
 * @description: 动作包明细查询动作包数据出入参
 */
public class InquireAboutActionDetailsBody extends BaseBody {
    /**
     * id is a String while actionPackageId is an int, so the no-argument constructor leaves id
     * null but the package id at 0.
     */
    private String id;
    private int actionPackageId;

    public InquireAboutActionDetailsBody() {
    }

    public InquireAboutActionDetailsBody(String id, int actionPackageId) {
        this.id = id;
        this.actionPackageId = actionPackageId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
