/*
 * Shows the image at an HttpImgEntity's url; the whole item view is cast to ImageView, so the root
 * of layout_spec_http_img has to be an ImageView.
 */
package com.veltavia.coreres.adapter.spec;

import android.widget.ImageView;

import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;

public class HttpImgBinder extends QuickItemBinder<HttpImgEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_spec_http_img;
    }

    @Override
    public void convert(QuickViewHolder holder, HttpImgEntity item) {
        holder.setImageUrl((ImageView) holder.itemView, item.url);
    }
}
