/*
 * Wraps a string as a text/plain OkHttp body for a multipart text field, and sends null as an
 * empty string.
 */
package net.drarorel.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 表单（multipart）中的文本字段
 */
public class RequestBodyUtil {

    public static RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text == null ? "" : text);
    }
}
