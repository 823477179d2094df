/*
 * The reasons list sits at paramBody.sysConfigList. Nothing in the class sets a field, so
 * paramBody or the list is null when the reply leaves it out, and readers should check each level.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

import java.util.List;

/**
 * findlist_sys_config: the reasons to offer for closing the account.
 */
public class AccountCancellationCauseBean extends BaseBean {

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public static class ParamBodyDTO {
        private List<SysConfigListDTO> sysConfigList;

        public List<SysConfigListDTO> getSysConfigList() {
            return sysConfigList;
        }

        public static class SysConfigListDTO {
            /**
             * sort is an int carried next to each name; the class itself does not order the list
             * by it.
             */
            private int sort;
            private String name;

            public int getSort() {
                return sort;
            }

            public String getName() {
                return name;
            }
        }
    }
}
