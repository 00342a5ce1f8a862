package com.veltavia.coreres.http.parser;

import okhttp3.Response;

import rxhttp.wrapper.exception.ParseException;

/**
 * The server answered with a code other than "success": carries its error_code and error_msg, and
 * the URL of the request.
 */
public class ServiceErrorException extends ParseException {

    public ServiceErrorException(String errorCode, String message, Response response) {
        super(errorCode, message, response);
    }
}
