/*
 * Binds one product entity into a general goods card: picture, name, rating, video and AR badges,
 * activity and product labels, an add-to-bag button and prices. After convert fills the card,
 * setMainSkuLayout looks for a "Material" property and, if it finds one, shows a row of options
 * whose selection runs onSkuSelected and rewrites the name, picture and prices from the matching
 * SKU. Otherwise onProductDefault fills the prices from the product itself. A tap on the card
 * opens goods detail, and a tap on the bag icon goes to the AddBagInterface listener.
 */
package com.veltavia.coreres.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.entitynew.ActivityLabelEntity;
import com.veltavia.coreres.http.entitynew.ArWatchEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.PropertyResultEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;
import com.veltavia.coreres.widgets.spec.view.SkuItemLayout;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 货品通用item
 */

public class GoodsGeneralBinder extends QuickItemBinder<ResponseGoodsEntity> {
    /**
     * Read in convert to show or hide ivAddToBag; the no-argument constructor sets it to true.
     */
    private boolean mShowBag;
    /**
     * Passed unchanged into GoodsDetailParams on item click; stays null unless setLastPageName is
     * called.
     */
    private String lastPageName;
    private String mFormatSales;

    /**
     * Registering ivAddToBag as a child click view is what lets onChildClick receive taps on it.
     */
    public GoodsGeneralBinder() {
        addChildClickViewIds(R.id.ivAddToBag);
        mShowBag=true;
        mFormatSales= StringUtils.getString(R.string.str_sold);

    }

    /**
     * @param mShowBag 是否显示添加到购物车按钮
     */
    public GoodsGeneralBinder(boolean mShowBag) {
        // The bag icon is registered even when mShowBag is false; convert then only hides it.
        addChildClickViewIds(R.id.ivAddToBag);
        this.mShowBag = mShowBag;
    }

    public void setLastPageName(String lastPageName) {
        this.lastPageName = lastPageName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_general_goods;
    }

    @Override
    public void convert(QuickViewHolder holder, final ResponseGoodsEntity data) {
        List<GoodsPicsEntity> pics = data.pics;
        if (CollectionUtils.isNotEmpty(pics)){
            holder.setImageUrl(R.id.goodsPic,pics.get(0).url);
        }else{
            // Resource 0 clears the image, so a recycled holder does not keep the previous
            // product's picture.
            holder.setImageRes(R.id.goodsPic,0);
        }


        holder.setText(R.id.name,data.productName);
        // Runs after the name is set so that, when a SKU matches, its name and picture replace the
        // product's.
        setMainSkuLayout(holder,data);
        View ratingStarParent = holder.getView(R.id.ratingStarParent);
        ReviewRatingBar ratingStar = holder.getView(R.id.ratingStar);
        int commentTime = data.commentTime;
        // With no comments the rating row is hidden, but the star value and the "(0)" count are
        // still reset so recycled views hold no stale values.
        if (commentTime == 0){
            ratingStarParent.setVisibility(View.GONE);
            ratingStar.setRating(0);
            holder.setText(R.id.ratingStarNum, "(" + 0 + ")");
        }else {
            ratingStarParent.setVisibility(View.VISIBLE);
            holder.setText(R.id.ratingStarNum, "(" + commentTime + ")");
            // The average is scaled down by 10000, so 45000 becomes a 4.5 rating.
            ratingStar.setRating(data.scoreAverage/10000f);

        }
        holder.setGone(R.id.player, CollectionUtils.isEmpty(data.lieVideos));
        ArWatchEntity mallAr = data.mallAr;
        // The AR tag appears only when all four hold: the AR entity exists, its Android flag is
        // on, its Android picture is non-empty, and the device is not a tablet.
        holder.setGone(R.id.arTag, mallAr == null
                || !mallAr.arFlagAndroid
                || StringUtils.isEmpty(mallAr.arPicAndroid)
                || DeviceUtils.isTablet()
        );
        List<ActivityLabelEntity> labelString = data.activityLabel;
        // Only the first activity label is shown; with none, the text is cleared before the view
        // is hidden.
        if (CollectionUtils.isNotEmpty(labelString)){
            holder.setVisible(R.id.label,true);
            holder.setText(R.id.label,labelString.get(0).tagText);
        }else {
            holder.setText(R.id.label, "");
            holder.setGone(R.id.label,true);
        }
        holder.setGone(R.id.ivAddToBag,!mShowBag);
        List<ProductLabelEntity> productLabel = data.productLabel;
        if (CollectionUtils.isNotEmpty(productLabel)){
            holder.setGone(R.id.productLabel,false);
            ProductLabelEntity productLabelEntity = productLabel.get(0);
            if (productLabelEntity != null) {
                holder.setText(R.id.productLabel, productLabelEntity.name);

                String color = productLabelEntity.color;
                // A colour is parsed only when it starts with "#"; anything else, null included,
                // falls back to white text.
                if (color != null && color.startsWith("#")) {
                    holder.setTextColor(R.id.productLabel, ColorUtils.string2Int(color));
                } else {
                    holder.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                }

                String backgroundColor = productLabelEntity.backgroundColor;
                // Same "#" rule for the background, falling back to c_333333.
                if (backgroundColor != null && backgroundColor.startsWith("#")) {
                    holder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                } else {
                    holder.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                }

            }
        }else {
            holder.setGone(R.id.productLabel,true);
        }

    }

