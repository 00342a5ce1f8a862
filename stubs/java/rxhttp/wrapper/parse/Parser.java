// Stand-in for RxHttp 3.x's response parser interface (rxhttp.wrapper.parse.Parser), which is not served.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {

    T onParse(Response response) throws IOException;
}
