/*
 * Response model with an empty ParamBodyDTO and three Object-typed fields whose names end in X, so
 * their contents are untyped and callers must cast or inspect them.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

public class UpdateActionPrecessBean extends BaseBean {

    private ParamBodyDTO paramBody;
    /**
     * Declared as Object, so whatever is stored here comes back unchanged from the getter with no
     * type check.
     */
    private Object paramBodyJsonStrX;
    private Object responseX;
    private Object requestUUIDX;



    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public void setParamBody(ParamBodyDTO paramBody) {
        this.paramBody = paramBody;
    }

    public Object getParamBodyJsonStrX() {
        return paramBodyJsonStrX;
    }

    public void setParamBodyJsonStrX(Object paramBodyJsonStrX) {
        this.paramBodyJsonStrX = paramBodyJsonStrX;
    }

    public Object getResponseX() {
        return responseX;
    }

    public void setResponseX(Object responseX) {
        this.responseX = responseX;
    }

    public Object getRequestUUIDX() {
        return requestUUIDX;
    }

    public void setRequestUUIDX(Object requestUUIDX) {
        this.requestUUIDX = requestUUIDX;
    }

    public static class ParamBodyDTO {
    }
}
