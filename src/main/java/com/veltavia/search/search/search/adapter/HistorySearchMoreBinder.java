/*
 * Draws the expand row of the history list. It binds no data, and a tap asks the shared SearchVM
 * to expand the history.
 */
package com.veltavia.search.search.search.adapter;

import android.view.View;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.search.R;
import com.veltavia.search.search.search.vm.SearchVM;

public class HistorySearchMoreBinder extends QuickItemBinder<Object> {
    private SearchVM mViewModel;

    public HistorySearchMoreBinder(SearchVM viewModel) {
        super();
        mViewModel = viewModel;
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
        // Expanding is left entirely to the view model, which refreshes the list through its
        // history event.
        mViewModel.onClickExpand();
    }
}
