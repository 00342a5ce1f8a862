/*
 * Reuses the search-result view model for a category page. It overrides getParamCategoryId so the
 * category comes from the aggregation params when they are set, and falls back to the inherited
 * value otherwise. A search click starts a new search with only the typed keyword.
 */
package com.veltavia.search.list.vm;

import android.view.View;

import androidx.databinding.ObservableParcelable;

import com.veltavia.coreres.widgets.filter.entity.MultiCheckEntity;
import com.veltavia.coreres.widgets.filter.entity.NavEntity;
import com.veltavia.coreres.widgets.filter.entity.RangeCheckEntity;
import com.veltavia.search.list.model.AggregationModel;
import com.veltavia.search.search.result.vm.SearchResultVM;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.params.AggregationParams;
import com.veltavia.searchservice.params.SearchParams;

import java.util.List;

public class AggregationVM extends SearchResultVM {
    private AggregationModel mModel = new AggregationModel();

    public ObservableParcelable<AggregationParams> mAggregationParams = new ObservableParcelable<>();

    @Override
    public void requestFilter(boolean isLoad, NavEntity navEntity, List<MultiCheckEntity> productCharacteristics, List<RangeCheckEntity> priceRanges) {
        // Passes every argument through to the inherited filter request unchanged.
        super.requestFilter(isLoad, navEntity, productCharacteristics, priceRanges);
    }

    @Override
    public String getParamCategoryId() {
        AggregationParams aggregationParams = mAggregationParams.get();
        // When no params are set, the inherited category id is used instead.
        if (aggregationParams != null) {
            return aggregationParams.categoryId;
        }
        return super.getParamCategoryId();
    }

    @Override
    public void onClickSearch(View view) {
        SearchParams searchParams = new SearchParams();
        // Only the current input keyword is passed; no category or previous page name is set.
        searchParams.mSearchKeyword = mInputKeyword.get();
        SearchServiceProvider.INSTANCE.startSearch(searchParams);
    }

}
