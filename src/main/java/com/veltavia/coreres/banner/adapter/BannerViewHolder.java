/*
 * Gives the banner adapters a concrete QuickViewHolder type for their item views.
 */
package com.veltavia.coreres.banner.adapter;

import android.view.View;

import com.veltavia.coreres.adapter.QuickViewHolder;

public class BannerViewHolder extends QuickViewHolder {
    public BannerViewHolder(View view) {
        super(view);
    }
}
