/*
 * Request parameters that ask for an agreement by type, defaulting to sys-clause unless setType
 * changes it. buildBody prepares the base request for the API name, then attaches the GsonUtil
 * string of this object.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

public class AgreementBody extends BaseBody {
    /**
     * sys-clause 系统协议
     */
    private String type = "sys-clause";

    public void setType(String type) {
        this.type = type;
    }

    public AgreementBody() {
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
