/*
 * Keeps the cause. The constructor sets only code and leaves message null until it is assigned.
 */
package com.drarorel.android.live.exception.net;

/**
 * 请求失败的统一表示：错误码和给用户看的提示
 */
public class ApiException extends Exception {
    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
