// Stand-in for GSYVideoPlayer's player manager interface (library not served): one media player, driven
// by GSYVideoBaseManager, reporting its events to a Listener on the main thread.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import java.io.File;
import java.util.Map;

public interface IPlayerManager {

    interface Listener {
        void onPrepared();

        void onCompletion();

        void onBufferingStart();

        void onBufferingEnd();

        void onSeekComplete();

        void onError(int what, int extra);

        void onVideoSizeChanged(int width, int height);

        void onRenderedFirstFrame();
    }

    /** Prepares url for playing (without starting it). */
    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping, float speed,
                         boolean cache, File cachePath, String overrideExtension, Listener listener);

    void showDisplay(Surface surface);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getBufferedPercentage();

    void setNeedMute(boolean needMute);

    void setSpeed(float speed);

    int getVideoWidth();

    int getVideoHeight();
}
