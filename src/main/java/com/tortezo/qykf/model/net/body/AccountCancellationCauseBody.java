/*
 * Request parameters for fetching the list of account cancellation reasons, keyed by a dictionary
 * code.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

/**
 * @Description 获取注销原因列表请求参数类
 */
public class AccountCancellationCauseBody extends BaseBody {
    /**
     * 字典编码
     */
    private String type;

    /**
     * The no-argument form sends LOG_OUT_REASON; the other constructor sends whatever code it is
     * given, including null.
     */
    public AccountCancellationCauseBody() {
        this.type = "LOG_OUT_REASON";
    }

    public AccountCancellationCauseBody(String type) {
        this.type = type;
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
