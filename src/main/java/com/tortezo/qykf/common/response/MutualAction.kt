package com.tortezo.qykf.common.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so this can travel in an Intent or Bundle.
 */
@Parcelize
data class MutualAction(
        val mutualActionId: String? = "",
        val restTime: Int? = 0
) : Parcelable
