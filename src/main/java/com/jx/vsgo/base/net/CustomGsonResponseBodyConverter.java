/*
 * Retrofit response converter that checks the server's code field before typed parsing. The body
 * is read once into a string and parsed as BaseResponse. A code other than 200 returns that
 * BaseResponse cast to T, which BaseObserver then reports as an error. A code of 200 re-reads the
 * same string through the type adapter for T.
 */
package com.jx.vsgo.base.net;

import com.app.longguan.baselibrary.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private TypeAdapter<T> adapter;
    private Type type;
    JsonParser jsonParser = new JsonParser();

    public CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();//这个就是服务器返回的数据（Json格式）
        LogUtils.error("返回数据：   =  " + response);
        BaseResponse baseResult = gson.fromJson(response, BaseResponse.class);

        // For example, {"code":401,"msg":"x"} skips the typed adapter entirely and comes back as a
        // BaseResponse with code 401.
        if (baseResult.getCode() != 200) {
            return (T) baseResult;
        } else {
            ByteArrayInputStream bis = new ByteArrayInputStream(
                    response.getBytes());
            //使用JsonReader解析；
            InputStreamReader inputStreamReader = new InputStreamReader(bis, StandardCharsets.UTF_8);
            JsonReader jsonReader = gson.newJsonReader(inputStreamReader);
            try {
                T result = adapter.read(jsonReader);
                // Rejects input that has anything after the first JSON value, such as two
                // concatenated objects, by throwing ApiException with code "1".
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new ApiException("1", "解析异常!");
                }
                return result;
            } finally {
                value.close();
            }
        }
    }
}
