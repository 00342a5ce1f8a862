/*
 * Binds a recommended product row in the bag cart list and handles its taps. convert copies fields
 * of the wrapped goods entity into the row's views, resetting text and visibility on every branch
 * so a reused row keeps nothing from an earlier item. A tap on the row opens the goods detail
 * screen, while a tap on the add-to-bag button passes the goods id to the shared view model. The
 * view model comes in through the constructor and is used only for the add-to-cart action.
 */
package com.veltavia.bag.bagcart.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.BagCartRecommendGoodsEntity;
import com.veltavia.bag.bagcart.vm.BagCartVM;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ActivityLabelEntity;
import com.veltavia.coreres.http.entitynew.ArWatchEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import java.util.List;

public class BagCartRecommendGoodsBinder extends QuickItemBinder<BagCartRecommendGoodsEntity> {

    /**
     * Shared with the owning screen; onChildClick sends add-to-cart requests through it.
     */
    private final BagCartVM mViewModel;


    public BagCartRecommendGoodsBinder(BagCartVM mViewModel) {
        this.mViewModel = mViewModel;
        // Only this child id is registered here, and it is the only id onChildClick checks.
        addChildClickViewIds(R.id.addToBag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_bag_cart_recommend_goods_item;
    }

    @Override
    public void convert(@NonNull QuickViewHolder holder, @NonNull BagCartRecommendGoodsEntity info) {

        ResponseGoodsEntity mRecommendGoodsVO = info.mRecommendGoodsVO;
        String mSoldStr = StringUtils.getString(com.veltavia.coreres.R.string.str_sold);
        holder.setText(R.id.name,mRecommendGoodsVO.productName);
        List<GoodsPicsEntity> pics = mRecommendGoodsVO.pics;
        String imageUrl = "";
        // A missing or empty picture list passes an empty URL to the image view instead of
        // skipping the call.
        if (CollectionUtils.isNotEmpty(pics)){
             imageUrl = pics.get(0).url;
        }
        holder.setImageUrl(R.id.goodsPic, imageUrl);
        
        // Null prices set empty text rather than leaving the text alone, so a recycled row never
        // shows the previous item's price.
        if (mRecommendGoodsVO.displaySalePrice!=null){
            holder.setText(R.id.salePrice,PubUtils.addCurrency(mRecommendGoodsVO.displaySalePrice));
        }else {
            holder.setText(R.id.salePrice,"");
        }
        if (mRecommendGoodsVO.displayOrgPrice!=null){
            holder.setText(R.id.orgPrice,PubUtils.addCurrency(mRecommendGoodsVO.displayOrgPrice));
        }else {
            holder.setText(R.id.orgPrice,"");
        }
        FontTextView orgPrice = holder.getView(R.id.orgPrice);
        TextPaint tp = orgPrice.getPaint();
        tp.setAntiAlias(true);
        // Draws the original price with a line through it.
        tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        boolean compare = BigDecimalUtils.compare(mRecommendGoodsVO.orgPrice, mRecommendGoodsVO.salePrice);
        holder.setGone(R.id.orgPrice,true);
        // When BigDecimalUtils.compare returns true for orgPrice against salePrice, the sale price
        // is drawn in c_ec4e25; otherwise it is drawn in c_333333.
        holder.setTextColor(R.id.salePrice, ColorUtils.getColor(compare?R.color.c_ec4e25:R.color.c_333333));
        List<MediaEntity> videos = mRecommendGoodsVO.videos;
        holder.setGone(R.id.player, CollectionUtils.isEmpty(videos));
        ArWatchEntity mallAr = mRecommendGoodsVO.mallAr;
        // The AR tag shows only when AR data exists, its Android flag is on and its Android
        // picture is non-empty, and never on a tablet.
        holder.setGone(R.id.arTag, mallAr == null ||  !mallAr.arFlagAndroid ||StringUtils.isEmpty(mallAr.arPicAndroid)||
                DeviceUtils.isTablet());
        List<ActivityLabelEntity> activityLabel = mRecommendGoodsVO.activityLabel;
        if (CollectionUtils.isNotEmpty(activityLabel)){
            holder.setVisible(R.id.label,true);
            holder.setText(R.id.label,activityLabel.get(0).tagText);
        }else {
            holder.setText(R.id.label,"");
            holder.setGone(R.id.label,true);
        }

        // Writes the "0" default back into the goods entity itself, so later readers of saleCount
        // see it too.
        if (TextUtils.isEmpty(mRecommendGoodsVO.saleCount)){
            mRecommendGoodsVO.saleCount = "0";
        }
        List<ProductLabelEntity> productLabel = mRecommendGoodsVO.productLabel;
        String discountRate ="";
        if (CollectionUtils.isNotEmpty(productLabel)){
            holder.setGone(R.id.productLabel,false);
            ProductLabelEntity labelEntity = productLabel.get(0);
            // Text and colors are set only when the first label entry is non-null; the view was
            // already made visible above.
            if (labelEntity!=null){
                holder.setText(R.id.productLabel,labelEntity.name);
                String color = labelEntity.color;
                // Only "#"-prefixed values are parsed. Any other value gets the layout's
                // colors.
                if (color != null && color.startsWith("#")){
                    holder.setTextColor(R.id.productLabel, ColorUtils.string2Int(color));
                }else {
                    holder.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                }
                String backgroundColor = labelEntity.backgroundColor;
                if (backgroundColor != null && backgroundColor.startsWith("#")){
                    holder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                }else {
                    holder.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                }
            }
        }else{
            holder.setGone(R.id.productLabel,true);
        }

        // Built by string concatenation, so a rate of 12.5 becomes "12.5", the split below keeps
        // "12", and the row shows "-12%".
        discountRate += mRecommendGoodsVO.discountRate;
        if (!StringUtils.isEmpty(discountRate)&&discountRate.contains(".")){
            discountRate = discountRate.split("\\.")[0];
        }
        holder.setText(R.id.discountRate, "-" + discountRate + "%");
        // The badge is hidden whenever BigDecimalUtils.compare of the truncated rate against "0"
        // returns false.
        holder.setGone(R.id.discountRate,!BigDecimalUtils.compare(discountRate,"0"));
        BaseRatingBar ratingBar = holder.getView(R.id.ratingBar);
        // The zero branch still resets the count text and the stars, so a reused row does not keep
        // the previous item's rating.
        if (mRecommendGoodsVO.commentTime== 0){
            holder.setGone(R.id.ratingStarParent,true);
            holder.setText(R.id.ratingStarNum,"0");
            ratingBar.setRating( 0f);
        }else{
            holder.setGone(R.id.ratingStarParent,false);
            holder.setText(R.id.ratingStarNum,mRecommendGoodsVO.commentTime+"");
            // scoreAverage is scaled down by 10000, so 45000 gives a 4.5-star rating.
            ratingBar.setRating( mRecommendGoodsVO.scoreAverage / 10000f);
        }
    }

    @Override
    public void onClick(@NonNull QuickViewHolder holder, @NonNull View view, BagCartRecommendGoodsEntity info, int position) {
        super.onClick(holder, view, info, position);
        ResponseGoodsEntity mOrderGoodsCommonVOEntity = info.mRecommendGoodsVO;
        GoodsDetailParams params = new GoodsDetailParams();
        params.id = mOrderGoodsCommonVOEntity.id;
        params.lastPageName=AddBagLogModel.PageNameConstants.CART;
        GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
    }

    @Override
    public void onChildClick(@NonNull QuickViewHolder holder, @NonNull View view, BagCartRecommendGoodsEntity info, int position) {
        super.onChildClick(holder, view, info, position);
        int id = view.getId();
        if (id == R.id.addToBag){
            mViewModel.addToCart(info.mRecommendGoodsVO.id);
        }
    }
}
