/*
 * Wraps a list row whose root view is itself a VideoDetailBannerPlayer and exposes that player;
 * the constructor casts itemView, so any other root type throws ClassCastException.
 */
package com.veltavia.forum.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.forum.detail.VideoDetailBannerPlayer;

public class VideoHolder extends RecyclerView.ViewHolder {
    public VideoDetailBannerPlayer videoDetailBannerPlayer;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        videoDetailBannerPlayer = (VideoDetailBannerPlayer) itemView;
    }
}
