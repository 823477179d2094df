/*
 * The allowed share arrives as a string in item.name, not as a number. paramBody or item is null
 * when the reply leaves it out.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

/**
 * patient_find_now_bear_service: the weight-bearing share allowed now.
 */
public class CurrentCarryHeavyProportionBean extends BaseBean {

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public static class ParamBodyDTO {
        private ItemDTO item;

        public ItemDTO getItem() {
            return item;
        }

        public static class ItemDTO {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