    /**
     * Walks propertyResult for a key equal to "Material", ignoring case, and turns each of its
     * entries into a SkuAttribute tagged with that key. The anonymous closures can only capture
     * final locals, so one-element arrays carry the found key and list back out. If two keys match
     * with different casing, the one visited last wins, because each match replaces both holders.
     */
    public static void setMainSkuLayout(final QuickViewHolder quickViewHolder, final ResponseGoodsEntity responseGoodsEntity) {
        final String[] mainKey = new String[1];
        final List<SkuAttribute>[] mainAttributes = new List[1];
        MapUtils.forAllDo(
               responseGoodsEntity.propertyResult,
                new MapUtils.Closure<String, List<PropertyResultEntity>>() {
            @Override
            public void execute(final String key, List<PropertyResultEntity> input) {
                if ("Material".equalsIgnoreCase(key)) {
                    mainKey[0] = key;
                    mainAttributes[0] = new ArrayList<>();
                    CollectionUtils.forAllDo(input, new CollectionUtils.Closure<PropertyResultEntity>() {
                        @Override
                        public void execute(int index, PropertyResultEntity input) {
                            SkuAttribute skuAttribute = input.toSkuAttribute();
                            skuAttribute.setSpecName(key);
                            mainAttributes[0].add(skuAttribute);
                        }
                    });
                }
            }
        });
        // A found key is a case variant of "Material", so it is never empty; an empty key means no
        // material property exists.
        if (!TextUtils.isEmpty(mainKey[0])) {
            final SkuItemLayout skuItemLayout =  quickViewHolder.getView(R.id.list_mainsku);
            quickViewHolder.setGone(R.id.list_mainsku, false);
            skuItemLayout.buildItemLayout(0, mainKey[0], mainAttributes[0]);
            // Deselect events are ignored, so tapping the selected option again leaves the prices
            // as they are.
            skuItemLayout.setListener(new SkuItemLayout.OnSkuItemSelectListener() {
                @Override
                public void onSelect(int s
                        , boolean select
                        , SkuAttribute sku) {
                    if (select) {
                        onSkuSelected(quickViewHolder, responseGoodsEntity, skuItemLayout, sku);
                    }

                }
            });

            // The material list itself may be empty; then there is nothing to preselect and
            // product-level prices are used.
            if (mainAttributes[0] != null && !mainAttributes[0].isEmpty()) {
                onSkuSelected(quickViewHolder, responseGoodsEntity, skuItemLayout, mainAttributes[0].get(0));
            } else {
                onProductDefault(quickViewHolder,responseGoodsEntity);
            }
        }else {
            quickViewHolder.setGone(R.id.list_mainsku, true);
            onProductDefault(quickViewHolder,responseGoodsEntity);
        }
    }

