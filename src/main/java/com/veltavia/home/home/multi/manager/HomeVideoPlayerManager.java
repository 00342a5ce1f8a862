/*
 * Keeps one video player manager per string key in a static map and creates each manager the first
 * time its key is looked up. Per-key pause and resume forward to that key's listener when one is
 * set, and the static All methods apply the same call to every registered key. clearAllVideo
 * signals completion to each player's listener, releases each player, then empties the map so
 * later lookups start fresh.
 */
package com.veltavia.home.home.multi.manager;

import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.veltavia.home.R;

import java.util.HashMap;
import java.util.Map;

public class HomeVideoPlayerManager extends GSYVideoBaseManager {

    public static final int SMALL_ID = R.id.ad_small_id;
    public static final int FULLSCREEN_ID = R.id.ad_full_id;

    /**
     * Registry shared by all keys: entries are added only by getCustomManager and removed only by
     * clearAllVideo.
     */
    private static Map<String, HomeVideoPlayerManager> sMap = new HashMap<>();

    private HomeVideoPlayerManager() {
        init();
    }

    /**
     * Returns the map itself rather than a copy, so changes made through it act on the registry
     * directly.
     */
    public static synchronized Map<String, HomeVideoPlayerManager> instance() {
        return sMap;
    }

    /**
     * A null or empty key throws IllegalStateException, and an unknown key creates and stores a
     * new manager, so this never returns null.
     */
    public static synchronized HomeVideoPlayerManager getCustomManager(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("key not be empty");
        }

        HomeVideoPlayerManager vpm = sMap.get(key);

        if (vpm == null) {
            vpm = new HomeVideoPlayerManager();
            sMap.put(key, vpm);
        }
        return vpm;
    }

    /**
     * The lookups go through getCustomManager, so an unregistered key first gets a fresh manager;
     * the listener is told of completion before the player is released.
     */
    public static void releaseAllVideos(String key) {
        if (getCustomManager(key).listener() != null) {
            getCustomManager(key).listener().onCompletion();
        }
        getCustomManager(key).releaseMediaPlayer();
    }

    /**
     * Acts on the manager registered for key, which need not be this instance.
     */
    public void onPause(String key) {
        if (getCustomManager(key).listener() != null) {
            getCustomManager(key).listener().onVideoPause();
        }
    }

    public void onResume(String key) {
        if (getCustomManager(key).listener() != null) {
            getCustomManager(key).listener().onVideoResume();
        }
    }

    public void onResume(String key, boolean seek) {
        if (getCustomManager(key).listener() != null) {
            getCustomManager(key).listener().onVideoResume(seek);
        }
    }

    public static void onPauseAll() {
        if (sMap.size() > 0) {
            for (Map.Entry<String, HomeVideoPlayerManager> entry : sMap.entrySet()) {
                entry.getValue().onPause(entry.getKey());
            }
        }
    }

    public static void onResumeAll() {
        if (sMap.size() > 0) {
            for (Map.Entry<String, HomeVideoPlayerManager> entry : sMap.entrySet()) {
                entry.getValue().onResume(entry.getKey());
            }
        }
    }

    /**
     * Each key already exists, so the lookups inside releaseAllVideos add no entry while the map
     * is being iterated; clearing afterwards drops every manager.
     */
    public static void clearAllVideo() {
        if (sMap.size() > 0) {
            for (Map.Entry<String, HomeVideoPlayerManager> stringHomeVideoPlayerManagerEntry : sMap.entrySet()) {
                releaseAllVideos(stringHomeVideoPlayerManagerEntry.getKey());
            }
        }
        sMap.clear();
    }
}
