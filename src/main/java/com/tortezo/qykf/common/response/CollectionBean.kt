package com.tortezo.qykf.common.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize serializes every constructor property; only the two unaffected description fields are
 * nullable and may be omitted.
 */
@Parcelize
data class CollectionBean(
    var id: String,
    var name: String,
    var itemsType: String,
    var unilateral: String,
    var collectionNum: String,
    var affectedDescription: String,
    var affectedDescriptionValue: String,
    var unaffectedDescription: String? = "",
    var unaffectedDescriptionValue: String? = "",
    var background: String,
    var backgroundUrl: String,
    var verifyData: String,
    var unit: String,
    var sort: Int
) : Parcelable
