// Stand-in for RxHttp 3.x's CacheReadFailedException (rxhttp.wrapper.exception), which is not served: a
// request that may only be answered from the cache found no valid copy there.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class CacheReadFailedException extends IOException {

    public CacheReadFailedException(String message) {
        super(message);
    }
}
