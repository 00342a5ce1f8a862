// Stand-in for GSYVideoPlayer's exo2 player manager (library not served): plays through the served
// androidx.media3 ExoPlayer, created on the calling (main) thread so that its events arrive there.
// "Play with cache" goes through the chosen cache manager (CacheFactory).
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.io.File;
import java.util.Map;

public class Exo2PlayerManager implements IPlayerManager {

    private ExoPlayer mPlayer;
    private Listener mListener;
    private boolean mPrepared;
    private boolean mBuffering;
    private boolean mNeedMute;
    private int mVideoWidth;
    private int mVideoHeight;

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping, float speed,
                                boolean cache, File cachePath, String overrideExtension, Listener listener) {
        release();
        mListener = listener;
        mPrepared = false;
        mBuffering = false;
        mVideoWidth = 0;
        mVideoHeight = 0;

        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        if (headers != null && !headers.isEmpty()) {
            http.setDefaultRequestProperties(headers);
        }
        DataSource.Factory dataSource = new DefaultDataSource.Factory(context, http);
        String playUrl = url;
        if (cache) {
            ICacheManager cacheManager = CacheFactory.getCacheManager();
            playUrl = cacheManager.getPlayUrl(context, url, cachePath);
            if (playUrl.equals(url)) {
                dataSource = cacheManager.cacheWhilePlaying(context, url, cachePath, dataSource);
            }
        }
        MediaItem.Builder item = new MediaItem.Builder().setUri(toUri(playUrl));
        String mimeType = mimeTypeOf(overrideExtension);
        if (mimeType != null) {
            item.setMimeType(mimeType);
        }

        mPlayer = new ExoPlayer.Builder(context).build();
        mPlayer.addListener(new EventListener());
        mPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        if (speed > 0 && speed != 1f) {
            mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
        mPlayer.setVolume(mNeedMute ? 0f : 1f);
        mPlayer.setMediaSource(new DefaultMediaSourceFactory(dataSource).createMediaSource(item.build()));
        mPlayer.setPlayWhenReady(false);
        mPlayer.prepare();
    }

    private static Uri toUri(String url) {
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url);
    }

    private static String mimeTypeOf(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        switch (extension.toLowerCase()) {
            case "m3u8":
                return MimeTypes.APPLICATION_M3U8;
            case "mpd":
                return MimeTypes.APPLICATION_MPD;
            case "mp4":
                return MimeTypes.VIDEO_MP4;
            default:
                return null;
        }
    }

    private class EventListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (mListener == null) {
                return;
            }
            if (state == Player.STATE_READY) {
                if (!mPrepared) {
                    mPrepared = true;
                    mListener.onPrepared();
                } else if (mBuffering) {
                    mBuffering = false;
                    mListener.onBufferingEnd();
                }
            } else if (state == Player.STATE_BUFFERING) {
                if (mPrepared && !mBuffering) {
                    mBuffering = true;
                    mListener.onBufferingStart();
                }
            } else if (state == Player.STATE_ENDED) {
                mBuffering = false;
                mListener.onCompletion();
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            if (mListener != null) {
                mListener.onError(error.errorCode, 0);
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            mVideoWidth = (int) (videoSize.width * (videoSize.pixelWidthHeightRatio > 0 ? videoSize.pixelWidthHeightRatio : 1f));
            mVideoHeight = videoSize.height;
            if (mListener != null) {
                mListener.onVideoSizeChanged(mVideoWidth, mVideoHeight);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            if (mListener != null) {
                mListener.onRenderedFirstFrame();
            }
        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition,
                                            @NonNull Player.PositionInfo newPosition, int reason) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK && mListener != null) {
                mListener.onSeekComplete();
            }
        }
    }

    @Override
    public void showDisplay(Surface surface) {
        if (mPlayer == null) {
            return;
        }
        if (surface == null) {
            mPlayer.clearVideoSurface();
        } else {
            mPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void start() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mListener = null;
    }

    @Override
    public void seekTo(long positionMs) {
        if (mPlayer != null) {
            mPlayer.seekTo(Math.max(0, positionMs));
        }
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mPlayer == null) {
            return 0;
        }
        long duration = mPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        int state = mPlayer.getPlaybackState();
        return mPlayer.getPlayWhenReady() && (state == Player.STATE_READY || state == Player.STATE_BUFFERING);
    }

    @Override
    public int getBufferedPercentage() {
        return mPlayer == null ? 0 : mPlayer.getBufferedPercentage();
    }

    @Override
    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
        if (mPlayer != null) {
            mPlayer.setVolume(needMute ? 0f : 1f);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mPlayer != null && speed > 0) {
            mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }
}
