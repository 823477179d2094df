/*
 * Holds attachment metadata from a response; of all the fields, only w and h can be reassigned.
 */
package com.tortezo.qykf.common.response

data class AttachmentBean(
    val dur: Int,
    val ext:String,
    val force_upload:Boolean,
    val md5:String,
    val sen:String,
    val size:Int,
    val url:String,
    var w:Long,
    var h:Long
)
