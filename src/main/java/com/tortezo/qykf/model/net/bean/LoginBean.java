package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

/**
 * The other version's login reply (app_login_with_sms / app_login_with_wx).
 */
public class LoginBean extends BaseBean {
}
