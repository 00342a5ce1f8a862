/*
 * Feeds a banner carousel from a list of advert entries, choosing an image holder or a video
 * holder for each entry by whether it has a video URL. When a video holder is bound, its player is
 * added to a shared list. release() walks that list to free each player and then clears it.
 * setDatas calls release() first, so players bound to the old list are let go before new data is
 * bound.
 */
package com.veltavia.coreres.widgets.advert;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertAdapter extends BannerAdapter<ResponseAdvertEntity, RecyclerView.ViewHolder> {
    
    /**
     * Holds each player bound since the last release(), in bind order; release() empties it.
     */
    private final List<AdvertVideoPlayer> mVideoPlayers = new ArrayList<>();

    public AdvertAdapter(List<ResponseAdvertEntity> datas) {
        super(datas);
    }

    @Override
    public void setDatas(List<ResponseAdvertEntity> datas) {
        release();
        super.setDatas(datas);
    }

    @Override
    public int getItemViewType(int position) {
        ResponseAdvertEntity data = getRealData(position);
        // Type 0 (image) when videoUrl is null or empty, type 1 (video) otherwise; onCreateHolder
        // and onBindView branch on the same two values.
        return StringUtils.isEmpty(data.videoUrl) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AdvertImageVH(BannerUtils.getView(parent, R.layout.layout_advert_image_vh));
        }
        if (viewType == 1) {
            return new AdvertVideoVH(BannerUtils.getView(parent, R.layout.layout_advert_video_vh));
        }
        return null;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ResponseAdvertEntity data, int position, int size) {
        int holderType = holder.getItemViewType();
        if (holderType == 0) {
            AdvertImageVH vh = (AdvertImageVH) holder;
            PubUtils.setImageUrl(vh.mImageView, data.pic);
        } else if (holderType == 1) {
            AdvertVideoVH vh = (AdvertVideoVH) holder;
            // Recorded before starting so that a later release() frees this player too.
            mVideoPlayers.add(vh.mAdvertVideoPlayer);
            // No thumbnail URL is passed, so the player takes its still image from the video
            // itself.
            vh.mAdvertVideoPlayer.setPlaySource(data.videoUrl);
            vh.mAdvertVideoPlayer.start();
        }
    }

    public void release() {
        for (int i = 0; mVideoPlayers != null && i < mVideoPlayers.size(); i++) {
            AdvertVideoPlayer player = mVideoPlayers.get(i);
            if (player != null) {
                player.release();
            }
        }
        if (mVideoPlayers != null) {
            mVideoPlayers.clear();
        }
    }
}
