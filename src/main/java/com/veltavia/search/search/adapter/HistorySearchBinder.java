/*
 * Renders one search-history entry as a row showing its keyword and decides on tap whether to
 * rerun a search or open another page. The view model and presenter passed to the constructor are
 * kept only for click handling, while rendering uses just the entry itself.
 */
package com.veltavia.search.search.adapter;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.search.R;
import com.veltavia.search.search.persenter.SearchInputPresenter;
import com.veltavia.search.search.vm.SearchPreviewVM;

public class HistorySearchBinder extends QuickItemBinder<ResponseSearchHotWordEntity> {

    private SearchPreviewVM mViewModel;

    private SearchInputPresenter mSearchInputPresenter;

    public HistorySearchBinder(SearchPreviewVM viewModel, SearchInputPresenter searchInputPresenter) {
        this.mViewModel=viewModel;
        this.mSearchInputPresenter=searchInputPresenter;
    }

    @Override
    public void convert(QuickViewHolder holder, ResponseSearchHotWordEntity data) {
        holder.setText(R.id.name,data.keyword);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_history_search_item;
    }

    @Override
    public void onClick(QuickViewHolder holder, View view, ResponseSearchHotWordEntity data, int position) {
        super.onClick(holder, view, data, position);
        // With no presenter, a tap does nothing, not even the routing branch below.
        if (mSearchInputPresenter != null){
            // Only a jumpType of exactly "keyword" feeds the entry back into the presenter as the
            // user's input before searching. StringUtils.equals is null-safe, so a missing
            // jumpType takes the routing branch.
            if (StringUtils.equals(data.jumpType,"keyword")){
                mSearchInputPresenter.setUserInputKeywordEntity(data);
                mSearchInputPresenter.handleSearch();
            }else {
                RouterUtils.router(data, AddBagLogModel.PageNameConstants.SEARCH_RESULT,"category_list");
                //埋点
                mViewModel.searchLog(data.words);
            }
        }
    }
}
