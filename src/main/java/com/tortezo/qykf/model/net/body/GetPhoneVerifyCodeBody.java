/*
 * Request parameters for requesting a phone verification code, holding the mobile number and an
 * API type. Both can be set through the constructor or the setters. buildBody attaches the
 * GsonUtil string of this object to the base request for the API name.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

/**
 * @Description 获取电话验证码
 */
public class GetPhoneVerifyCodeBody extends BaseBody{
    //电话号码
    private String mobile;
    //类型
    private String apiType;

    public GetPhoneVerifyCodeBody() {
    }

    public GetPhoneVerifyCodeBody(String mobile, String apiType) {
        this.mobile = mobile;
        this.apiType = apiType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    /**
     * The base request is prepared first, then its parameter string is set from the current mobile
     * and apiType values.
     */
    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }

}
