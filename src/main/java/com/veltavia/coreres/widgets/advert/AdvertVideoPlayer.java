/*
 * Plays a muted, endlessly looping video with no controls, and shows a still image over it until
 * the video is ready. setPlaySource stores the URL and loads the still; start() builds an
 * ExoPlayer half a second later and attaches it to the PlayerView. The view listens to its own
 * player and toggles the still. getPlayer() reads back whatever player the PlayerView holds, so
 * resume, pause, stop and getPlayState do nothing before the delayed start runs or after
 * release().
 */
package com.veltavia.coreres.widgets.advert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class AdvertVideoPlayer extends FrameLayout implements Player.Listener {
    
    private PlayerView mPlayerView;
    private ImageView mThumbImage;
    private String mPlaySource;
    /**
     * Pending delayed start from start(), kept so release() can cancel it before it builds a
     * player.
     */
    private Runnable mStartTask;
    
    public AdvertVideoPlayer(Context context) {
        super(context);
        init();
    }

    public AdvertVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvertVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        removeAllViews();
        mPlayerView = new PlayerView(getContext());
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        mThumbImage = new ImageView(getContext());
        
        addView(mPlayerView, new LayoutParams(-1, -1));
        // Added after the player view, so the still is drawn over the video; both fill the frame
        // (-1 is MATCH_PARENT).
        addView(mThumbImage, new LayoutParams(-1, -1));
    }

    private Player getPlayer() {
        return mPlayerView.getPlayer();
    }

    public void setPlaySource(String playSource) {
        setPlaySource(playSource, null);
    }

    public void setPlaySource(String playSource, String thumbUrl) {
        mPlaySource = playSource;
        // Without a thumbnail URL, Glide decodes a frame from the video URL itself at 1,000,000
        // microseconds (one second in), centre-cropped.
        if (StringUtils.isEmpty(thumbUrl)) {
            Glide.with(getContext().getApplicationContext())
                    .load(mPlaySource)
                    .apply(new RequestOptions().frame(1000000).centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mThumbImage);
        } else {
            Glide.with(getContext().getApplicationContext())
                    .load(thumbUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mThumbImage);
        }
    }

    public int getPlayState() {
        Player player = getPlayer();
        if (player != null) {
            return player.getPlaybackState();
        }
        // With no player attached yet, or after release, the state reads as idle.
        return Player.STATE_IDLE;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
        // Idle and ended show the still, ready hides it, and buffering leaves it as it was; each
        // change is posted to the still's message queue.
        if (playbackState == Player.STATE_IDLE) {
            mThumbImage.post(new Runnable() {
                @Override
                public void run() {
                    mThumbImage.setVisibility(VISIBLE);
                }
            });
        } else if (playbackState == Player.STATE_BUFFERING) {
            // thumbnail stays as it is while buffering
        } else if (playbackState == Player.STATE_READY) {
            mThumbImage.post(new Runnable() {
                @Override
                public void run() {
                    mThumbImage.setVisibility(GONE);
                }
            });
        } else if (playbackState == Player.STATE_ENDED) {
            mThumbImage.post(new Runnable() {
                @Override
                public void run() {
                    mThumbImage.setVisibility(VISIBLE);
                }
            });
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
        // A playback error brings the still back over the player view.
        mThumbImage.post(new Runnable() {
            @Override
            public void run() {
                mThumbImage.setVisibility(VISIBLE);
            }
        });
    }

    public void start() {
        // Releasing first drops any earlier player and cancels a start that is still waiting, so
        // calling start() again replaces the player rather than adding one.
        release();
        // The player is built 500 ms later on the view's queue; until then getPlayer() returns
        // null.
        mPlayerView.postDelayed(mStartTask = new Runnable() {
            @Override
            public void run() {
                ExoPlayer player = new ExoPlayer.Builder(getContext()).build();
                player.addListener(AdvertVideoPlayer.this);
                // Muted, looping, and set to play as soon as it is prepared.
                player.setVolume(0);
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                player.setPlayWhenReady(true);
                mPlayerView.setPlayer(player);
                mPlayerView.setUseController(false);

                // With no source, the player is never prepared, so it stays idle and the still
                // remains shown.
                if (!StringUtils.isEmpty(mPlaySource)) {
                    MediaItem mediaItem = MediaItem.fromUri(mPlaySource);
                    player.setMediaItem(mediaItem);
                    player.prepare();
                }
            }
        }, 500);
    }

    public void resume() {
        // Like pause() and stop(), does nothing when no player is attached.
        Player player = getPlayer();
        if (player != null) {
            player.play();
        }
    }

    public void pause() {
        Player player = getPlayer();
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        Player player = getPlayer();
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        Player player = getPlayer();
        if (player != null) {
            player.release();
        }
        if (mPlayerView != null) {
            // Cancels a start that has not run yet; detaching the player makes later getPlayer()
            // calls return null.
            mPlayerView.removeCallbacks(mStartTask);
            mPlayerView.setPlayer(null);
        }
    }
}
