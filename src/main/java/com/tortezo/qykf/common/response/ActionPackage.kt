/*
 * Groups Action entries with a mutable finish list and an optional collection.
 */
package com.tortezo.qykf.common.response

data class ActionPackage(
    val actionPackageId: Int,
    val actions: List<Action>,
    var finishList: String,
    val needList: String,
    var collections: Collection?,
)
