/*
 * Fills a home-page header card from a TypeStyleEntity. The card shows a title icon from the
 * expand data and up to three product pictures from the list, and the first product's name and
 * price. A tap anywhere on the card routes with the expand data, not with any single product. The
 * binder keeps no state between binds, so each call to convert sets every view it touches.
 */
package com.veltavia.coreres.widgets.recommend;

import android.view.View;

import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.recommend.entity.HeaderBuyMoreSaveMoreEntity;

import java.util.List;

public class HeaderBuyMoreSaveMoreBinder extends QuickItemBinder<HeaderBuyMoreSaveMoreEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_header_buy_more_save_more;
    }

    @Override
    public void convert(QuickViewHolder holder, HeaderBuyMoreSaveMoreEntity data) {
        // Both expand and list are read without null checks, so the entity must carry both; an
        // empty list is allowed and just hides the product views.
        TypeStyleEntity mTypeStyleEntity = data.mTypeStyleEntity;
        List<TransModeEntity> transModeEntities = mTypeStyleEntity.list;
        TypeStyleExpandsEntity expand = mTypeStyleEntity.expand;

        holder.setImageUrl(R.id.titleIcon, expand.titlePic);

        holder.getView(R.id.style4Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes with the card's expand data, tagged with the HOME page-name constant and
                // the "homepage" source string.
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });

        // Only the first product shows a name and price. The size checks fill as many of the three
        // picture slots as there are products and hide unused slots.
        int shown = transModeEntities.size() > 0 ? View.VISIBLE : View.INVISIBLE;
        holder.getView(R.id.productName).setVisibility(shown);
        holder.getView(R.id.salePrice).setVisibility(shown);
        // INVISIBLE rather than GONE keeps each empty slot's space, so the layout does not shift.
        // For example, with two products mainPic0 and mainPic1 are visible and mainPic2 stays
        // invisible.
        holder.getView(R.id.mainPic0).setVisibility(shown);
        holder.getView(R.id.mainPic1).setVisibility(transModeEntities.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.mainPic2).setVisibility(transModeEntities.size() > 2 ? View.VISIBLE : View.INVISIBLE);
        if (transModeEntities.size() > 0) {
            TransModeEntity transModeEntity = transModeEntities.get(0);
            holder.setText(R.id.productName, transModeEntity.productName);
            // The price is passed through PubUtils.addCurrency before display, so the entity holds
            // the bare value.
            holder.setText(R.id.salePrice, PubUtils.addCurrency(transModeEntity.displaySalePrice));
            holder.setImageUrl(R.id.mainPic0, transModeEntities.get(0).productPicture.url);
        }
        if (transModeEntities.size() > 1) {
            holder.setImageUrl(R.id.mainPic1, transModeEntities.get(1).productPicture.url);
        }
        if (transModeEntities.size() > 2) {
            holder.setImageUrl(R.id.mainPic2, transModeEntities.get(2).productPicture.url);
        }
    }
}
