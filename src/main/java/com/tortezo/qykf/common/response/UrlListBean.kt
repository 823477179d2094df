/*
 * Holds fourteen URL strings that Gson fills from a JSON object whose keys are the numbers 1 to
 * 14. Each SerializedName maps one numeric key to the field with the same number in its name.
 */
package com.tortezo.qykf.common.response

import com.google.gson.annotations.SerializedName

/**
 * The fields follow the keys' string order (1, 10, 11 … 2, 3), which does not affect Gson, since
 * it matches by name.
 */
data class UrlListBean(
    @SerializedName(value = "1")
    val url1: String,
    @SerializedName(value = "10")
    val url10: String,
    @SerializedName(value = "11")
    val url11: String,
    @SerializedName(value = "12")
    val url12: String,
    @SerializedName(value = "13")
    val url13: String,
    @SerializedName(value = "14")
    val url14: String,
    @SerializedName(value = "2")
    val url2: String,
    @SerializedName(value = "3")
    val url3: String,
    @SerializedName(value = "4")
    val url4: String,
    @SerializedName(value = "5")
    val url5: String,
    @SerializedName(value = "6")
    val url6: String,
    @SerializedName(value = "7")
    val url7: String,
    @SerializedName(value = "8")
    val url8: String,
    @SerializedName(value = "9")
    val url9: String
)
