package com.tortezo.qykf.common.response

/**
 * 上次完成康复内容进度
 * */
data class PatientProgressBean(val item: Item)
