/*
 * One entry with a nullable title, yes flag and number, each defaulted.
 */
package com.tortezo.qykf.common.response

data class PainAboutListLBean(
    var painAboutTitle: String? = "",
    var isYes: Boolean?=false,
    var value: Int?=0
)
