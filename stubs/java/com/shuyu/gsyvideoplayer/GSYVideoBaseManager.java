// Stand-in for GSYVideoPlayer's GSYVideoBaseManager (library not served): one playback slot. It holds the
// current player (made by PlayerFactory, on media3 by default), the view listening to it, and the tag and
// list position of what plays; the player's events are handed to that listener on the main thread.
// Subclasses call init() once before use.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

public class GSYVideoBaseManager implements GSYVideoViewBridge {

    protected Context context;
    protected Handler mainThreadHandler;
    protected IPlayerManager playerManager;
    protected WeakReference<GSYMediaPlayerListener> listener;
    protected String playTag = "";
    protected int playPosition = -22;
    protected boolean needMute;
    protected int currentVideoWidth;
    protected int currentVideoHeight;

    /**
     * The real manager also starts a background handler thread here and prepares and releases the
     * player on it. This stub makes only the main-thread handler, so prepare and
     * releaseMediaPlayer do their work on the caller's thread.
     */
    protected void init() {
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        releasePlayer();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        if (TextUtils.isEmpty(url) || context == null) {
            mainThreadHandler.post(() -> playerEvents.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
            return;
        }
        try {
            playerManager = PlayerFactory.getPlayManager();
            playerManager.initVideoPlayer(context, url, mapHeadData, loop, speed, cache, cachePath,
                    overrideExtension, playerEvents);
            playerManager.setNeedMute(needMute);
        } catch (RuntimeException e) {
            releasePlayer();
            mainThreadHandler.post(() -> playerEvents.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
        }
    }

    private void releasePlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    @Override
    public void releaseMediaPlayer() {
        releasePlayer();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    @Override
    public void setDisplay(Surface surface) {
        if (playerManager != null) {
            playerManager.showDisplay(surface);
        }
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public void stop() {
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return playerManager == null ? 0 : playerManager.getBufferedPercentage();
    }

    @Override
    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    @Override
    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    @Override
    public void setSpeed(float speed) {
        if (playerManager != null) {
            playerManager.setSpeed(speed);
        }
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) {
            playerManager.setNeedMute(needMute);
        }
    }

    @Override
    public boolean isNeedMute() {
        return needMute;
    }

    /** The player's events, handed to the listening view. */
    private final IPlayerManager.Listener playerEvents = new IPlayerManager.Listener() {

        @Override
        public void onPrepared() {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onPrepared();
            }
        }

        @Override
        public void onCompletion() {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onAutoCompletion();
            }
        }

        // The real manager also passes the player's buffering percent on to the listener's
        // onBufferingUpdate, but nothing in this stub ever calls onBufferingUpdate.
        @Override
        public void onBufferingStart() {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
            }
        }

        @Override
        public void onBufferingEnd() {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
            }
        }

        @Override
        public void onSeekComplete() {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onSeekComplete();
            }
        }

        @Override
        public void onError(int what, int extra) {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onError(what, extra);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            currentVideoWidth = width;
            currentVideoHeight = height;
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onVideoSizeChanged();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    };
}
