// Stand-in for RxHttp 3.x's HttpStatusCodeException (rxhttp.wrapper.exception), which is not served:
// the server answered with a status outside 200..299.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {

    private final int statusCode;
    private final String requestUrl;

    public HttpStatusCodeException(Response response) {
        super(response.message());
        statusCode = response.code();
        requestUrl = response.request().url().toString();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
