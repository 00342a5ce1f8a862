// Stand-in for GSYVideoPlayer's ProxyCacheManager (library not served): the videocache server of each
// cache folder (StorageUtils' folder when none is given), shared by the players that play with cache.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import androidx.media3.datasource.DataSource;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ProxyCacheManager implements ICacheManager {

    private static ProxyCacheManager sInstance;

    private final Map<String, HttpProxyCacheServer> mServers = new HashMap<>();

    public static synchronized ProxyCacheManager instance() {
        if (sInstance == null) {
            sInstance = new ProxyCacheManager();
        }
        return sInstance;
    }

    /** A new server over cacheDir; the players keep using their own. */
    public HttpProxyCacheServer newProxy(Context context, File cacheDir) {
        return new HttpProxyCacheServer(context, cacheDir);
    }

    private synchronized HttpProxyCacheServer getProxy(Context context, File cachePath) {
        File dir = cachePath != null ? cachePath : StorageUtils.getIndividualCacheDirectory(context);
        HttpProxyCacheServer server = mServers.get(dir.getAbsolutePath());
        if (server == null || server.isShutdown()) {
            server = newProxy(context, dir);
            mServers.put(dir.getAbsolutePath(), server);
        }
        return server;
    }

    @Override
    public String getPlayUrl(Context context, String url, File cachePath) {
        if (!isRemote(url)) {
            return url;
        }
        return getProxy(context, cachePath).getProxyUrl(url);
    }

    @Override
    public DataSource.Factory cacheWhilePlaying(Context context, String url, File cachePath, DataSource.Factory upstream) {
        if (!isRemote(url)) {
            return upstream;
        }
        return getProxy(context, cachePath).cacheWhilePlaying(upstream);
    }

    @Override
    public void clearCache(Context context, File cachePath, String url) {
        if (isRemote(url)) {
            getProxy(context, cachePath).clearCache(url);
        }
    }

    private static boolean isRemote(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
