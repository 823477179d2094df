/*
 * The inherited status fields sit beside an optional error code at paramBody.error.errorCode.
 * error stays null when the reply carries none, so check it before reading the code.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

/**
 * patient_logout_service: the account closed, or the error that stopped it.
 */
public class CommitAccountCancellationBean extends BaseBean {

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public static class ParamBodyDTO {
        private ErrorDTO error;

        public ErrorDTO getError() {
            return error;
        }

        public static class ErrorDTO {
            private String errorCode;

            public String getErrorCode() {
                return errorCode;
            }
        }
    }
}
