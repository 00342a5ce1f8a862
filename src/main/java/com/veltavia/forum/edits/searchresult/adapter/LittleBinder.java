/*
 * Binds one product row of the single-column search-result list and toggles that product's
 * selection. convert fills the cover, name, price, promo label, video and AR tags, product-label
 * or discount badge and rating from a LittleEntity. It reads the checkbox state from the shared
 * SelectedCacheProductManger edit manager. onClick writes to that same manager: it adds the
 * product while fewer than nine are selected and otherwise asks the view model to show a toast.
 */
package com.veltavia.forum.edits.searchresult.adapter;

import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ArWatchEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.searchresult.entity.LittleEntity;
import com.veltavia.forum.edits.searchresult.vm.SelectSearchResultVM;
import com.veltavia.forum.edits.selectproduct.SelectedCacheProductManger;

import java.util.List;

public class LittleBinder extends QuickItemBinder<LittleEntity> {

    /**
     * Used only to show the selection-limit toast from onClick.
     */
    private final SelectSearchResultVM viewModel;

    public LittleBinder(SelectSearchResultVM viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void convert(QuickViewHolder holder, LittleEntity data) {
        List<GoodsPicsEntity> pics = data.pics;

        // The first picture is the cover; with no pictures an empty URL is still set, so the image
        // view is written on every bind.
        if (CollectionUtils.isNotEmpty(pics)) {
            holder.setImageUrl(R.id.goodsPic, pics.get(0).url);
        } else {
            holder.setImageUrl(R.id.goodsPic, "");
        }

        holder.setText(R.id.name, data.productName);
        holder.setText(R.id.salePrice, PubUtils.addCurrency(data.displaySalePrice));
        // The original price is never shown in this layout.
        holder.setGone(R.id.orgPrice, true);

        String sold = StringUtils.getString(R.string.str_sold);
        holder.setText(R.id.sales, StringUtils.format(sold, data.saleCount));
        // The text is formatted before the check, so it is set even when hidden; the view shows
        // only for a non-empty count that passes BigDecimalUtils.compare against "0".
        holder.setVisible(R.id.sales, !StringUtils.isEmpty(data.saleCount) && BigDecimalUtils.compare(data.saleCount, "0"));

        // goodsType 5 takes precedence, so a product that also ships free shows only the buy-more
        // label; with neither, the text is cleared and the view removed.
        if (data.goodsType == 5) {
            holder.setVisible(R.id.label, true);
            holder.setText(R.id.label, R.string.str_label_buy_more_save_more);
        } else {
            if (data.isFreeShipping == 1) {
                holder.setVisible(R.id.label, true);
                holder.setText(R.id.label, R.string.str_label_free_shipping);
            } else {
                holder.setText(R.id.label, "");
                holder.setGone(R.id.label, true);
            }
        }

        // This comes after the visibility set above, so it decides the final state of the sales
        // view.
        holder.setGone(R.id.sales, true);
        // The player icon shows only when lieVideos has at least one entry.
        holder.setGone(R.id.player, CollectionUtils.isEmpty(data.lieVideos));

        ArWatchEntity mallAr = data.mallAr;
        // The AR tag needs mallAr present, arFlagAndroid true and a non-empty arPicAndroid, and is
        // hidden on tablets in every case.
        holder.setGone(R.id.arTag, mallAr == null || !mallAr.arFlagAndroid || StringUtils.isEmpty(mallAr.arPicAndroid)
                || DeviceUtils.isTablet());

        // Selection comes from the shared manager rather than the entity, so it reflects products
        // selected in any list that uses the same manager.
        boolean hasGoodsEntity = SelectedCacheProductManger.getEditsManger().hasGoodsEntity(data);
        View checkbox = holder.getView(R.id.checkbox);
        checkbox.setSelected(hasGoodsEntity);

        List<ProductLabelEntity> productLabel = data.productLabel;
        if (CollectionUtils.isNotEmpty(productLabel)) {
            ProductLabelEntity productLabelEntity = productLabel.get(0);
            // A null first label leaves the productLabel view as a previous bind left it.
            if (productLabelEntity != null) {
                holder.setGone(R.id.productLabel, false);
                holder.setText(R.id.productLabel, productLabelEntity.name);
                String textColor = productLabelEntity.color;
                // Colors are applied only when given as "#" strings; other values give the layout's
                // white text without a background.
                if (textColor != null && textColor.startsWith("#")) {
                    holder.setTextColor(R.id.productLabel, ColorUtils.string2Int(textColor));
                } else {
                    holder.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                }
                String backgroundColor = productLabelEntity.backgroundColor;
                if (backgroundColor != null && backgroundColor.startsWith("#")) {
                    holder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                } else {
                    holder.getView(R.id.productLabel).setBackground(null);
                }
            }
        } else {
            // Without a label, show the discount rate (integer part only) as "-N%"
            String discountRate = data.discountRate + "";
            if (!StringUtils.isEmpty(discountRate)) {
                // Example: "12.5" splits on the dot to "12", giving the badge "-12%".
                if (discountRate.contains(".")) {
                    String[] split = discountRate.split("\\.");
                    discountRate = split[0];
                }
            }
            holder.setTextColor(R.id.productLabel, ColorUtils.string2Int("#FFFFFF"));
            holder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int("#FFAA44"));
            holder.setText(R.id.productLabel, "-" + discountRate + "%");
            // The badge is hidden unless BigDecimalUtils.compare(discountRate, "0") holds.
            holder.setGone(R.id.productLabel, !(BigDecimalUtils.compare(discountRate, "0")));
        }

        View ratingStarParent = holder.getView(R.id.ratingStarParent);
        ReviewRatingBar ratingStar = holder.getView(R.id.ratingStar);
        int commentTime = data.commentTime;
        // With no comments the rating block is hidden and the bar and count are reset to zero.
        if (commentTime == 0) {
            ratingStarParent.setVisibility(View.GONE);
            ratingStar.setRating(0F);
            holder.setText(R.id.ratingStarNum, "(" + 0 + ")");
        } else {
            ratingStarParent.setVisibility(View.VISIBLE);
            holder.setText(R.id.ratingStarNum, "(" + commentTime + ")");
            int scoreAverage = data.scoreAverage;
            // The average is scaled down by 10000 with float division, e.g. 45000 becomes 4.5
            // stars.
            ratingStar.setRating((float) scoreAverage / 10000f);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_little_select_goods;
    }

    @Override
    public void onClick(QuickViewHolder holder, View view, LittleEntity data, int position) {
        // The base click handling runs before the selection toggle.
        super.onClick(holder, view, data, position);
        // A selected product is removed; otherwise it is added only while fewer than nine are
        // selected. For example, with eight selected the add makes nine, and the next attempt
        // shows the toast.
        if (SelectedCacheProductManger.getEditsManger().hasGoodsEntity(data)) {
            SelectedCacheProductManger.getEditsManger().removeGoodEntities(data);
        } else {
            if (SelectedCacheProductManger.getEditsManger().getCacheSelectedGoods().size() < 9) {
                SelectedCacheProductManger.getEditsManger().addGoodsEntities(data);
            } else {
                viewModel.showToast(StringUtils.getString(R.string.str_forum_edit_select_product_no_more_than));
            }
        }
    }
}
