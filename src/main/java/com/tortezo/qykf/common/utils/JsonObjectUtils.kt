/*
 * Parses a JSON array of objects into JsonToAnswer items, one per element and in array order, each
 * built from the element's "type" and "value" strings.
 */
package com.tortezo.qykf.common.utils

import com.tortezo.qykf.common.response.JsonToAnswer
import org.json.JSONArray

object JsonObjectUtils {

    fun JsonToAnswer(data : String) : List<JsonToAnswer>{
        var answers : MutableList<JsonToAnswer> = mutableListOf()
        // An empty string returns an empty list without parsing; any other malformed input makes
        // org.json throw JSONException.
        if(data == "") return answers
        val jsonArray = JSONArray(data)
        val size = jsonArray.length()
        for(i in 0 until size){
            val jsonObject = jsonArray.getJSONObject(i)
            val type = jsonObject.getString("type")
            val value = jsonObject.getString("value")
            answers.add(com.tortezo.qykf.common.response.JsonToAnswer(type,value))
        }
        return answers
    }

}
