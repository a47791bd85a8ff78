/*
 * code and message have no getters; callers read only data.
 */
package net.drarorel.network.api.response.entities;

/**
 * 会议服务的返回体：结果在 data 中。
 */
public class ReturnEntity<T> {
    private String code;
    private String message;
    private T data;

    public T getData() {
        return data;
    }
}
