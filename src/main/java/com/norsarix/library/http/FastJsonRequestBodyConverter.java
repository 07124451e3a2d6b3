/*
 * Serialises an outgoing Retrofit body to JSON bytes with fastjson and sends them as
 * application/json in UTF-8.
 */
package com.norsarix.library.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private SerializeConfig serializeConfig;

    private SerializerFeature[] serializerFeatures;

    FastJsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
        this.serializeConfig = serializeConfig;
        this.serializerFeatures = serializerFeatures;
    }

    @Override
    public RequestBody convert(T value) {
        byte[] bytes;
        // Picks the toJSONBytes overload by which settings are present: config and features,
        // config only, features only, or neither.
        if (serializeConfig != null) {
            bytes = serializerFeatures != null ? JSON.toJSONBytes(value, serializeConfig, serializerFeatures) : JSON.toJSONBytes(value, serializeConfig);
        } else {
            bytes = serializerFeatures != null ? JSON.toJSONBytes(value, serializerFeatures) : JSON.toJSONBytes(value);
        }
        // The media type is parsed once in the static field and shared by every body this
        // converter builds.
        return RequestBody.create(MEDIA_TYPE, bytes);
    }

}
