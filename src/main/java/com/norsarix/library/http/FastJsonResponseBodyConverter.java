/*
 * Turns a response body into the requested type: it first reads the body as a Response envelope,
 * then parses only the envelope's data part. A missing envelope, code -10086 or any code that
 * fails isCodeValid becomes an APIException. A success with no data becomes APIException 1015,
 * which IPresenter delivers as onNext with null. Otherwise the data text is parsed into mType with
 * the stored config and features.
 */
package com.norsarix.library.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.google.gson.JsonParseException;
import com.norsarix.library.dto.EmptyDto;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Feature[] EMPTY_SERIALIZER_FEATURES = new Feature[0];

    private Type mType;

    private int featureValues;

    private ParserConfig config;

    private Feature[] features;

    FastJsonResponseBodyConverter(Type type, ParserConfig config, int featureValues, Feature... features) {
        this.mType = type;
        this.config = config;
        this.featureValues = featureValues;
        this.features = features;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body at once, so the raw text serves both the log and the
        // envelope parse.
        String json = value.string();
        Log.e("ResponseBody ",json);
        Object object=json;
        Response response = JSON.parseObject(json,
                Response.class);
        if (response==null||response.getCode() == -10086) {
            throw new APIException(String.valueOf(-10086), "后台出现错误");
        }
        if (response.isCodeValid()) {
            if (response.getCode() == Response.SUCCESS && response.getData() == null) {
                throw new APIException("1015", response.getMessage());
            }
            try{
                 // The data object's toString gives the text for the second parse, and object
                 // keeps that text for the fallback return.
                 json = response.getData().toString();
                object=json;
                return JSON.parseObject(json,
                        mType, config, featureValues, features != null ? features : EMPTY_SERIALIZER_FEATURES);
            }catch (Exception e){
                // Data that is not JSON, such as plain text, is returned as is for a String target,
                // and for EmptyDto, whose data nothing reads; for any other type it is a parse error.
                if (mType != String.class && mType != EmptyDto.class) {
                    throw new JsonParseException(e.getMessage(), e);
                }
                return (T) object;
            }finally {
                value.close();
            }
        } else {
            // A failing code carries the server's own code and message to analyError, which routes
            // it by login expiry or to otherException.
            throw new APIException(String.valueOf(response.getCode()), response.getMessage());
        }
    }

}
