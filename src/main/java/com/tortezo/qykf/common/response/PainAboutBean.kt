/*
 * Holds one mutable list of strings as a response payload.
 */
package com.tortezo.qykf.common.response

data class PainAboutBean(val list: MutableList<String>)
