/*
 * Request parameters that ask for an agreement by type, defaulting to the logout agreement.
 * buildBody prepares the base request for the given API name, then attaches the string GsonUtil
 * builds from this object.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

public class AccountCancellationAgreementBody extends BaseBody {

    /**
     * sys-logout 注销协议
     */
    private String type = "sys-logout";

    public void setType(String type) {
        this.type = type;
    }

    public AccountCancellationAgreementBody() {
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
