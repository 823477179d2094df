/*
 * Wraps one MaterialsItem as the single item field of a response.
 */
package com.tortezo.qykf.common.response

data class MaterialsDetailBean(
    val item: MaterialsItem
)
