/*
 * Parses a response into the same wrapper as ResponseExtParser, but takes the payload only from
 * getResult. A code other than "success" raises ServiceErrorException with the error code, message
 * and raw response.
 */
package com.veltavia.coreres.http.parser;

import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.parse.TypeParser;
import rxhttp.wrapper.utils.Converter;

/**
 * 处理返回解析扩展类,注意内部包含小Bug，如果[String类型]需要返回“”，无法返回null
 */
public class ResponseParser<T> extends TypeParser<T> {

    protected ResponseParser() {
        super();
    }

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        // Stays null until conversion succeeds; every exception is rethrown unchanged, so the
        // method never returns after a failed conversion.
        T data = null;
        try {
            com.veltavia.coreres.http.base.Response retcode = (com.veltavia.coreres.http.base.Response) Converter.convertTo(response,
                    com.veltavia.coreres.http.base.Response.class, types);


            data = (T) retcode.getResult();

            // types[0] is the parser's first target type; when it is String, a missing result
            // becomes "".
            if (data == null && types[0] == String.class) {
                data = (T) "";
            }

            if (!StringUtils.equals("success", retcode.getCode())) {
                throw new ServiceErrorException(retcode.getErrorCode(), retcode.getMsg(), response);
            }

        } catch (ServiceErrorException e) {
            throw e;
        } catch (Exception e) {
            throw e;
        }

        return data;
    }
}
