/*
 * Binds one recommended product card from an SpuModelParent's spuModel: image, name, prices,
 * labels, discount badge, video marker and star rating. Constructor flags decide whether the
 * add-to-bag button and the main-SKU block appear. A tap on addToBag goes through onChildClick to
 * the OnClickListener set by the host. A tap on the card body first notifies the optional
 * OnClickParentListener, then opens the goods detail page with the product id and lastPageName.
 * Many branches set both the filled and the empty case, so a recycled holder does not keep another
 * product's values.
 */
package com.veltavia.coreres.widgets.recommend;

import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.GoodsGeneralBinder;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ActivityLabelEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import java.util.List;

public class RecommendGoodsBinder extends QuickItemBinder<SpuModelParent> {

    /**
     * Copied into GoodsDetailParams when the card is tapped; it stays null until setLastPageName
     * is called.
     */
    private String lastPageName;

    public void setLastPageName(String lastPageName) {
        this.lastPageName = lastPageName;
    }

    /**
     * Registers addToBag as a clickable child so onChildClick receives its taps; both display
     * flags stay false.
     */
    public RecommendGoodsBinder() {
        addChildClickViewIds(R.id.addToBag);
    }

    /**
     * Called only from onChildClick for addToBag, without a null check, so it has to be set
     * whenever the button can be shown.
     */
    private OnClickListener onClickListener;
    /**
     * Optional; the card click checks it for null before calling it.
     */
    private OnClickParentListener mOnClickParentListener;

    private boolean isShowAddBag = false;
    private boolean isShowMainSku = false;

    public RecommendGoodsBinder(boolean isShowAddBag) {
        this(isShowAddBag, false);
    }

