/*
 * Wraps a list of SysConfig entries as one response object.
 */
package com.tortezo.qykf.common.response

data class SysConfigBean(
    val sysConfigList: List<SysConfig>
)
