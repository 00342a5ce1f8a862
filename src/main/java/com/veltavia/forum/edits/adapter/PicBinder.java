/*
 * Shows a selected image by loading its LocalMedia's available path into the pic view with Glide,
 * using layout_select_pic_item.
 */
package com.veltavia.forum.edits.adapter;

import androidx.annotation.NonNull;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.utils.GlideEngine;
import com.veltavia.forum.R;

public class PicBinder extends QuickItemBinder<PicEntity> {
    @Override
    public void convert(@NonNull QuickViewHolder holder, @NonNull PicEntity picEntity) {
        GlideEngine.createGlideEngine().loadImage(getContext(), picEntity.localMedia.getAvailablePath(), holder.getView(R.id.pic));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_select_pic_item;
    }
}
