/*
 * Binds one recommended-goods card in a home list. convert fills the picture, name, prices,
 * labels, discount badge, rating and favourite state from whichever of the item's two goods
 * objects is set, then applies the item's show flags for the title and the add-to-bag and
 * favourite buttons. Both fill paths read the same ResponseGoodsEntity fields but differ in
 * details such as the favourite flag and whether isShowRating is honoured. A tap on the card opens
 * goods detail and logs an event through UbrSpmLog. Taps on the two registered buttons go to
 * onChildClick, which hands goods ids to the shared ReHomeVM.
 */
package com.veltavia.home.home.multi.adapter.recommend.binder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ActivityLabelEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.recommend.entity.RecommendGoodsEntity;
import com.veltavia.home.rehome.ReHomeVM;

import java.util.List;

/**
 * Desc: 推荐商品列表项
 */
public class RecommendGoodsBinder extends QuickItemBinder<RecommendGoodsEntity> {
    /**
     * View model from the host screen; used only in onChildClick, to request goods detail and
     * favourite changes.
     */
    private ReHomeVM viewModel;

    public RecommendGoodsBinder(ReHomeVM viewModel) {
        this.viewModel = viewModel;
        // Registers both button ids so that taps on them reach onChildClick rather than onClick.
        addChildClickViewIds(R.id.ivAddToBag, R.id.ivCollect);
    }

    @Override
    public void convert(QuickViewHolder holder, RecommendGoodsEntity data) {
        // mResponseGoodsEntity wins when both are set; when both are null no goods fields are
        // filled and only the three visibility flags below are applied.
        if (data.mResponseGoodsEntity != null) {
            //bml推荐
            setGoodsListByDatasource1(holder, data.mResponseGoodsEntity, data);
        } else if (data.mRecommendGoodsVO != null) {
            //自定义推荐
            setGoodsListByDatasource2(holder, data.mRecommendGoodsVO, data);
        }

        // These flags run after either fill path; a true flag passes false to setGone, so the view
        // is shown.
        boolean isShowTitle = data.isShowTitle;
        holder.setGone(R.id.productName, !isShowTitle);
        boolean isShowAddCartButton = data.isShowAddCartButton;
        holder.setGone(R.id.ivAddToBag, !isShowAddCartButton);
        boolean isShowCollectionButton = data.isShowCollectionButton;
        holder.setGone(R.id.ivCollect, !isShowCollectionButton);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recommend_item;
    }

