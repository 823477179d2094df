/*
 * Response model adding no fields, so it carries only what BaseBean defines.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

public class CheckUpdateBean extends BaseBean {
}
