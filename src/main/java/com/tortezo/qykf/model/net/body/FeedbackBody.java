/*
 * Request parameters for submitting feedback, carrying one opinion string that is attached through
 * GsonUtil when buildBody runs.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

/**
 * @description: 获取意见反馈入参
 */
public class FeedbackBody extends BaseBody {
    private String opinion;

    /**
     * Leaves opinion null until setOpinion is called.
     */
    public FeedbackBody() {
    }

    public FeedbackBody(String opinion) {
        this.opinion = opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
