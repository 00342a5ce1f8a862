/*
 * Renders recommended-goods entries. The constructor registers a RecommendGoodsBinder, given the
 * home view model, as the binder for RecommendGoodsEntity items.
 */
package com.veltavia.home.home.multi.adapter;

import com.veltavia.coreres.adapter.QuickBinderAdapter;
import com.veltavia.home.home.multi.adapter.recommend.binder.RecommendGoodsBinder;
import com.veltavia.home.home.multi.adapter.recommend.entity.RecommendGoodsEntity;
import com.veltavia.home.rehome.ReHomeVM;

public class MultiStyleAdapter extends QuickBinderAdapter {

    private ReHomeVM mViewModel;
    public MultiStyleAdapter(ReHomeVM viewModel) {
        this.mViewModel = viewModel;

        //推荐商品
        addItemBinder(RecommendGoodsEntity.class, new RecommendGoodsBinder(mViewModel));
    }
}
