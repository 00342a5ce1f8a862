/*
 * Holds the AdvertVideoPlayer with id advertVideoPlayer from the video layout, which AdvertAdapter
 * points at the entry's video and starts.
 */
package com.veltavia.coreres.widgets.advert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.R;

public class AdvertVideoVH extends RecyclerView.ViewHolder {
    
    public AdvertVideoPlayer mAdvertVideoPlayer;

    public AdvertVideoVH(View itemView) {
        super(itemView);
        mAdvertVideoPlayer = itemView.findViewById(R.id.advertVideoPlayer);
    }
}
