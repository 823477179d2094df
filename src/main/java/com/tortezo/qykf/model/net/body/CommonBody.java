/*
 * Request body with no fields of its own, for calls that need only the base request for an API
 * name.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

public class CommonBody extends BaseBody {

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
