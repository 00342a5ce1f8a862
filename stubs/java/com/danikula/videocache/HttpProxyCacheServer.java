// Stand-in for danikula videocache's HttpProxyCacheServer (library not served). Instead of a local HTTP
// proxy it hands on to media3's cache: a video is "cached" when its file (named by Md5FileNameGenerator)
// lies in the cache folder, or when media3's SimpleCache in that folder holds all of it. Playing through
// the server reads the cached file when there is one, and otherwise stores what is streamed in the
// SimpleCache. After shutdown() it no longer redirects or stores anything.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.ContentMetadata;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HttpProxyCacheServer {

    private static final long MAX_CACHE_BYTES = 512L * 1024 * 1024;
    /** media3 deletes files it does not know in its folder, so it gets a sub-folder of its own. */
    private static final String STREAM_CACHE_DIR = "stream";
    private static final Map<String, SimpleCache> CACHES = new HashMap<>();

    private final Context context;
    private final File cacheRoot;
    private final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
    private volatile boolean shutdown;

    public HttpProxyCacheServer(Context context, File cacheRoot) {
        this.context = context.getApplicationContext();
        this.cacheRoot = cacheRoot;
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs();
        }
    }

    public boolean isCached(String url) {
        if (getCacheFile(url).exists()) {
            return true;
        }
        SimpleCache cache = streamCache();
        long length = ContentMetadata.getContentLength(cache.getContentMetadata(url));
        return length > 0 && cache.isCached(url, 0, length);
    }

    /** Where url is best played from: the cached file when there is one, else url itself. */
    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        if (!shutdown && file.exists()) {
            return Uri.fromFile(file).toString();
        }
        return url;
    }

    /** Reads through the stream cache, storing what upstream delivers; upstream alone after shutdown. */
    public DataSource.Factory cacheWhilePlaying(DataSource.Factory upstream) {
        if (shutdown) {
            return upstream;
        }
        return new CacheDataSource.Factory()
                .setCache(streamCache())
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    /** Forgets what is cached for url, so that it is fetched again next time. */
    public void clearCache(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            file.delete();
        }
        streamCache().removeResource(url);
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    public void shutdown() {
        shutdown = true;
    }

    public boolean isShutdown() {
        return shutdown;
    }

    private SimpleCache streamCache() {
        File dir = new File(cacheRoot, STREAM_CACHE_DIR);
        synchronized (CACHES) {
            String key = dir.getAbsolutePath();
            SimpleCache cache = CACHES.get(key);
            if (cache == null) {
                cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
                        new StandaloneDatabaseProvider(context));
                CACHES.put(key, cache);
            }
            return cache;
        }
    }
}
