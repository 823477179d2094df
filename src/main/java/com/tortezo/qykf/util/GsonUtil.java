/*
 * Serializes objects to JSON with Gson, leaving out every field named requestBody, matched without
 * regard to case, at any nesting depth.
 */
package com.tortezo.qykf.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    public static ExclusionStrategy EXCLUDE_DATABASE_ID = new ExclusionStrategy() {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            if ("requestBody".equalsIgnoreCase(f.getName())) {
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    public static String beanToJsonDatabaseExcludeId(Object invoice) {
        // A new Gson is built on each call; fields other than requestBody follow Gson's default
        // rules.
        Gson gson = new GsonBuilder().setExclusionStrategies(GsonUtil.EXCLUDE_DATABASE_ID).create();
        return gson.toJson(invoice);
    }


}
