/*
 * Holds training data: action packages, actions, collections and integer counters such as
 * punchCard and day.
 */
package com.tortezo.qykf.common.response

data class TodayTrainItem (
    var actionPackages:MutableList<ActionPackage>,
    var actions:List<Action>,
    val collections: List<Collection>,
    val punchCard: Int,
    val trainTime: Int,
    var name: String,
    var code: String,
    val finishTime: Int,
    var finishList: Int,
    var collectionNum: Int,
    val day: Int

)
