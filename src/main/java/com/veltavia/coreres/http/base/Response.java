/*
 * Generic response wrapper with three payload slots of type T (data, result, items) and three
 * status strings. It has only getters, so nothing in the class sets a field.
 */
package com.veltavia.coreres.http.base;

public class Response<T> {
    private T data;
    private T result;
    private T items;
    private String code;
    private String error_code;
    private String error_msg;

    public String getCode() {
        return code;
    }

    /**
     * Returns error_msg, since there is no separate message field.
     */
    public String getMsg() {
        return error_msg;
    }

    public String getErrorCode() {
        return error_code;
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return result;
    }

    public T getItems() {
        return items;
    }
}
