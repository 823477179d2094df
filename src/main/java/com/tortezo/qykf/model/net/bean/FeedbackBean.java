/*
 * Response model whose ParamBodyDTO declares no fields, so beyond BaseBean only whether paramBody
 * is null can be read.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

public class FeedbackBean extends BaseBean {


    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public void setParamBody(ParamBodyDTO paramBody) {
        this.paramBody = paramBody;
    }

    public static class ParamBodyDTO {
    }
}
