// Part of the shop server stand-in (see ShopServer): an error answer. Thrown by a handler, it becomes
// {"code":"error","error_code":code,"error_msg":message} with HTTP status 200 (the app's parsers turn it
// into ServiceErrorException), or with another HTTP status (the app's HttpStatusCodeException).
package com.veltavia.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShopError extends RuntimeException {

    final int status;
    final String code;

    public ShopError(String code, String message) {
        this(200, code, message);
    }

    private ShopError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** An answer with HTTP status {@code status} (401 signed out, 403 access closed, 404 ...). */
    public static ShopError status(int status, String message) {
        return new ShopError(status, String.valueOf(status), message);
    }

    Map<String, Object> answer() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "error");
        answer.put("error_code", code);
        answer.put("error_msg", getMessage());
        return answer;
    }
}
