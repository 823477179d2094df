/*
 * Wraps a single PatientTrainMutualServiceItem as the response item.
 */
package com.tortezo.qykf.common.response

data class PatientTrainMutualServiceBean(val item: PatientTrainMutualServiceItem)
