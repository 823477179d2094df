/*
 * Request parameters sent after the cancellation reason is filled in. They carry a mobile number,
 * an API type, a code, the chosen reason and a free-text description. The object can be filled
 * through the five-argument constructor or through the setters. buildBody prepares the base
 * request for the API name, then attaches the string GsonUtil builds from the object's current
 * fields.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

/**
 * @Description 填完注销理由后点击下一步调用的请求
 */
public class CommitAccountCancellationBody extends BaseBody {
    private String mobile;
    private String apiType;
    private String code;
    private String reason;
    private String description;

    /**
     * Leaves every field null, so call the setters before buildBody, because the body reflects
     * only what the fields hold at that call.
     */
    public CommitAccountCancellationBody() {
    }

    public CommitAccountCancellationBody(String mobile, String apiType, String code,
                                         String reason, String description) {
        this.mobile = mobile;
        this.apiType = apiType;
        this.code = code;
        this.reason = reason;
        this.description = description;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
