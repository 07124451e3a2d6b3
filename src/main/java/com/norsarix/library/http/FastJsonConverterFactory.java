/*
 * Retrofit converter factory whose converters are built from the fastjson settings held in its
 * fields. With no setters here, those stay the global parser config, the default parser features
 * and null serializer settings.
 */
package com.norsarix.library.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converters that read the Response envelope and write request bodies with fastjson.
 */
public class FastJsonConverterFactory extends Converter.Factory {

    private ParserConfig parserConfig = ParserConfig.getGlobalInstance();
    private int featureValues = JSON.DEFAULT_PARSER_FEATURE;
    private Feature[] features;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type and never null. Retrofit takes the first factory that
        // accepts a type, so converter factories added after this one are never reached.
        return new FastJsonResponseBodyConverter<>(type, parserConfig, featureValues, features);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The same holds for request bodies: every parameter type is claimed.
        return new FastJsonRequestBodyConverter<>(serializeConfig, serializerFeatures);
    }
}
