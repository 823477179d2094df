/*
 * Base for request bodies: subclasses implement buildBody and call buildRequestBody first, which
 * stores the shared header in requestBody before they add their own data.
 */
package com.tortezo.qykf.model.net.base;

import android.text.TextUtils;

import com.tortezo.qykf.model.net.RequestUtil;
import com.tortezo.qykf.util.XCUtil;

public abstract class BaseBody {

    protected RequestBody requestBody;

    public abstract RequestBody buildBody(String protocol);

    protected void buildRequestBody(String protocol) {
        requestBody = RequestUtil.buildRequestBody(protocol);
        // login requests are sent without a session
        if (!TextUtils.isEmpty(protocol) && !protocol.equals("app_login_with_sms") && !protocol.equals("app_login_with_wx")) {
            requestBody.setSessionId(XCUtil.getSessionId());
        }
    }
}
