/*
 * Request parameters that change the status of one action package, holding the new status and the
 * package id.
 */
package com.tortezo.qykf.model.net.body;

import com.tortezo.qykf.model.net.base.BaseBody;
import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.util.GsonUtil;

public class ChangeActionStatusBody extends BaseBody {
    private int status;
    private int actionPackageId;

    public ChangeActionStatusBody(int status, int actionPackageId) {
        this.status = status;
        this.actionPackageId = actionPackageId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getActionPackageId() {
        return actionPackageId;
    }

    public void setActionPackageId(int actionPackageId) {
        this.actionPackageId = actionPackageId;
    }

    /**
     * super.buildRequestBody runs first, and the method then writes into and returns the inherited
     * requestBody. The status and package id are therefore whatever the fields hold at the moment
     * of this call, so setters used afterwards do not affect an already built body.
     */
    @Override
    public RequestBody buildBody(String apiName) {
        super.buildRequestBody(apiName);
        requestBody.setParamBodyJsonStr(GsonUtil.beanToJsonDatabaseExcludeId(this));
        return requestBody;
    }
}
