/*
 * A Retrofit converter factory that handles only endpoints declared to return Object. A body that
 * looks like JSON is parsed by Gson into maps and lists. Anything else, or JSON that fails to
 * parse, comes back as the raw text.
 */
package net.drarorel.network.manager;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回类型为 Object 的接口：JSON 正文按 Gson 解析，HTML 或其他文本原样返回 String。
 */
class TextBodyConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != Object.class) {
            // Returning null lets Retrofit try the next registered converter factory for every
            // other type.
            return null;
        }
        return (Converter<ResponseBody, Object>) this::convert;
    }

    private Object convert(ResponseBody body) throws IOException {
        try {
            String text = body.string();
            String trimmed = text.trim();
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    return gson.fromJson(trimmed, Object.class);
                } catch (JsonParseException e) {
                    return text;
                }
            }
            return text;
        } finally {
            body.close();
        }
    }
}
