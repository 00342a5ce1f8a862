/*
 * Error categories for reporting request failures, each pairing an integer CODE with a default
 * MESSAGE. ResponseObserver compares HTTP status codes against the 401 and 403 entries and passes
 * the other codes to onFailed.
 */
package com.veltavia.coreres.http;

public enum ExceptionType {

    USER_UNAUTHORIZED(401, "Unauthorized"),
    ACCESS_CLOSE(403, "禁止访问"),
    //网络问题
    BAD_NETWORK(1000, "No network"),
    //服务器或者后台返回结果异常
    RESPONSE_ERROR(2000, "Request data is null"),
    //数据解析异常
    PARSE_DATA_ERROR(3000, "Data parsing exception"),
    //未找到相关链接
    UNFOUND_ERROR(4000, "The associated connection could not be found"),
    //连接超时
    TIMEOUT_ERROR(5000, "Connection timeout"),
    //未知问题
    UNKNOWN_ERROR(6000, "Unknown Error"),
    //商品不存在
    PRODUCT_NO_EXIST(7000, "Product does not exist"),
    NO_DATA(700, "No data"),

    CACHE_READ_FAILED(8000, "Read cache error"),

    NULL_POINTER(9000, "Null pointer"),

    CHECK_ORDER_FAIL(10000,"There is an unprocessed order!"),

    //币种未支持
    CURRENCY_NOT_SUPPORTED(10100,"There is an unprocessed order!"),

    USER_EXISTS(101,"用户已注册"),
    USER_LOGIN_PASS_ERROR(102,"密码错误")
    ;
    /**
     * CODE and MESSAGE are public non-final fields that callers read directly, for example
     * ExceptionType.TIMEOUT_ERROR.CODE is 5000.
     */
    public int CODE;

    public String MESSAGE;

    ExceptionType(int code, String message) {
        CODE = code;
        MESSAGE = message;
    }

}
