/*
 * Holds one message record with the sender's profile, text, user type and create and update
 * timestamps; every field is non-null, so each constructor argument must be supplied.
 */
package com.tortezo.qykf.common.response

data class PatientIm(val avatar:String,
                     val batchMsgUserIds:String,
                     val createTime:Long,
                     val creatorId:String,
                     val delete:String,
                     val hospitalName:String,
                     val id:String,val msgText:String,
                     val nickName:String,val operatorId:String,val password:String,
                     val postName:String,val remark:String,val sendToAll:Boolean,
                     val sysUserId:String,val tenantId:String,val updateTime:Long,val userType:Int)
