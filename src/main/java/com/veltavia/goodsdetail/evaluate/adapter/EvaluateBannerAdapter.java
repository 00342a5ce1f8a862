/*
 * Banner adapter for MultiBannerEntity items that hands the list to the shared multi-banner base
 * class; its bind step is empty, so it writes nothing into any page's views.
 */
package com.veltavia.goodsdetail.evaluate.adapter;

import com.veltavia.coreres.banner.adapter.BannerViewHolder;
import com.veltavia.coreres.banner.adapter.BaseMultiBannerAdapter;
import com.veltavia.coreres.banner.entity.MultiBannerEntity;

import java.util.List;

public class EvaluateBannerAdapter extends BaseMultiBannerAdapter<MultiBannerEntity> {

    public EvaluateBannerAdapter(List<MultiBannerEntity> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerViewHolder holder, MultiBannerEntity data, int position, int pageSize) {

    }
}
