/*
 * Base for banner adapters that mix item layouts. Subclasses register a layout resource per view
 * type with addItemType, and each entity reports its own viewType. Holder creation then inflates
 * the layout registered for that type.
 */
package com.veltavia.coreres.banner.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.veltavia.coreres.banner.entity.MultiBannerEntity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public abstract class BaseMultiBannerAdapter<T extends MultiBannerEntity> extends BannerAdapter<T, BannerViewHolder> {
    /**
     * Maps a view type to its layout resource id.
     */
    private SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiBannerAdapter(List<T> mDatas) {
        super(mDatas);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // For a view type that was never registered, SparseIntArray returns its default of 0, so
        // no real layout is found.
        return new BannerViewHolder(BannerUtils.getView(parent, mLayouts.get(viewType)));
    }

    @Override
    public int getItemViewType(int position) {
        // getRealData maps the banner position to its data item, so the type comes from that
        // entity's viewType field.
        return getRealData(position).viewType;
    }
}
