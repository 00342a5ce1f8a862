// Stand-in for GSYVideoPlayer's cache manager interface (library not served): how a player that plays
// "with cache" finds its address and its data source.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import androidx.media3.datasource.DataSource;

import java.io.File;

public interface ICacheManager {

    /** The address to play url from: a cached copy when there is one, else url. */
    String getPlayUrl(Context context, String url, File cachePath);

    /** A data source that stores what it reads from upstream, or upstream itself. */
    DataSource.Factory cacheWhilePlaying(Context context, String url, File cachePath, DataSource.Factory upstream);

    /** Drops what is cached for url (after a playback error). */
    void clearCache(Context context, File cachePath, String url);
}
