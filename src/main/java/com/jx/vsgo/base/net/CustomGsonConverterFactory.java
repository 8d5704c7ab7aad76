/*
 * A Retrofit converter factory built on one Gson instance. Response bodies go to
 * CustomGsonResponseBodyConverter along with the Gson adapter and target type. Request bodies are
 * written as UTF-8 JSON with a JSON media type. Both methods return a converter for every type, so
 * Retrofit never consults factories added after this one.
 */
package com.jx.vsgo.base.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回数据先按 BaseResponse 判断 code，再解析成接口声明的类型；@Body 以 json 提交
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    /**
     * MediaType.get throws on a malformed string, so a bad constant fails when the class loads.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved once, when Retrofit builds the converters for a method; Gson
        // caches adapters by type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    private static class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // Serializes into an in-memory okio buffer, so the whole body exists before upload
            // starts.
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the characters held by the OutputStreamWriter into the buffer;
            // without it the body could be empty or cut short.
            jsonWriter.close();
            // readByteString drains the buffer into an immutable byte string sized exactly to the
            // JSON.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
