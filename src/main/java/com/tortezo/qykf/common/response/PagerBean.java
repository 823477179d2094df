/*
 * Gson mapping that reads the JSON "pager" field into a value of type D.
 */
package com.tortezo.qykf.common.response;

import com.google.gson.annotations.SerializedName;

public class PagerBean<D> {

    //分页 服务器返回的数据
    @SerializedName(value = "pager")
    public D pager;

}