    public RecommendGoodsBinder(boolean isShowAddBag, boolean isShowMainSku) {
        this.isShowAddBag = isShowAddBag;
        this.isShowMainSku = isShowMainSku;
        addChildClickViewIds(R.id.addToBag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recommend_goods;
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, SpuModelParent data) {
        @NonNull ResponseGoodsEntity commodityDetailEntity = data.spuModel;
        String productSoldStr = StringUtils.getString(R.string.str_sold);

        // The button is gone unless isShowAddBag was passed to the constructor.
        quickViewHolder.setGone(R.id.addToBag, !isShowAddBag);

        List<GoodsPicsEntity> imgList = commodityDetailEntity.pics;
        // Only the first picture is shown; with no pictures the resource is set to 0 so the old
        // image is cleared.
        if (CollectionUtils.isNotEmpty(imgList)) {
            GoodsPicsEntity goodsPicsEntity = imgList.get(0);
            quickViewHolder.setImageUrl(R.id.goodsPic, goodsPicsEntity.url);
        } else {
            quickViewHolder.setImageRes(R.id.goodsPic, 0);
        }

        //商品名称
        quickViewHolder.setText(R.id.name, commodityDetailEntity.productName);

        //长尾品mainsku
        if (isShowMainSku) {
            // When isShowMainSku is false this block is not touched, so its visibility comes from
            // the layout.
            quickViewHolder.setVisible(R.id.list_mainsku, true);
            GoodsGeneralBinder.setMainSkuLayout(quickViewHolder, commodityDetailEntity);
        }

        //促销价格
        if (null != commodityDetailEntity.displaySalePrice) {
            quickViewHolder.setText(R.id.salePrice, PubUtils.addCurrency(commodityDetailEntity.displaySalePrice));
        } else {
            quickViewHolder.setText(R.id.salePrice, "");
        }
        //商品原价
        if (null != commodityDetailEntity.displayOrgPrice) {
            quickViewHolder.setText(R.id.orgPrice, PubUtils.addCurrency(commodityDetailEntity.displayOrgPrice));
        } else {
            quickViewHolder.setText(R.id.orgPrice, "");
        }
        ((FontTextView) quickViewHolder.getView(R.id.orgPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The compare result sets orgPrice visibility and picks the sale price colour, c_ec4e25
        // when true and c_333333 otherwise; the next call then marks orgPrice gone.
        boolean needShowOrgPrice = BigDecimalUtils.compare(commodityDetailEntity.orgPrice, commodityDetailEntity.salePrice);
        quickViewHolder.setVisible(R.id.orgPrice, needShowOrgPrice);
        quickViewHolder.setGone(R.id.orgPrice, true);

        quickViewHolder.setTextColor(R.id.salePrice,
                ColorUtils.getColor(needShowOrgPrice ? R.color.c_ec4e25 : R.color.c_333333));

        List<MediaEntity> videoList = commodityDetailEntity.videos;
        // The play marker shows only when the product has videos, while the inline video player
        // stays gone.
        quickViewHolder.setGone(R.id.player, CollectionUtils.isEmpty(videoList));
        quickViewHolder.setGone(R.id.productVideoPlayer, true);
        CollectionUtils.isNotEmpty(videoList);

        // AR
        quickViewHolder.setGone(R.id.arTag, true);
        // Only the first activity label's tagText is shown; with no labels the text is cleared and
        // the view hidden.
        List<ActivityLabelEntity> activityLabelList = commodityDetailEntity.activityLabel;
        if (CollectionUtils.isNotEmpty(activityLabelList)) {
            quickViewHolder.setVisible(R.id.label, true);
            quickViewHolder.setText(R.id.label, activityLabelList.get(0).tagText);
        } else {
            quickViewHolder.setText(R.id.label, "");
            quickViewHolder.setGone(R.id.label, true);
        }
        //已拍
        quickViewHolder.setGone(R.id.sales, true);
        // The parent listener gets the holder's adapter position before navigation starts, so the
        // host can react to the tap even though the detail page always opens.
        quickViewHolder.getView(R.id.style14Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickParentListener) {
                    mOnClickParentListener.onClick(quickViewHolder.getAdapterPositionEx(),data);
                }

                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = commodityDetailEntity.id;
                goodsDetailParams.lastPageName = lastPageName;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });

        //商品标签
        List<ProductLabelEntity> productLabelEntityList = commodityDetailEntity.productLabel;
        // Only the first product label is used; a null first entry leaves the view visible without
        // setting its text or colours.
        if (CollectionUtils.isNotEmpty(productLabelEntityList)) {
            quickViewHolder.setGone(R.id.productLabel, false);
            ProductLabelEntity productLabelEntity = productLabelEntityList.get(0);
            if (null != productLabelEntity) {
                quickViewHolder.setText(R.id.productLabel, productLabelEntity.name);
                String textColor = productLabelEntity.color;
                // A null value or one not starting with "#" gives the layout's white on #333333.
                if (textColor != null && textColor.startsWith("#")) {
                    quickViewHolder.setTextColor(R.id.productLabel, ColorUtils.string2Int(textColor));
                } else {
                    quickViewHolder.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                }
                String backgroundColor = productLabelEntity.backgroundColor;
                if (backgroundColor != null && backgroundColor.startsWith("#")) {
                    quickViewHolder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                } else {
                    quickViewHolder.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                }
            }
        } else {
            quickViewHolder.setGone(R.id.productLabel, true);
        }
        //优惠价格
        String discountRate = commodityDetailEntity.discountRate + "";
        if (!StringUtils.isEmpty(discountRate)) {
            if (discountRate.contains(".")) {
                discountRate = discountRate.split("\\.")[0];
            }
        }
        quickViewHolder.setText(R.id.discountRate, "-" + discountRate + "%");
        quickViewHolder.setGone(R.id.discountRate, !BigDecimalUtils.compare(discountRate, "0"));

        //评分
        BaseRatingBar ratingBar = quickViewHolder.getView(R.id.ratingBar);
        // Zero comments hides the rating row and resets it; otherwise the count is shown and
        // scoreAverage is scaled by 10000, so 45000 gives 4.5 stars.
        if (0 == commodityDetailEntity.commentTime) {
            quickViewHolder.setGone(R.id.ratingStarParent, true);
            quickViewHolder.setText(R.id.ratingStarNum, "0");
            ratingBar.setRating(0);
        } else {
            quickViewHolder.setGone(R.id.ratingStarParent, false);
            quickViewHolder.setText(R.id.ratingStarNum, commodityDetailEntity.commentTime + "");
            ratingBar.setRating((commodityDetailEntity.scoreAverage / 10000f));
        }
    }

    /**
     * The base handling runs first, then only addToBag taps are passed to the host listener with
     * the same arguments.
     */
    @Override
    public void onChildClick(@NonNull QuickViewHolder adapter, @NonNull View view,
                             SpuModelParent goodsRecommendEntity, int adapterPosition) {
        super.onChildClick(adapter, view, goodsRecommendEntity, adapterPosition);
        int childId = view.getId();
        if (childId == R.id.addToBag) {
            onClickListener.onClick(adapter, view, goodsRecommendEntity, adapterPosition);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnClickParentListener(OnClickParentListener onClickParentListener) {
        mOnClickParentListener = onClickParentListener;
    }

    /**
     * Receives the holder, the tapped view, the item and its position for add-to-bag taps.
     */
    public interface OnClickListener {
        void onClick(QuickViewHolder adapter, View view, SpuModelParent goodsRecommendEntity, int adapterPosition);
    }

    /**
     * Receives the position and item of a tapped card before the detail page opens.
     */
    public interface OnClickParentListener {
        void onClick(int adapterPosition,SpuModelParent data);
    }
}
