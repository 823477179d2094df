/*
 * Request parameters holding one action package id for a result query. The id is fixed at
 * construction because there is no setter, and buildBody attaches this object's GsonUtil string.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

/**
 * @description: 动作包结果入参
 */
public class ActionResultBody extends BaseBody {
    private int actionPackageId;

    public ActionResultBody(int actionPackageId) {
        this.actionPackageId = actionPackageId;
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
