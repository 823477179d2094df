/*
 * Request parameters that ask for an agreement by type, defaulting to sys-service unless setType
 * overrides it. buildBody attaches this object's GsonUtil string to the base request.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

public class ServiceAgreementBody extends BaseBody {
    /**
     * sys-service 服务协议
     */
    private String type = "sys-service";

    public void setType(String type) {
        this.type = type;
    }

    public ServiceAgreementBody() {
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
