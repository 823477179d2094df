/*
 * Holds one HomeBaseBeanItem in its item field and has no logic.
 */
package com.tortezo.qykf.common.response

data class HomeBaseBean(
    val item: HomeBaseBeanItem
)
