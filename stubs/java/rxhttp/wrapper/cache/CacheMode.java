// Stand-in for RxHttp 3.x's CacheMode (rxhttp.wrapper.cache.CacheMode), which is not served: where a
// request's answer comes from.
package rxhttp.wrapper.cache;

public enum CacheMode {
    /** The network only; nothing is stored (the default). */
    ONLY_NETWORK,
    /** The cache only; a missing or expired copy fails with CacheReadFailedException. */
    ONLY_CACHE,
    /** The cache first, the network (which stores its answer) when there is no valid copy. */
    READ_CACHE_FAILED_REQUEST_NETWORK,
    /** The network first (its answer is stored), the cache when the network fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
