// Stand-in for RxHttpPlugins of RxHttp 3.x (rxhttp), which is not served: the shared OkHttpClient, the
// response cache (an okhttp3.Cache), the debug flag, the hook that every request passes before it is
// sent, and cancelling requests by tag.
package rxhttp;

import java.io.File;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {

    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();

    private OkHttpClient okClient;
    private OkHttpClient cacheClient;
    private Cache cache;
    private boolean debug;
    private Consumer<? super Param> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient client) {
        INSTANCE.okClient = client;
        INSTANCE.cacheClient = null;
        return INSTANCE;
    }

    /** Responses of requests with a cache mode are kept in {@code directory}, up to {@code maxSize} bytes. */
    public RxHttpPlugins setCache(File directory, long maxSize) {
        cache = new Cache(directory, maxSize);
        cacheClient = null;
        return this;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** {@code onParamAssembly} sees every request's parameters just before the request is built. */
    public RxHttpPlugins setOnParamAssembly(Consumer<? super Param> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    /** Cancels every queued or running request whose tag equals {@code tag}. */
    public static void cancelAll(Object tag) {
        if (tag == null) return;
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (INSTANCE.okClient == null) INSTANCE.okClient = new OkHttpClient();
        return INSTANCE.okClient;
    }

    /** The client with the cache attached, or null when no cache was set. Shares the dispatcher and pool. */
    public static synchronized OkHttpClient getCacheOkHttpClient() {
        if (INSTANCE.cache == null) return null;
        if (INSTANCE.cacheClient == null) {
            INSTANCE.cacheClient = getOkHttpClient().newBuilder().cache(INSTANCE.cache).build();
        }
        return INSTANCE.cacheClient;
    }

    public static boolean isDebug() {
        return INSTANCE.debug;
    }

    public static void onParamAssembly(Param param) throws Throwable {
        Consumer<? super Param> consumer = INSTANCE.onParamAssembly;
        if (consumer != null) consumer.accept(param);
    }
}
