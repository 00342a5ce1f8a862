/*
 * Shows a selected video as a Glide thumbnail from its LocalMedia's available path, with its
 * duration as text, using layout_select_video_item.
 */
package com.veltavia.forum.edits.adapter;

import androidx.annotation.NonNull;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.utils.GlideEngine;
import com.veltavia.forum.R;

public class VideoBinder extends QuickItemBinder<VideoEntity> {

    @Override
    public void convert(@NonNull QuickViewHolder holder, @NonNull VideoEntity videoEntity) {
        LocalMedia localMedia = videoEntity.localMedia;
        GlideEngine.createGlideEngine().loadImage(getContext(), localMedia.getAvailablePath(), holder.getView(R.id.pic));
        // DateUtils.formatDurationTime turns the LocalMedia duration into display text.
        holder.setText(R.id.duration, DateUtils.formatDurationTime(localMedia.getDuration()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_select_video_item;
    }

}
