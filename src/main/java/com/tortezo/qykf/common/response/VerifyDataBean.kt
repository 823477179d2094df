/*
 * Groups two flags, an Int type, and min and max strings; only min and max can be reassigned.
 */
package com.tortezo.qykf.common.response

data class VerifyDataBean(val isRequired:Boolean,val limit:Boolean,val verifyType:Int,var min:String,var max:String)
