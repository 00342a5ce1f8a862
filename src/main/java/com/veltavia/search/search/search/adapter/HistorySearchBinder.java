/*
 * Draws one recent-search chip with the entry's words. A tap routes to the entry's destination
 * under the recent-history page name and then records the words as a search through the SearchVM
 * it shares with the activity.
 */
package com.veltavia.search.search.search.adapter;

import android.view.View;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.search.R;
import com.veltavia.search.search.search.entity.HistorySearchEntity;
import com.veltavia.search.search.search.vm.SearchVM;

public class HistorySearchBinder extends QuickItemBinder<HistorySearchEntity> {
    /**
     * The activity's view model, passed in at construction so that taps can feed its search log.
     */
    private SearchVM mViewModel;

    public HistorySearchBinder(SearchVM viewModel) {
        super();
        mViewModel = viewModel;
    }

    @Override
    public void convert(QuickViewHolder holder, HistorySearchEntity data) {
        holder.setText(R.id.name, data.words);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_history_search_item;
    }

    @Override
    public void onClick(QuickViewHolder holder, View view, HistorySearchEntity data, int position) {
        super.onClick(holder, view, data, position);
        // Routing happens after the base click handling and before the search is logged.
        RouterUtils.router(data, AddBagLogModel.PageNameConstants.RECENTLY_HISTORY, "category_list");
        mViewModel.searchLog(data.words);
    }
}
