/*
 * Wraps one ExaminationCompleteBeanItem as the only field of a data class.
 */
package com.tortezo.qykf.common.response

data class ExaminationCompleteBean(val item: ExaminationCompleteBeanItem)
