package com.tortezo.qykf.net.request.retrofit;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads an AI config file, a JSON document with no reply envelope, as the type the service names.
 */
public class AiConfigFileConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static AiConfigFileConverterFactory create() {
        return new AiConfigFileConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                return gson.fromJson(body.charStream(), type);
            } finally {
                body.close();
            }
        };
    }
}