    /**
     * Fills price views from the product's display strings. It writes "0" back into the entity for
     * any empty raw price, so the change persists on the data object. A discountRate of zero keeps
     * the c_333333 colour and hides the discount label. Any other value uses c_ec4e25 and shows
     * "-" + rate + "%".
     */
    private static void onProductDefault(QuickViewHolder holder, ResponseGoodsEntity data) {
        holder.setText(R.id.salePrice, PubUtils.addCurrency(data.displaySalePrice));
        holder.setText(R.id.orgPrice, PubUtils.addCurrency(data.displayOrgPrice));
        ((FontTextView)holder.getView(R.id.orgPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (StringUtils.isEmpty(data.salePrice)){
            data.salePrice = "0";
        }
        if (StringUtils.isEmpty(data.orgPrice)){
            data.orgPrice = "0";
        }
        BigDecimalUtils.compare(data.orgPrice, data.salePrice);
        holder.setGone(R.id.orgPrice,true);
        holder.setTextColor(R.id.salePrice,ColorUtils.getColor(data.discountRate!=0?R.color.c_ec4e25:R.color.c_333333));
        holder.setText(R.id.discountRate,"-"+ BigDecimalUtils.stripTrailingZeros(data.discountRate)+"%");
        holder.setGone(R.id.discountRate,data.discountRate==0);

    }

    /**
     * Stores the chosen attribute in mainSelected and refreshes the option states from it. It then
     * takes the first SKU from toSkus whose attributes contain one equal to mainSelected. If no
     * SKU matches, the name, picture and prices keep whatever was last bound.
     */
    public static void onSkuSelected(QuickViewHolder helper
            , final ResponseGoodsEntity responseGoodsEntity
            , SkuItemLayout layout
            , SkuAttribute sku) {
        responseGoodsEntity.mainSelected.setAttribute(sku);
        layout.optionItemViewSelectStatus(responseGoodsEntity.mainSelected);
        Sku selectSku = null;
        List<Sku> skus = responseGoodsEntity.toSkus();
        for(Sku sku1:skus) {

            List<SkuAttribute> attributes = sku1.getAttributes();
            for(int ii = 0; ii < attributes.size(); ii++) {
                if (responseGoodsEntity.mainSelected.equals(attributes.get(ii))) {
                    selectSku = sku1;
                    break;
                }
            }

            // The inner break only leaves the attribute loop; this stops the SKU loop at the first
            // match.
            if(selectSku != null) {
                break;
            }
        }
        if (selectSku != null) {
            helper.setText(R.id.name,selectSku.productName);
            helper.setImageUrl(R.id.goodsPic, selectSku.getMainImage());

            helper.setText(R.id.salePrice, PubUtils.addCurrency(selectSku.displaySalePrice));
            helper.setText(R.id.orgPrice, PubUtils.addCurrency(selectSku.displayOrgPrice));
            // Empty raw SKU prices become "0" on the SKU object, as in onProductDefault.
            if (StringUtils.isEmpty(selectSku.salePrice)){
                selectSku.salePrice = "0";
            }
            if (StringUtils.isEmpty(selectSku.orgPrice)){
                selectSku.orgPrice = "0";
            }
            BigDecimalUtils.compare(selectSku.orgPrice, selectSku.salePrice);
            helper.setGone(R.id.orgPrice,true);
            helper.setTextColor(R.id.salePrice,ColorUtils.getColor(selectSku.discountRate!=0?R.color.c_ec4e25:R.color.c_333333));
            helper.setText(R.id.discountRate,"-"+ BigDecimalUtils.stripTrailingZeros(selectSku.discountRate)+"%");
            helper.setGone(R.id.discountRate,selectSku.discountRate==0);
        }
    }

    public void setAddBagInterface(AddBagInterface addBagInterface) {
        mAddBagInterface = addBagInterface;
    }
    public interface AddBagInterface{
        public void onAddBag(ResponseGoodsEntity responseGoodsEntity);
    }
    /**
     * Null until setAddBagInterface is called; bag taps are then ignored.
     */
    private AddBagInterface mAddBagInterface;

    @Override
    public void onClick(QuickViewHolder holder, View view, ResponseGoodsEntity data, int position) {
        super.onClick(holder, view, data, position);
        GoodsDetailParams params = new GoodsDetailParams();
        params.id = data.spuId;
        params.productCode = data.productCode;
        params.seoUrl = data.seoUrl;
        params.skuCode = data.skuCode;
        params.lastPageName = lastPageName;
        GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
    }

    @Override
    public void onChildClick(QuickViewHolder holder, View view, ResponseGoodsEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        // Only ivAddToBag is registered as a child click view, but the id is still checked before
        // the entity is forwarded.
        if (view.getId() == R.id.ivAddToBag) {
            if (mAddBagInterface != null) {
                mAddBagInterface.onAddBag(data);
            }
        }
    }
}
