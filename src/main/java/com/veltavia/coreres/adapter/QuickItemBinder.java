/*
 * Base binder that inflates the layout from getLayoutId into a QuickViewHolder, so subclasses
 * supply only a layout id and their convert logic.
 */
package com.veltavia.coreres.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.BaseItemBinder;

/**
 * quickAdapter item binder 基类
 *
 * 自动绑定layoutId 无需手动绑定
 * @see #getLayoutId()
 *
 */

public abstract class QuickItemBinder<T> extends BaseItemBinder<T,QuickViewHolder> {
@Override
    public QuickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so layout params come from the parent
        // while the RecyclerView attaches the view itself.
        return new QuickViewHolder(LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false));
    }
    public abstract int getLayoutId();
}
