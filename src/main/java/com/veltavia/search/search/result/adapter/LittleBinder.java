/*
 * Binds one LittleEntity product row in the search results: picture, name, prices, activity and
 * product labels, video and AR markers, discount badge and star rating. convert sets or resets
 * each of these views on every call, because a recycled holder may still carry another row's
 * state. A tap on the whole row opens goods detail with the entity's spuId and the page name given
 * through setLastPageName. A tap on the add-to-bag view is handed to the AddBagInterface, if one
 * is set. That view is the only child id the constructor registers.
 */
package com.veltavia.search.search.result.adapter;

import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ActivityLabelEntity;
import com.veltavia.coreres.http.entitynew.ArWatchEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.search.R;
import com.veltavia.search.search.result.entity.LittleEntity;

import java.util.List;

public class LittleBinder extends QuickItemBinder<LittleEntity> {

    //上一个界面名称
    private String lastPageName;

    public void setLastPageName(String lastPageName) {
        this.lastPageName = lastPageName;
    }

    public LittleBinder() {
        // Registering this id is what routes taps on the add-to-bag view to onChildClick.
        addChildClickViewIds(R.id.ivAddToBag);
    }

    @Override
    public void convert(QuickViewHolder holder, LittleEntity littleEntity) {
        List<GoodsPicsEntity> pics = littleEntity.pics;
        if (CollectionUtils.isNotEmpty(pics)) {
            // Only the first picture is shown; a null or empty list still sets the view, with an
            // empty URL.
            holder.setImageUrl(R.id.goodsPic, pics.get(0).url);
        } else {
            holder.setImageUrl(R.id.goodsPic, "");
        }

        holder.setText(R.id.name, littleEntity.productName);
        holder.setText(R.id.salePrice, PubUtils.addCurrency(littleEntity.displaySalePrice));
        holder.setText(R.id.orgPrice, PubUtils.addCurrency(littleEntity.displayOrgPrice));
        FontTextView orgPriceFont = holder.getView(R.id.orgPrice);
        // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing.
        orgPriceFont.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Blank raw prices become "0" on the entity itself, before the comparison. The shown texts
        // come from the display prices set above, so they are not affected.
        if (StringUtils.isEmpty(littleEntity.salePrice)) {
            littleEntity.salePrice = "0";
        }
        if (StringUtils.isEmpty(littleEntity.orgPrice)) {
            littleEntity.orgPrice = "0";
        }

        boolean isOrgPrice = BigDecimalUtils.compare(littleEntity.orgPrice, littleEntity.salePrice);

        holder.setGone(R.id.orgPrice, true);
        // The comparison result only picks the sale price colour: c_ec4e25 when true, c_333333
        // otherwise.
        holder.setTextColor(R.id.salePrice, ColorUtils.getColor(isOrgPrice ? R.color.c_ec4e25 : R.color.c_333333));


        List<ActivityLabelEntity> activityLabel = littleEntity.activityLabel;
        if (CollectionUtils.isNotEmpty(activityLabel)) {
            holder.setVisible(R.id.label, true);
            holder.setText(R.id.label, activityLabel.get(0).tagText);
        } else {
            // The text is cleared as well as hidden, so a recycled row shows no stale label.
            holder.setText(R.id.label, "");
            holder.setGone(R.id.label, true);
        }

        //是否显示视频
        holder.setGone(R.id.player, CollectionUtils.isEmpty(littleEntity.lieVideos));

        //是否显示AR
        ArWatchEntity mallAr = littleEntity.mallAr;
        // A true value hides the AR tag. It is hidden when there is no AR entry, when the Android
        // flag is off, when no Android picture is given, or on a tablet. It shows only when all
        // four checks pass.
        boolean showARTag = mallAr == null ||
                !mallAr.arFlagAndroid ||
                StringUtils.isEmpty(mallAr.arPicAndroid) ||
                DeviceUtils.isTablet();
        holder.setGone(R.id.arTag, showARTag);


        List<ProductLabelEntity> productLabel = littleEntity.productLabel;

        if (CollectionUtils.isNotEmpty(productLabel)) {
            holder.setGone(com.veltavia.coreres.R.id.productLabel, false);
            // Only the first product label is used; if that element is null, no text or colour is
            // set.
            ProductLabelEntity productLabelEntity = productLabel.get(0);
            if (productLabelEntity != null) {
                holder.setText(R.id.productLabel, productLabelEntity.name);
                String color = productLabelEntity.color;
                // Only values starting with "#" are parsed. Otherwise the label's original colours
                // from the layout are restored.
                if (color != null && color.startsWith("#")) {
                    holder.setTextColor(R.id.productLabel, ColorUtils.string2Int(color));
                } else {
                    holder.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                }
                String backgroundColor = productLabelEntity.backgroundColor;
                // The background follows the same "#" rule and falls back to c_333333.
                if (backgroundColor != null && backgroundColor.startsWith("#")) {
                    holder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                } else {
                    holder.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                }
            }
        } else {
            holder.setGone(R.id.productLabel, true);
        }


        // Concatenation turns the rate into text, and anything after the dot is cut off rather
        // than rounded. For example, 12.8 becomes "12" and the badge reads "-12%".
        String discountRate = littleEntity.discountRate + "";
        if (!StringUtils.isEmpty(discountRate) && discountRate.contains(".")) {
            discountRate = discountRate.split("\\.")[0];
        }

        holder.setText(R.id.discountRate, "-" + discountRate + "%");
        // Visibility depends on BigDecimalUtils.compare of the truncated rate with "0"; the text
        // is set even when the badge is hidden.
        holder.setGone(R.id.discountRate, !BigDecimalUtils.compare(discountRate, "0"));

        View ratingStarParent = holder.getView(R.id.ratingStarParent);
        ReviewRatingBar ratingStar = holder.getView(R.id.ratingStar);

        int commentTime = littleEntity.commentTime;
        // With no reviews, the stars are hidden and the rating and count are reset to 0, so a
        // recycled view keeps no old values.
        if (commentTime == 0) {
            ratingStarParent.setVisibility(View.GONE);
            ratingStar.setRating(0);
            holder.setText(R.id.ratingStarNum, "(" + 0 + ")");
        } else {
            ratingStarParent.setVisibility(View.VISIBLE);
            holder.setText(R.id.ratingStarNum, "(" + commentTime + ")");
            // scoreAverage is divided by 10000 in float; for example, 45000 gives 4.5 stars.
            ratingStar.setRating(((float) littleEntity.scoreAverage) / 10000);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_little_goods;
    }

    @Override
    public void onClick(@NonNull QuickViewHolder holder, @NonNull View view, LittleEntity data, int position) {
        super.onClick(holder, view, data, position);
        // The detail screen receives whatever page name is held at tap time; it is null until
        // setLastPageName is called.
        GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
        goodsDetailParams.id = data.spuId;
        goodsDetailParams.lastPageName = lastPageName;
        GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);

    }

    @Override
    public void onChildClick(@NonNull QuickViewHolder holder, @NonNull View viewParent, LittleEntity data, int position) {
        super.onChildClick(holder, viewParent, data, position);
        int id = viewParent.getId();
        if (id == R.id.ivAddToBag) {
            if (mAddBagInterface != null) {
                // The row entity is passed where a ResponseGoodsEntity is declared, so
                // LittleEntity must be that type or a subclass of it.
                mAddBagInterface.onAddBag(data);
            }
        }
    }

    public interface AddBagInterface {
        void onAddBag(ResponseGoodsEntity entity);
    }

    /**
     * Optional; while it is null, add-to-bag taps do nothing.
     */
    private AddBagInterface mAddBagInterface;

    public void setAddBagInterface(AddBagInterface addBagInterface) {
        mAddBagInterface = addBagInterface;
    }
}
