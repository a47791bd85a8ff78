/*
 * Maps any request throwable to an ApiException by checking its type in a fixed order, pairing
 * each kind with a code from 1000 to 1005 and a message for the user.
 */
package com.drarorel.android.live.exception.net;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import net.drarorel.network.api.response.SimpleFunc;

import retrofit2.HttpException;

/**
 * 把请求中的异常转成 ApiException，带上给用户看的提示
 */
public class ExceptionEngine {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT = 1004;
    public static final int SERVER_ERROR = 1005;

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            ex = new ApiException(e, HTTP_ERROR);
            ex.message = "网络错误";
        } else if (e instanceof SimpleFunc.CustomException) {
            ex = new ApiException(e, SERVER_ERROR);
            // Server-reported failures keep their own message text; every other kind gets a fixed
            // Chinese message.
            ex.message = e.getMessage();
        } else if (e instanceof JsonParseException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, TIMEOUT);
            ex.message = "连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ApiException(e, NETWORK_ERROR);
            ex.message = "网络异常";
        } else {
            // Any throwable not matched above, including other IOExceptions, becomes UNKNOWN.
            ex = new ApiException(e, UNKNOWN);
            ex.message = "未知错误";
        }
        // Callers should read ex.message. Because the constructor passes the throwable to super,
        // the inherited getMessage() returns the cause's toString().
        return ex;
    }
}
