// Stand-in for RxHttp 3.x's ObservableCall, which is not served: a cold Observable that sends its
// request on an io thread when subscribed (honouring the request's cache mode), checks the status,
// runs the parser and emits its result once; disposing it cancels the request.
package rxhttp;

import android.util.Log;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.CacheReadFailedException;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;

public final class ObservableCall<T> extends Observable<T> {

    private final Param param;
    private final Parser<T> parser;
    private Consumer<Progress> progressConsumer;

    public ObservableCall(Param param, Parser<T> parser) {
        this.param = param;
        this.parser = parser;
    }

    /** The upload's progress goes to {@code consumer} on the main thread. */
    public ObservableCall<T> onMainProgress(Consumer<Progress> consumer) {
        this.progressConsumer = consumer;
        return this;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        CallDisposable disposable = new CallDisposable();
        observer.onSubscribe(disposable);
        // The request and every callback run on an RxJava io thread here; RxHttp's own class by
        // default enqueues the call on OkHttp's dispatcher threads instead.
        Schedulers.io().scheduleDirect(() -> run(observer, disposable));
    }

    private void run(Observer<? super T> observer, CallDisposable disposable) {
        if (disposable.isDisposed()) return;
        T value;
        try {
            value = Objects.requireNonNull(request(disposable), "The parser returned null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // a request cancelled (by its tag) while it was being read fails as "Canceled", like one cancelled sooner
            if (e instanceof IOException && disposable.isCanceled() && !"Canceled".equals(e.getMessage())) {
                e = new IOException("Canceled", e);
            }
            if (!disposable.isDisposed()) observer.onError(e);
            return;
        }
        if (disposable.isDisposed()) return;
        observer.onNext(value);
        if (!disposable.isDisposed()) observer.onComplete();
    }

    private T request(CallDisposable disposable) throws Throwable {
        Request request = param.buildRequest();
        if (progressConsumer != null && request.body() != null) {
            request = request.newBuilder()
                    .method(request.method(), new ProgressRequestBody(request.body(), progressConsumer)).build();
        }
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        if (param.getWriteTimeout() > 0) {
            client = client.newBuilder().writeTimeout(param.getWriteTimeout(), TimeUnit.MILLISECONDS).build();
        }
        OkHttpClient cacheClient = RxHttpPlugins.getCacheOkHttpClient();
        CacheMode mode = param.getCacheMode();
        if (mode == CacheMode.ONLY_CACHE) {
            Response cached = cacheClient == null ? null : readCache(cacheClient, request, disposable);
            if (cached == null) throw new CacheReadFailedException("No valid cached copy of " + request.url());
            return parse(cached);
        }
        if (mode == CacheMode.ONLY_NETWORK || cacheClient == null) {
            return parse(execute(client, request, disposable));
        }
        Request network = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        if (mode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK) {
            Response cached = readCache(cacheClient, request, disposable);
            return parse(cached != null ? cached : execute(cacheClient, network, disposable));
        }
        Response response;
        try {
            response = execute(cacheClient, network, disposable);
        } catch (IOException e) {
            if (disposable.isDisposed()) throw e;
            response = readCache(cacheClient, request, disposable);
            if (response == null) throw e;
        }
        return parse(response);
    }

    private Response readCache(OkHttpClient cacheClient, Request request, CallDisposable disposable) throws IOException {
        int maxStale = (int) Math.min(param.getCacheValidTime() / 1000, Integer.MAX_VALUE);
        Request onlyCached = request.newBuilder()
                .cacheControl(new CacheControl.Builder().onlyIfCached().maxStale(maxStale, TimeUnit.SECONDS).build())
                .build();
        Response response = execute(cacheClient, onlyCached, disposable);
        if (response.cacheResponse() == null || !response.isSuccessful()) {
            response.close();
            return null;
        }
        return response;
    }

    private Response execute(OkHttpClient client, Request request, CallDisposable disposable) throws IOException {
        Call call = client.newCall(request);
        disposable.setCall(call);
        Response response = call.execute();
        if (RxHttpPlugins.isDebug()) {
            Log.d("RxHttp", request.method() + " " + request.url() + " -> " + response.code()
                    + (response.cacheResponse() != null && response.networkResponse() == null ? " (cache)" : ""));
        }
        return response;
    }

    private T parse(Response response) throws IOException {
        try (Response r = response) {
            if (!r.isSuccessful()) throw new HttpStatusCodeException(r);
            return parser.onParse(r);
        }
    }

    private static final class CallDisposable implements Disposable {
        private volatile boolean disposed;
        private volatile Call call;

        void setCall(Call call) {
            this.call = call;
            if (disposed) call.cancel();
        }

        @Override
        public void dispose() {
            disposed = true;
            Call current = call;
            if (current != null) current.cancel();
        }

        boolean isCanceled() {
            Call current = call;
            return current != null && current.isCanceled();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /** Counts the bytes written and reports each new percentage. */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final Consumer<Progress> consumer;

        ProgressRequestBody(RequestBody delegate, Consumer<Progress> consumer) {
            this.delegate = delegate;
            this.consumer = consumer;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        Progress progress = new Progress(percent, written, total);
                        AndroidSchedulers.mainThread().scheduleDirect(() -> {
                            try {
                                consumer.accept(progress);
                            } catch (Throwable e) {
                                RxJavaPlugins.onError(e);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
