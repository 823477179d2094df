/*
 * The clause HTML is a single string at paramBody.data.content. paramBody or data is null when the
 * reply lacks it, so read it one level at a time.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

/**
 * clause_find: a clause as HTML.
 */
public class AgreementBean extends BaseBean {

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public static class ParamBodyDTO {
        private DataDTO data;

        public DataDTO getData() {
            return data;
        }

        public static class DataDTO {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