    /**
     * Fill path for the first source: it ignores isShowRating, showing the rating whenever
     * commentTime is non-zero, and reads isCollect for the favourite icon.
     */
    private void setGoodsListByDatasource1(QuickViewHolder helper, ResponseGoodsEntity item, RecommendGoodsEntity goodsEntity) {


        List<GoodsPicsEntity> pics = item.pics;
        // Only the first picture is used; with no pictures, image resource 0 is set so a reused
        // holder does not keep the previous item's image.
        if (CollectionUtils.isNotEmpty(pics)) {
            helper.setImageUrl(R.id.goodsPic, pics.get(0).url);
        } else {
            helper.setImageRes(R.id.goodsPic, 0);
        }
        helper.setText(R.id.productName, item.productName);

        //设置价格数据
        helper.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice));
        helper.setText(R.id.orgPrice, PubUtils.addCurrency(item.displayOrgPrice));
        FontTextView orgPriceTv = helper.getView(R.id.orgPrice);
        // setFlags replaces every paint flag with just strike-through plus anti-aliasing.
        orgPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加删除线

        // Empty prices are written back to the item as "0" before the comparison, so binding
        // changes the entity itself.
        if (StringUtils.isEmpty(item.salePrice)) {
            item.salePrice = "0";
        }
        if (StringUtils.isEmpty(item.orgPrice)) {
            item.orgPrice = "0";
        }
        if (BigDecimalUtils.compare(item.orgPrice, item.salePrice)) {
            if (goodsEntity.isShowCrossedPrice) {
            } else {
            }
        }
        // The original price view is hidden in every case, whatever the comparison above yields;
        // its text and strike-through are still set.
        helper.setGone(R.id.orgPrice, true);

        //taglabel
        List<ProductLabelEntity> productLabel = item.productLabel;
        // Only the first product label is read, and only when the item allows marketing tags; a
        // null first entry leaves the view shown with whatever text and colours it already held.
        if (CollectionUtils.isNotEmpty(productLabel) && goodsEntity.isShowMarketingTag) {
            helper.setGone(R.id.productLabel, false);
            ProductLabelEntity labelEntity = productLabel.get(0);
            if (labelEntity != null) {
                helper.setText(R.id.productLabel, labelEntity.name);
                String color = labelEntity.color;
                // Only values starting with "#" go to string2Int; any other colour gets the
                // layout's colours.
                if (color != null && color.startsWith("#")) {
                    helper.setTextColor(R.id.productLabel, ColorUtils.string2Int(color));
                } else {
                    helper.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                }
                String backgroundColor = labelEntity.backgroundColor;
                // Background colour uses the same "#" test; any other value falls back to
                // c_333333.
                if (backgroundColor != null && backgroundColor.startsWith("#")) {
                    helper.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                } else {
                    helper.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                }
            }
        } else {
            helper.setGone(R.id.productLabel, true);
        }

        // Concatenation turns discountRate into its string form; any fractional part is cut, not
        // rounded, so "12.9" becomes "12" and the badge reads "-12%".
        String discountRate = "" + item.discountRate;
        if (!StringUtils.isEmpty(discountRate) && discountRate.contains(".")) {
            // The dot is escaped because split takes a regular expression; a bare dot matches
            // every character, which would leave an empty array and make rateArray[0] throw.
            String[] rateArray = discountRate.split("\\.");
            discountRate = rateArray[0];
        }

        helper.setText(com.veltavia.coreres.R.id.discountRate, "-" + discountRate + "%");
        // The one BigDecimalUtils.compare(discountRate, "0") result drives both the badge
        // visibility and the sale price colour: c_ec4e25 when it holds, c_333333 otherwise.
        helper.setGone(com.veltavia.coreres.R.id.discountRate, !BigDecimalUtils.compare(discountRate, "0"));
        if (BigDecimalUtils.compare(discountRate, "0")) {
            helper.setTextColor(R.id.salePrice, ColorUtils.getColor(R.color.c_ec4e25));
        } else {
            helper.setTextColor(R.id.salePrice, ColorUtils.getColor(R.color.c_333333));
        }

        List<ActivityLabelEntity> activityLabel = item.activityLabel;
        // The activity label shows the first tagText only when the list is non-empty and marketing
        // tags are allowed; otherwise its text is cleared and the view hidden, so a reused holder
        // shows no old text.
        if (CollectionUtils.isNotEmpty(activityLabel) && goodsEntity.isShowMarketingTag) {
            helper.setVisible(R.id.label, true);
            helper.setText(R.id.label, activityLabel.get(0).tagText);
        } else {
            helper.setText(R.id.label, "");
            helper.setGone(R.id.label, true);
        }

        //评分
        BaseRatingBar ratingBar = helper.getView(R.id.ratingBar);
        // With no comments the rating block is hidden and its count and stars reset, so a reused
        // holder carries no values from an earlier item.
        if (item.commentTime == 0) {
            helper.setGone(R.id.ratingStarParent, true);
            helper.setText(R.id.ratingStarNum, "0");
            ratingBar.setRating(0f);
        } else {
            helper.setGone(R.id.ratingStarParent, false);
            helper.setText(R.id.ratingStarNum, item.commentTime + "");
            // Float division turns the stored score into stars, e.g. scoreAverage 45000 gives 4.5.
            ratingBar.setRating(item.scoreAverage / 10000f);
        }

        ImageView ivCollect = helper.getView(R.id.ivCollect);
        // Reads isCollect, the same flag onChildClick flips for this source.
        ivCollect.setSelected(item.isCollect);
    }

    /**
     * Fill path for the second source: null display prices give empty text, prices are not
     * defaulted to "0", the favourite icon reads collectStatus and the rating honours
     * isShowRating.
     */
    private void setGoodsListByDatasource2(QuickViewHolder helper, ResponseGoodsEntity item, RecommendGoodsEntity goodsEntity) {
        List<GoodsPicsEntity> pics = item.pics;
        if (CollectionUtils.isNotEmpty(pics)) {
            helper.setImageUrl(R.id.goodsPic, pics.get(0).url);
        } else {
            helper.setImageRes(R.id.goodsPic, 0);
        }
        helper.setText(R.id.productName, item.productName);

        if (item.displaySalePrice != null) {
            helper.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice));
        } else {
            helper.setText(R.id.salePrice, "");
        }
        if (item.displayOrgPrice != null) {
            helper.setText(R.id.orgPrice, PubUtils.addCurrency(item.displayOrgPrice));
        } else {
            helper.setText(R.id.orgPrice, "");
        }

        //原价加删除线
        FontTextView orgPriceTv = helper.getView(R.id.orgPrice);
        orgPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Unlike the first path, salePrice and orgPrice reach compare exactly as received, with no
        // "0" substitution.
        if (BigDecimalUtils.compare(item.orgPrice, item.salePrice)) {
            if (goodsEntity.isShowCrossedPrice) {
            } else {
            }
        }
        // As in the first path, the original price view ends up hidden in every case.
        helper.setGone(R.id.orgPrice, true);

        //taglabel
        List<ProductLabelEntity> productLabel = item.productLabel;
        // Same label rules as the first path: first entry only, "#" colours parsed, white text and
        // c_333333 background otherwise.
        if (CollectionUtils.isNotEmpty(productLabel) && goodsEntity.isShowMarketingTag) {
            helper.setGone(R.id.productLabel, false);
            ProductLabelEntity labelEntity = productLabel.get(0);
            if (labelEntity != null) {
                helper.setText(R.id.productLabel, labelEntity.name);
                String color = labelEntity.color;
                if (color != null && color.startsWith("#")) {
                    helper.setTextColor(R.id.productLabel, ColorUtils.string2Int(color));
                } else {
                    helper.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                }
                String backgroundColor = labelEntity.backgroundColor;
                if (backgroundColor != null && backgroundColor.startsWith("#")) {
                    helper.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                } else {
                    helper.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                }
            }
        } else {
            helper.setGone(R.id.productLabel, true);
        }

        // Same truncation as the first path: "7.5" gives a "-7%" badge.
        String discountRate = "" + item.discountRate;
        if (!StringUtils.isEmpty(discountRate) && discountRate.contains(".")) {
            String[] rateArray = discountRate.split("\\.");
            discountRate = rateArray[0];
        }
        helper.setText(R.id.discountRate, "-" + discountRate + "%");
        helper.setGone(R.id.discountRate, !BigDecimalUtils.compare(discountRate, "0"));//控制折扣标签显示
        if (BigDecimalUtils.compare(discountRate, "0")) {
            helper.setTextColor(R.id.salePrice, ColorUtils.getColor(R.color.c_ec4e25));
        } else {
            helper.setTextColor(R.id.salePrice, ColorUtils.getColor(R.color.c_333333));
        }

        List<ActivityLabelEntity> activityLabel = item.activityLabel;
        if (CollectionUtils.isNotEmpty(activityLabel) && goodsEntity.isShowMarketingTag) {
            helper.setVisible(R.id.label, true);
            helper.setText(R.id.label, activityLabel.get(0).tagText);
        } else {
            helper.setText(R.id.label, "");
            helper.setGone(R.id.label, true);
        }

        //收藏按钮
        ImageView ivCollect = helper.getView(R.id.ivCollect);
        // Reads collectStatus, the flag onChildClick flips for this source.
        ivCollect.setSelected(item.collectStatus);


        boolean isShowRating = goodsEntity.isShowRating;
        int commentTime = item.commentTime;
        boolean hasCommentTime = commentTime != 0;
        String showCommentTime = "";
        // The rating block needs both the item's isShowRating and a non-zero commentTime;
        // otherwise isShowRating is forced false so both lines below take their hidden branch.
        if (isShowRating && hasCommentTime) {
            //显示评分等
        } else {
            //隐藏评分等
            isShowRating = false;
        }
        helper.setGone(R.id.ratingStarParent, isShowRating ? false : true);

        // When hidden, the count text becomes the empty showCommentTime rather than the "0" the
        // first path writes.
        helper.setText(R.id.ratingStarNum, isShowRating ? String.valueOf(commentTime) : showCommentTime);
        //ratingBar
        BaseRatingBar ratingBar = helper.getView(R.id.ratingBar);
        // Stars are set even while the block is hidden, from scoreAverage / 10000f.
        ratingBar.setRating(item.scoreAverage / 10000f);
    }

    @Override
    public void onClick(QuickViewHolder holder, View view, RecommendGoodsEntity data, int pos) {
        super.onClick(holder, view, data, pos);
        //跳转详情页
        String spmUbrId = data.spmUbrId;

        String goodsId = "";
        String algo = "";

        // The first source fills id, productCode, seoUrl and skuCode but leaves goodsId and algo
        // empty for the log; the second fills id and productCode and also supplies goodsId and
        // algo.
        GoodsDetailParams params = new GoodsDetailParams();
        if (data.mResponseGoodsEntity != null) {
            //bml推荐
            params.id = data.mResponseGoodsEntity.id;
            params.productCode = data.mResponseGoodsEntity.productCode;
            params.seoUrl = data.mResponseGoodsEntity.seoUrl;
            params.skuCode = data.mResponseGoodsEntity.skuCode;
        } else if (data.mRecommendGoodsVO != null) {
            //自定义推荐
            goodsId = data.mRecommendGoodsVO.id;
            algo = data.mRecommendGoodsVO.algo;
            params.id = data.mRecommendGoodsVO.id;
            params.productCode = data.mRecommendGoodsVO.productCode;
        }

        params.lastPageName = AddBagLogModel.PageNameConstants.HOME;
        // Detail is opened before the event is logged; the log gets the pos passed to this
        // callback.
        GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);

        String spmModel = SpmConstant.getHomeMultiList(pos, spmUbrId, goodsId, algo);
        UbrSpmLog.addEvent(spmModel);
    }

    @Override
    public void onChildClick(QuickViewHolder holder, View view, RecommendGoodsEntity data, int pos) {
        super.onChildClick(holder, view, data, pos);
        int id = view.getId();
        // Add-to-bag passes an id to requestGoodsDetail: productCode for the first source, id for
        // the second, and an empty string when neither object is set.
        if (id == R.id.ivAddToBag) {
            // 加购--展示商品详情
            String goodsId = "";
            if (data.mResponseGoodsEntity != null) {
                //bml推荐
                goodsId = data.mResponseGoodsEntity.productCode;
            } else if (data.mRecommendGoodsVO != null) {
                //自定义推荐
                goodsId = data.mRecommendGoodsVO.id;
            }
            viewModel.requestGoodsDetail(goodsId);
        } else if (id == R.id.ivCollect) {

            String goodsId = "";
            if (data.mResponseGoodsEntity != null) {
                //bml推荐
                data.mResponseGoodsEntity.isCollect = !data.mResponseGoodsEntity.isCollect;
                goodsId = data.mResponseGoodsEntity.productCode;
            } else if (data.mRecommendGoodsVO != null) {
                //自定义推荐
                data.mRecommendGoodsVO.collectStatus = !data.mRecommendGoodsVO.collectStatus;
                goodsId = data.mRecommendGoodsVO.id;
            }
            // Refreshes adapter position pos + 1, one past the pos this callback received.
            getAdapter().notifyItemChanged(pos + 1);

            // 收藏接口
            viewModel.requestCollect(goodsId);
        }
    }
}
