/*
 * Fills a monthly-new header card with a title icon and a cover picture taken from the first list
 * entry. The title tips text is cleared, and a tap on the card routes with the expand data.
 */
package com.veltavia.coreres.widgets.recommend;

import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.recommend.entity.HeaderMonthlyNewEntity;

import java.util.List;

public class HeaderMonthlyNewBinder extends QuickItemBinder<HeaderMonthlyNewEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_header_monthly_new;
    }

    @Override
    public void convert(QuickViewHolder holder, HeaderMonthlyNewEntity data) {
        TypeStyleEntity mTypeStyleEntity = data.mTypeStyleEntity;
        TypeStyleExpandsEntity expand = mTypeStyleEntity.expand;
        List<TransModeEntity> transModeEntities = mTypeStyleEntity.list;

        holder.setImageUrl(R.id.titleIcon, expand.titlePic);
        // Set to an empty string on every bind, so a recycled holder shows no leftover tips text.
        holder.setText(R.id.titleTips, "");

        // CollectionUtils.isNotEmpty is false for both null and empty lists, so neither case
        // reaches get(0).
        if (CollectionUtils.isNotEmpty(transModeEntities)) {
            holder.setImageUrl(R.id.cover, transModeEntities.get(0).picUrl);
        }

        holder.getView(R.id.style5Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes with the card's expand data, with the HOME page name and "homepage"
                // source.
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
    }
}
