/*
 * Shows a fixed "more" row in the search-history list that binds no data, since convert leaves the
 * inflated layout as it is. A tap only asks the shared view model to expand the history.
 */
package com.veltavia.search.search.adapter;

import android.view.View;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.search.R;
import com.veltavia.search.search.vm.SearchPreviewVM;

/**
 * Typed on Object because the row carries no content, so every item handed to this binder renders
 * the same.
 */
public class HistorySearchMoreBinder extends QuickItemBinder<Object> {

    private SearchPreviewVM mViewModel;

    public HistorySearchMoreBinder(SearchPreviewVM viewModel) {
        this.mViewModel=viewModel;
    }

    @Override
    public void convert(QuickViewHolder holder, Object data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_history_more_item;
    }

    @Override
    public void onClick(QuickViewHolder holder, View view, Object data, int position) {
        super.onClick(holder, view, data, position);
        mViewModel.onClickExpand();
    }
}
