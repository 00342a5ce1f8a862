/*
 * Picks which video in a RecyclerView should autoplay once scrolling stops, and starts it after a
 * delay. When the list goes idle, the first child whose player is fully on screen and still in the
 * normal or error state is chosen, and a PlayRunnable posted 400 ms later calls startPlayLogic on
 * it. Only one runnable is kept; each new request removes the pending one from the RecyclerView's
 * queue first.
 */
package com.veltavia.home.home.multi.video;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class ScrollCalculatorHelper {

  /**
   * View id used to find the player inside each item view.
   */
  private int playId;
  private PlayRunnable runnable;

  public ScrollCalculatorHelper(int playId) {
    this.playId = playId;
  }

  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      playVideo(recyclerView);
    }
  }

  public void startPlay(RecyclerView recyclerView, GSYBaseVideoPlayer gsyBaseVideoPlayer) {
    if (gsyBaseVideoPlayer == null) return;
    // A repeat request for a player whose start is still pending removes that start and does not
    // post a new one.
    if (runnable != null) {
      GSYBaseVideoPlayer current = runnable.gsyBaseVideoPlayer;
      boolean pending = !runnable.done;
      recyclerView.removeCallbacks(runnable);
      runnable = null;
      if (pending && current == gsyBaseVideoPlayer)
        return;
    }
    runnable = new PlayRunnable(gsyBaseVideoPlayer);
    recyclerView.postDelayed(runnable, 400);
  }

  private void playVideo(RecyclerView recyclerView) {
    if (recyclerView == null) return;
    int childCount = recyclerView.getChildCount();
    int suitableVideoIndex = -1;
    GSYBaseVideoPlayer suitableVideo = null;
    for (int i = 0; i < childCount; i++) {
      View itemView = recyclerView.getChildAt(i);
      // Items without a player under playId are skipped.
      if (itemView == null || itemView.findViewById(playId) == null)
        continue;
      GSYBaseVideoPlayer video = itemView.findViewById(playId);
      Rect rect = new Rect();
      video.getLocalVisibleRect(rect);
      int videoHeight = video.getHeight();
      int videoWidth = video.getWidth();
      // Fully visible means the visible rect is the whole view, for example (0, 0, 1080, 608) for
      // a 1080 by 608 player; any clipping rules it out.
      if (rect.top == 0 && rect.left == 0 && rect.bottom == videoHeight && rect.right == videoWidth) {
        suitableVideo = video;
        // A fully visible player that is already playing or paused is not chosen; the scan keeps
        // looking for one that has not started or has failed.
        if (video.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL || video.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR) {
          //记录有效的index
          suitableVideoIndex = i;
          break;
        }
      }
    }

    // Nothing is scheduled unless an idle fully visible player was found, even if suitableVideo
    // was set along the way.
    if (suitableVideoIndex != -1) {
      startPlay(recyclerView, suitableVideo);
    }
  }

  private static class PlayRunnable implements Runnable {

    GSYBaseVideoPlayer gsyBaseVideoPlayer;
    boolean done;

    public PlayRunnable(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
      this.gsyBaseVideoPlayer = gsyBaseVideoPlayer;
    }

    @Override
    public void run() {
      // Marked done before starting, so a later startPlay for the same player posts a new start
      // instead of cancelling.
      done = true;
      if (gsyBaseVideoPlayer != null)
        gsyBaseVideoPlayer.startPlayLogic();
    }

  }
}
