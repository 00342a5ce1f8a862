/*
 * Binds a product card from the item's spuModel JSON, parsed into ResponseGoodsEntity. The image
 * area's height comes from the cover's aspect ratio, clamped between 96dp and 304dp. Without a
 * cover, a fixed 228dp height and the first product picture are used. Name, price, video and AR
 * markers, a promotion label, the sales count and a product label (or a discount badge) are set
 * from the same entity. Tapping the card opens the product detail page for its spuId.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ArWatchEntity;
import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MultiStylePresenter14 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        int width = AutoSizeUtils.dp2px(Utils.getApp(), 171);
        int height = AutoSizeUtils.dp2px(Utils.getApp(), 228);
        int minHeight = AutoSizeUtils.dp2px(Utils.getApp(), 96);
        int maxHeight = AutoSizeUtils.dp2px(Utils.getApp(), 304);
        String mPlayTag = adapter.mPlayTag;
        // Format string for the sales text; it is filled with saleCount further down.
        String salesFormat = StringUtils.getString(R.string.str_sold);
        GSYVideoOptionBuilder mVideoOptionBuilder = adapter.mVideoOptionBuilder;
        MultiStyleEntity entity = (MultiStyleEntity) item;

        ResponseGoodsEntity data = JSONObject.parseObject(entity.spuModel, ResponseGoodsEntity.class);
        // If the JSON does not parse, nothing is bound and no click listener is set.
        if (data == null) return;
        ViewGroup thumbParent = holder.getView(R.id.thumbParent);
        // FIT_CENTER is used in both branches, so the whole image is shown even when the height is
        // clamped.
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        //商品封面图
        MediaEntity cover = data.cover;
        if (null != cover) {
            float coverWidth = cover.width * 1.0f;
            float coverHeight = cover.height * 1.0f;
            ViewGroup.LayoutParams layoutParams = thumbParent.getLayoutParams();
            if (coverWidth == 0 || coverHeight == 0) {
                layoutParams.height = height;
            } else {
                // Height follows the cover's ratio at 171dp width. 600x1200 gives 342dp, clamped
                // to 304dp. 800x300 gives 64dp, raised to 96dp.
                int calHeight = (int) (coverHeight / coverWidth * width);
                if (calHeight >= minHeight) {
                    if (calHeight > maxHeight) {
                        calHeight = maxHeight;
                    }
                } else {
                    calHeight = minHeight;
                }
                layoutParams.height = calHeight;
            }
            thumbParent.setLayoutParams(layoutParams);
            ImageView goodsPic = holder.getView(R.id.goodsPic);
            goodsPic.setScaleType(scaleType);
            holder.setImageUrl(R.id.goodsPic, cover.url);
        } else {
            ViewGroup.LayoutParams layoutParams = thumbParent.getLayoutParams();
            layoutParams.height = height;
            thumbParent.setLayoutParams(layoutParams);
            ImageView goodsPic = holder.getView(R.id.goodsPic);
            goodsPic.setScaleType(scaleType);
            if (CollectionUtils.isNotEmpty(data.pics)) {
                holder.setImageUrl(R.id.goodsPic, data.pics.get(0).url);
            } else {
                holder.setImageRes(R.id.goodsPic, 0);
            }
        }

        //商品名称
        holder.setText(R.id.name, data.productName);
        //售价
        holder.setText(R.id.salePrice, PubUtils.addCurrency(data.displaySalePrice));
        //商品视频
        List<GoodsVideoEntity> lieVideos = data.lieVideos;
        // The video marker shows only when lieVideos has entries. The product video player and the
        // original price are always hidden in this style.
        holder.setGone(R.id.player, CollectionUtils.isEmpty(lieVideos));
        holder.setGone(R.id.productVideoPlayer, true);
        //原价
        holder.setGone(R.id.orgPrice, true);
        //是否显示AR标签
        ArWatchEntity mallAr = data.mallAr;
        // The AR tag shows only when mallAr exists, its Android flag is true and its Android
        // picture is non-empty. It is hidden on tablets regardless.
        holder.setGone(R.id.arTag, !(null != mallAr && mallAr.arFlagAndroid && !StringUtils.isEmpty(mallAr.arPicAndroid)) || DeviceUtils.isTablet());
        //标签&购满减
        if (data.goodsType == 5) {  //购满减
            holder.setVisible(R.id.label, true);
            holder.setText(R.id.label, R.string.str_label_buy_more_save_more);
        } else if (data.isFreeShipping == 1) {   //包邮
            holder.setVisible(R.id.label, true);
            holder.setText(R.id.label, R.string.str_label_free_shipping);
        } else {
            // The text is cleared as well as hidden, so a recycled view does not keep the previous
            // label.
            holder.setText(R.id.label, "");
            holder.setGone(R.id.label, true);
        }
        //销售数量
        holder.setText(R.id.sales, StringUtils.format(salesFormat, data.saleCount));
        // Sales are visible only when saleCount is non-empty and
        // BigDecimalUtils.compare(saleCount, "0") returns true; otherwise the formatted text is
        // still set but kept invisible.
        holder.setVisible(R.id.sales, (!StringUtils.isEmpty(data.saleCount) && BigDecimalUtils.compare(data.saleCount, "0")));

        // The click reads spuId from the entity captured during this bind.
        holder.getView(R.id.style14Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = data.spuId;
                goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.HOME;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });

        //商品标签
        List<ProductLabelEntity> productLabel = data.productLabel;
        // Only the first label is used. Its colors apply only when they start with "#"; otherwise
        // the layout's white on #333333 is set.
        if (CollectionUtils.isNotEmpty(productLabel)) {
            // The label view is made visible here, before the first label's null check. A null
            // first label therefore leaves it showing whatever text it had.
            holder.setGone(R.id.productLabel, false);
            ProductLabelEntity labelEntity = productLabel.get(0);
            if (null != labelEntity) {
                holder.setText(R.id.productLabel, labelEntity.name);
                String color = labelEntity.color;
                if (color != null && color.startsWith("#")) {
                    holder.setTextColor(R.id.productLabel, ColorUtils.string2Int(color));
                } else {
                    holder.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                }
                String backgroundColor = labelEntity.backgroundColor;
                if (backgroundColor != null && backgroundColor.startsWith("#")) {
                    holder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                } else {
                    holder.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                }
            }
        } else {
            // The discount rate is turned into text and cut at the decimal point. For example,
            // 30.5 becomes "30" and the badge reads "-30%".
            String discount = data.discountRate + "";
            if (!StringUtils.isEmpty(discount) && discount.contains(".")) {
                discount = discount.split("\\.")[0];
            }
            holder.setTextColor(R.id.productLabel, ColorUtils.string2Int("#FFFFFF"));
            holder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int("#FFAA44"));
            holder.setText(R.id.productLabel, "-" + discount + "%");
            // The badge is hidden unless BigDecimalUtils.compare(discount, "0") returns true.
            holder.setGone(R.id.productLabel, !BigDecimalUtils.compare(discount, "0"));
        }

    }
}
