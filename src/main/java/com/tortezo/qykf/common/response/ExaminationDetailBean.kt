/*
 * Wraps one nullable item so it can pass through Android Parcels.
 */
package com.tortezo.qykf.common.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExaminationDetailBean(
    val item: ExaminationDetailBeanItem?
) : Parcelable
