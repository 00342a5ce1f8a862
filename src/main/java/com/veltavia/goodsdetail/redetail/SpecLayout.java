/*
 * Drives the spec-selection part of a goods detail header. It fills the name, prices, discount,
 * banner, description, property rows, labels and bottom buttons from either the whole product or
 * one chosen SKU. The owner builds it with the activity and header binding, passes views through
 * the chained setters, calls init() to attach listeners, then calls setSkuData(); if the entity
 * has no propertyResult map, the full detail is fetched first. Selecting or clearing a SKU in the
 * SkuScrollView updates mSelectedSku, which the quantity buttons, price display and confirm
 * buttons all read. Each SKU selection also asks the server for a customize type, and the answer
 * decides which bottom button layout is inflated.
 */
package com.veltavia.goodsdetail.redetail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.utils.AppUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ActivityLabelEntity;
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.GoodsSkuSpecsEntity;
import com.veltavia.coreres.http.entitynew.GoodsSkusEntity;
import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.PropertyResultEntity;
import com.veltavia.coreres.http.entitynew.PropsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ShoppingVipServiceEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.TextEllipsizeSpanUtil;
import com.veltavia.coreres.widgets.spec.bean.Product;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;
import com.veltavia.coreres.widgets.spec.review.SkuScrollView;
import com.veltavia.coreres.widgets.spec.view.OnSkuListener;
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter;
import com.veltavia.goodsdetail.databinding.LayoutDetailLabelBinding;
import com.veltavia.goodsdetail.databinding.LayoutGoodsDetailHeaderParentBinding;
import com.veltavia.goodsdetail.redetail.entity.BannerEntity;
import com.veltavia.goodsdetail.redetail.fragment.VideoImageFragment;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.youth.banner.config.IndicatorConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 选择规格布局
 */
public class SpecLayout {

    /**
     * 选择规格监听器
     */
    public interface ISelectedListener {
        /**
         * 是否选择规格
         *
         * @param sku      规格明细信息
         * @param quantity 数量
         */
        void onSelected(Sku sku, int quantity);
    }


    /**
     * The chained setters only store views. Every view used by init() and the display methods must
     * be set before those run, since none of them checks for null.
     */
    public SpecLayout setSoldOut(TextView traditionalSoldOut) {
        soldOut = traditionalSoldOut;
        return this;
    }

    public SpecLayout setProductName(TextView traditionalProductName) {
        productName = traditionalProductName;
        return this;
    }

    public SpecLayout setmSalePrice(TextView traditionalSalePrice) {
        mSalePrice = traditionalSalePrice;
        return this;
    }

    public SpecLayout setOrgPrice(TextView traditionalOrgPrice) {
        orgPrice = traditionalOrgPrice;
        return this;
    }

    public SpecLayout setDiscount(TextView traditionalDiscount) {
        discount = traditionalDiscount;
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 购买数量
    ///////////////////////////////////////////////////////////////////////////
    private TextView mQuantity; // 购买数量
    /**
     * Minus and plus buttons; updateQuantityOperator enables or disables them from the current
     * quantity and the selected SKU's stock.
     */
    private ImageView mSub;
    private ImageView mAdd;

    /**
     * Each button method clears this container before inflating its own layout, keeping only a
     * TextView that shows the sold-out text.
     */
    private FrameLayout mBottomBtnContainer; // 按钮容器

    /**
     * Besides storing the view, this switches its main SKU row to horizontal scrolling. It must
     * run before init(), which registers the selection listener on this view.
     */
    public SpecLayout setmSkuSelectScrollView(SkuScrollView traditionalSkuSelectScrollView) {
        mSkuSelectScrollView = traditionalSkuSelectScrollView;
        mSkuSelectScrollView.isMainSkuHorizontalScroll = true;
        return this;
    }

    public SpecLayout setmSub(ImageView traditionalSub) {
        mSub = traditionalSub;
        return this;
    }

    public SpecLayout setmQuantity(TextView traditionalQuantity) {
        mQuantity = traditionalQuantity;
        return this;
    }

    public SpecLayout setmAdd(ImageView traditionalAdd) {
        mAdd = traditionalAdd;
        return this;
    }

    public SpecLayout setmBottomBtnContainer(FrameLayout traditionalBottomBtnContainer) {
        mBottomBtnContainer = traditionalBottomBtnContainer;
        return this;
    }

    /**
     * Receives the chosen SKU and quantity from the add-to-bag button, only when a SKU is selected
     * and 0 < quantity <= its stock.
     */
    private ISelectedListener mSelectedListener;

    private SkuScrollView mSkuSelectScrollView; // 商品属性
    private TextView productName;
    private TextView mSalePrice; // 销售价(售价)
    private TextView orgPrice; // 原价
    private TextView soldOut;

    private TextView discount; //折扣

    /**
     * Product built from the response in setData; null until the first complete setData, so
     * requestSkuCustomInfo and the customize button check it.
     */
    private Product mProduct;
    /**
     * Response entity last passed to setData. setDefaultProductInfo, setBannerImage(null) and
     * setProductSkuProperties read it without a null check, so it must be set before any of them
     * run.
     */
    private ResponseGoodsEntity mResponseGoodsEntity;
    /**
     * Currently chosen SKU, or null after an attribute is cleared. setData only selects a SKU
     * whose stock is above zero; the scroll view's callback sets whatever SKU it reports.
     */
    private Sku mSelectedSku; // 选择的商品

    /**
     * Call once, after the view setters and before setSkuData, because the listeners it attaches
     * dereference mSub, mAdd and mSkuSelectScrollView straight away.
     */
    public SpecLayout init() {
        initListeners();
        return this;
    }

    protected void initListeners() {
        // Minus does nothing on empty text or at 1, so the quantity never drops below 1; for
        // example, 3 becomes 2 and then the buttons are re-evaluated.
        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantityStr = mQuantity.getText().toString();
                if (TextUtils.isEmpty(quantityStr)) {
                    return;
                }

                int quantity = Integer.parseInt(quantityStr);

                if (quantity <= 1) {
                    return;
                }

                quantity = quantity - 1;
                mQuantity.setText(String.valueOf(quantity));

                updateQuantityOperator(quantity);
            }
        });
        // Plus needs a selected SKU and stops at its stock. With stock 5, a quantity of 5 stays 5,
        // while 4 becomes 5 and disables the plus button.
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantityStr = mQuantity.getText().toString();
                if (TextUtils.isEmpty(quantityStr) || mSelectedSku == null) {
                    return;
                }

                int quantity = Integer.parseInt(quantityStr);

                if (quantity >= mSelectedSku.getStockQuantity()) {
                    return;
                }

                quantity = quantity + 1;

                mQuantity.setText(String.valueOf(quantity));

                updateQuantityOperator(quantity);
            }
        });

        // A full selection refreshes the display from that SKU, and a cleared attribute falls back
        // to SPU data; selecting a single attribute needs no action here.
        mSkuSelectScrollView.setListener(new OnSkuListener() {

            @Override
            public void onSkuSelected(Sku sku, int i) {
                // The selection is stored first because setSkuInfo and updateQuantityOperator both
                // read mSelectedSku.
                mSelectedSku = sku;

                setSkuInfo();

                String quantityStr = mQuantity.getText().toString();

                if (!TextUtils.isEmpty(quantityStr)) {
                    int quantity = Integer.parseInt(quantityStr);
                    updateQuantityOperator(quantity);
                } else {
                    // An empty quantity field counts as 0, which with a selected SKU disables
                    // minus and enables plus.
                    updateQuantityOperator(0);
                }

                // Asks the server which bottom buttons this SKU needs; the answer is dropped if
                // another SKU has been chosen by then.
                requestSkuCustomInfo(mSelectedSku);
            }

            @Override
            public void onSelect(SkuAttribute attr, int position) {

            }

            @Override
            public void onUnselected(SkuAttribute attr, int position) {
                attr.getSpecName();

                // With no selection, updateQuantityOperator disables both quantity buttons and the
                // confirm buttons show the unselected-attribute hint.
                mSelectedSku = null;

                setDefaultProductInfo();

                String quantityStr = mQuantity.getText().toString();

                if (!TextUtils.isEmpty(quantityStr)) {
                    int quantity = Integer.parseInt(quantityStr);
                    updateQuantityOperator(quantity);
                } else {
                    updateQuantityOperator(0);
                }

                if (mResponseGoodsEntity != null) {
                    // customizeType 1 (the page stores 0 as 1) is an ordinary product and 2 a
                    // customised one; any other value, or no entity, leaves only a sold-out text
                    // in the container, if one is there.
                    if (mResponseGoodsEntity.customizeType == 1) { // 普通商品
                        setAddToBag();
                    } else if (mResponseGoodsEntity.customizeType == 2) {
                        setCustomize();
                    } else {
                        clearBtnContainer();
                    }
                } else {
                    clearBtnContainer();
                }
            }
        });
    }

    /**
     * The order of checks matters. No SKU disables both buttons; otherwise quantity <= 1 is tested
     * before the stock limit, so at 1 plus stays enabled even when stock is 1, and the plus
     * handler's own stock check then refuses the increase. With stock 10: 1 gives minus off and
     * plus on, 10 gives minus on and plus off, 4 enables both.
     */
    private void updateQuantityOperator(int quantity) {
        if (mSelectedSku == null) {
            mSub.setEnabled(false);
            mAdd.setEnabled(false);
            return;
        }
        if (quantity <= 1) {
            mSub.setEnabled(false);
            mAdd.setEnabled(true);
        } else if (quantity >= mSelectedSku.getStockQuantity()) {
            mSub.setEnabled(true);
            mAdd.setEnabled(false);
        } else {
            mSub.setEnabled(true);
            mAdd.setEnabled(true);
        }
    }

    /**
     * Spec position counter for sortSku. It is a field because the closure there cannot change a
     * local, and it is reset to 0 at the start of each sort.
     */
    int index = 0;
    GoodsDetailActivity goodsDetailActivity;
    LayoutGoodsDetailHeaderParentBinding mHeaderParentBinding;
    /**
     * Kept so setBannerImage can unregister the previous callback before adding a new one;
     * otherwise each refresh would stack another callback on the pager.
     */
    private ViewPager2.OnPageChangeCallback mBannerPageChangeCallback;

    /**
     * Only stores the activity and header binding; every other view comes through the setters.
     */
    public SpecLayout(GoodsDetailActivity traditionalActivity, LayoutGoodsDetailHeaderParentBinding headerParentBinding) {
        goodsDetailActivity = traditionalActivity;
        mHeaderParentBinding = headerParentBinding;
    }

    /**
     * 设置顶部图片
     */
    private void setBannerImage(Sku sku) {
        List<GoodsPicsEntity> images = null;
        List<GoodsVideoEntity> videos = null;

        List<BannerEntity> bannerEntities = new ArrayList<>();

        // A selected SKU supplies its own pictures and videos; with null, the SPU's lists from
        // mResponseGoodsEntity are used.
        if (sku != null) {
            images = sku.skuPics;
        } else {
            images = mResponseGoodsEntity.pics;
        }

        if (sku != null) {
            videos = sku.mainVideos;
        } else {
            videos = mResponseGoodsEntity.mainVideos;
        }

        if (CollectionUtils.isNotEmpty(images)) {
            for (int i = 0; i < images.size(); i++) {
                bannerEntities.add(new BannerEntity(images.get(i)));
            }
        }

        // Only the first video is used. With more than one picture it goes before the last
        // picture, so pictures [a, b, c] give [a, b, video, c]; with zero or one picture it is
        // appended, so [a] gives [a, video].
        if (CollectionUtils.isNotEmpty(videos)) {
            if (CollectionUtils.size(bannerEntities) > 1) {
                bannerEntities.add(CollectionUtils.size(bannerEntities) - 1, new BannerEntity(videos.get(0)));
            } else {
                bannerEntities.add(new BannerEntity(videos.get(0)));
            }
        }

        // The number indicator is sized to the page count, including the video page.
        IndicatorConfig indicatorConfig = mHeaderParentBinding.numberIndicator.getIndicatorConfig();
        indicatorConfig.setAttachToBanner(true);
        indicatorConfig.setIndicatorSize(bannerEntities.size());


        // A new adapter replaces the activity's adapter on every call. Its fragments read entries
        // from this call's bannerEntities list, each passed as a Parcelable under the key
        // "BannerEntity".
        goodsDetailActivity.mBaseDiffPagerAdapter = new BaseDiffPagerAdapter<BannerEntity>(goodsDetailActivity) {

            @Override
            public Fragment createFragment(int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("BannerEntity", bannerEntities.get(position));
                VideoImageFragment videoImageFragment = new VideoImageFragment();
                videoImageFragment.setArguments(bundle);
                return videoImageFragment;
            }
        };

        mHeaderParentBinding.bannerViewPager2.setAdapter(goodsDetailActivity.mBaseDiffPagerAdapter);

        if (mBannerPageChangeCallback != null) {
            mHeaderParentBinding.bannerViewPager2.unregisterOnPageChangeCallback(mBannerPageChangeCallback);
        }
        mBannerPageChangeCallback = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                mHeaderParentBinding.numberIndicator.onPageSelected(pos);

            }
        };
        mHeaderParentBinding.bannerViewPager2.registerOnPageChangeCallback(mBannerPageChangeCallback);

        // Keeps every page alive off screen by using the page count as the limit. ViewPager2
        // rejects a limit of 0, so an empty list uses the default instead.
        mHeaderParentBinding.bannerViewPager2.setOffscreenPageLimit(bannerEntities.isEmpty() ? ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT : bannerEntities.size());

        // Data is set only after the adapter is attached and the page callback is registered.
        goodsDetailActivity.mBaseDiffPagerAdapter.setNewData(bannerEntities);

    }


    /**
     * Chooses the starting SKU and quantity. With a non-empty skuId, the first SKU is the fallback
     * and the first SKU with that id and stock above zero wins; with an empty id the first SKU is
     * used. mProduct.getSkus() must hold at least one SKU.
     */
    private void setData(Product product, String skuId, int quantity) {

        mProduct = product;

        Sku selected = null;

        // skuid 不为空则根据skuid查找并指定选择
        if (!StringUtils.isEmpty(skuId)) {
            List<Sku> skus = mProduct.getSkus();
            selected = skus.get(0);

            for (int i = 0; i < skus.size(); i++) {
                Sku sku = skus.get(i);
                if (StringUtils.equals(sku.getId(), skuId) && sku.getStockQuantity() > 0) {
                    selected = sku;
                    break;
                }
            }
        }

        if (selected != null) {
            updateSkuData(selected);
        } else {
            updateSkuData(mProduct.getSkus().get(0));
        }

        // Clamps the quantity to 1..stock of the selected SKU: 0 becomes 1, and 7 with stock 3
        // becomes 3. With no selected SKU, only the lower bound applies.
        if (quantity <= 1) {
            quantity = 1;
        } else if (mSelectedSku != null && quantity >= mSelectedSku.getStockQuantity()) {
            quantity = mSelectedSku.getStockQuantity();
        }

        mQuantity.setText(quantity + "");

        updateQuantityOperator(quantity);
    }

    /**
     * Maps spec names to property values from the response, in the map's iteration order. sortSku
     * reorders each SKU's specs to this order, and the scroll view builds its rows from it.
     */
    private LinkedHashMap<String, List<PropertyResultEntity>> mPropertyResult;


    /**
     * The scroll view is rebuilt first. The given SKU is then selected only if it has stock;
     * otherwise the SPU-level info is shown and mSelectedSku is left as it was.
     */
    private void updateSkuData(Sku defSelectedSku) {

        // sku规格
        mSkuSelectScrollView.setSkuList(mProduct.getSkus(), mPropertyResult);

        if (defSelectedSku.getStockQuantity() > 0) {
            mSelectedSku = defSelectedSku;
            mSkuSelectScrollView.setSelectedSku(defSelectedSku);
            setSkuInfo();
        } else {
            // 设置展示SPU数据
            setDefaultProductInfo();
        }

    }

    /**
     * Shows SPU-level data from mProduct and mResponseGoodsEntity, following the same steps as
     * setSkuInfo.
     */
    private void setDefaultProductInfo() {

        productName.setText(mProduct.getProductName());

        setBannerImage(null);

        discount.setText("-" + BigDecimalUtils.stripTrailingZeros(mProduct.discountRate) + "%");
        // The discount badge is visible only for a rate above zero.
        discount.setVisibility(mProduct.discountRate > 0 ? View.VISIBLE : View.GONE);

        // Original-price visibility is decided from the raw strings, before empty prices are
        // replaced with "0" below. The compare is then repeated on the filled values to pick the
        // sale price colour.
        boolean hasOrgPrice = BigDecimalUtils.compare(mProduct.orgPrice, mProduct.salePrice);
        orgPrice.setVisibility(hasOrgPrice ? View.VISIBLE : View.GONE);
        orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        orgPrice.setText(PubUtils.addCurrency(mProduct.getDisplayOrgPrice()));

        if (StringUtils.isEmpty(mProduct.salePrice)) {
            mProduct.salePrice = "0";
        }

        if (StringUtils.isEmpty(mProduct.orgPrice)) {
            mProduct.orgPrice = "0";
        }

        hasOrgPrice = BigDecimalUtils.compare(mProduct.orgPrice, mProduct.salePrice);
        mSalePrice.setText(PubUtils.addCurrency(mProduct.getDisplaySalePrice()));
        // The sale price is drawn in c_ec4e25 when the compare reports true, otherwise in
        // c_333333.
        mSalePrice.setTextColor(ColorUtils.getColor(hasOrgPrice ? R.color.c_ec4e25 : R.color.c_333333));

        if (StringUtils.isEmpty(mProduct.description)) {
            mHeaderParentBinding.descriptionParent.setVisibility(View.GONE);
        } else {
            mHeaderParentBinding.descriptionParent.setVisibility(View.VISIBLE);
            // The description is HTML. With compact mode and the paragraph line-break flag,
            // paragraphs are separated by a single line break.
            mHeaderParentBinding.description.setText(Html.fromHtml(mProduct.description, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_MODE_COMPACT));
        }

        // Props, product code and category come from the response entity, not from mProduct.
        setProductProperty(mResponseGoodsEntity.props, mResponseGoodsEntity.productCode, mResponseGoodsEntity.backCat); //设置商品属性

        setProductSkuProperties(mResponseGoodsEntity.soldOut,
                mResponseGoodsEntity.productLabel,
                mResponseGoodsEntity.productName,
                mResponseGoodsEntity.activityLabel,
                mResponseGoodsEntity.vipService);
    }


    /**
     * Same steps as setDefaultProductInfo but from mSelectedSku, which must be non-null. The SKU's
     * banner, prices, description, properties and labels replace the SPU ones.
     */
    private void setSkuInfo() {

        productName.setText(mSelectedSku.productName);

        setBannerImage(mSelectedSku);

        discount.setText("-" + BigDecimalUtils.stripTrailingZeros(mSelectedSku.discountRate) + "%");
        discount.setVisibility(mSelectedSku.discountRate > 0 ? View.VISIBLE : View.GONE);

        boolean hasOrgPrice = BigDecimalUtils.compare(mSelectedSku.orgPrice, mSelectedSku.salePrice);
        orgPrice.setVisibility(hasOrgPrice ? View.VISIBLE : View.GONE);
        orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        orgPrice.setText(PubUtils.addCurrency(mSelectedSku.displayOrgPrice));

        // Empty SKU prices are written back as "0" on the SKU object itself, so later calls see
        // the filled value.
        if (StringUtils.isEmpty(mSelectedSku.salePrice)) {
            mSelectedSku.salePrice = "0";
        }

        if (StringUtils.isEmpty(mSelectedSku.orgPrice)) {
            mSelectedSku.orgPrice = "0";
        }

        hasOrgPrice = BigDecimalUtils.compare(mSelectedSku.orgPrice, mSelectedSku.salePrice);
        mSalePrice.setText(PubUtils.addCurrency(mSelectedSku.displaySalePrice));
        mSalePrice.setTextColor(ColorUtils.getColor(hasOrgPrice ? R.color.c_ec4e25 : R.color.c_333333));


        if (StringUtils.isEmpty(mSelectedSku.description)) {
            mHeaderParentBinding.descriptionParent.setVisibility(View.GONE);
        } else {
            mHeaderParentBinding.descriptionParent.setVisibility(View.VISIBLE);
            mHeaderParentBinding.description.setText(Html.fromHtml(mSelectedSku.description, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_MODE_COMPACT));
        }

        setProductProperty(mSelectedSku.props, mSelectedSku.productCode, mSelectedSku.backCat); //设置商品属性

        setProductSkuProperties(mSelectedSku.soldOut,
                mSelectedSku.productLabels,
                mSelectedSku.productName,
                mSelectedSku.activityLabel,
                mSelectedSku.vipService);

    }

    /**
     * 设置商品可用标签
     */
    public void setProductSkuProperties(boolean soldOut, List<ProductLabelEntity> labelLabels, String productName, List<ActivityLabelEntity> activityLabel, ShoppingVipServiceEntity vipService) {
        // The sold-out label shows unless the product is on shelf and the given item is not sold
        // out. onShelf always comes from the response entity, even for a SKU.
        if (mResponseGoodsEntity.onShelf && !soldOut) {
            this.soldOut.setVisibility(View.GONE);
        } else {
            this.soldOut.setVisibility(View.VISIBLE);
        }

        // Only the first label is drawn, and its colours fall back to "#FFFFFF" unless the given
        // value starts with "#". The inflated label view is rendered to a bitmap and placed before
        // the name as an image span; a null first label leaves the name view unchanged.
        if (CollectionUtils.isNotEmpty(labelLabels)) {
            ProductLabelEntity labelEntity = labelLabels.get(0);
            if (labelEntity != null) {
                String bgColor = "#FFFFFF";
                if (!StringUtils.isEmpty(labelEntity.backgroundColor) && labelEntity.backgroundColor.startsWith("#")) {
                    bgColor = labelEntity.backgroundColor;
                }

                String color = "#FFFFFF";
                if (!StringUtils.isEmpty(labelEntity.color) && labelEntity.color.startsWith("#")) {
                    color = labelEntity.color;
                }

                LayoutDetailLabelBinding labelBinding = LayoutDetailLabelBinding.inflate(goodsDetailActivity.getLayoutInflater());
                labelBinding.productLabel.setText(labelEntity.name);
                labelBinding.productLabel.setTextColor(ColorUtils.string2Int(color));
                labelBinding.productLabel.setBackgroundColor(ColorUtils.string2Int(bgColor));
                Bitmap bitmap = ImageUtils.view2Bitmap(labelBinding.getRoot());
                SpanUtils.with(mHeaderParentBinding.goodsName).appendImage(bitmap).append(productName).create();
            }
        } else {
            mHeaderParentBinding.goodsName.setText(productName);
        }

        // Collects the tag text of every activity label; an empty list hides the tags section at
        // the end.
        List<String> tags = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(activityLabel)) {
            CollectionUtils.forAllDo(activityLabel, new CollectionUtils.Closure<ActivityLabelEntity>() {
                @Override
                public void execute(int i, ActivityLabelEntity activityLabelEntity) {
                    tags.add(activityLabelEntity.tagText);
                }
            });
        }

        mHeaderParentBinding.vipParent.setVisibility(vipService == null ? View.GONE : View.VISIBLE);

        // The VIP row shows the logo with 3 dp rounded corners, the VIP price with currency, and a
        // title ellipsized with a help icon.
        if (vipService != null) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(goodsDetailActivity, 3)));

            Glide.with(goodsDetailActivity)
                    .load(vipService.logo)
                    .apply(requestOptions)
                    .into(mHeaderParentBinding.vipService);

            mHeaderParentBinding.vipPrice.setText(PubUtils.addCurrency(vipService.displayVipPrice));
            TextEllipsizeSpanUtil.setEllipsizeSpan(mHeaderParentBinding.shoppingVipText, vipService.title, com.veltavia.goodsdetail.R.mipmap.ic_question_helper);
        }

        // The layout manager and adapter are replaced on each call. Any tag click calls the view
        // model's all-benefits handler, whichever tag was tapped.
        mHeaderParentBinding.labelRecyclerView.setLayoutManager(new FlexboxLayoutManager(goodsDetailActivity));
        mHeaderParentBinding.labelRecyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(com.veltavia.goodsdetail.R.layout.layout_detail_tag_item, tags) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String s) {
                helper.setText(com.veltavia.goodsdetail.R.id.tags, s);
            }
        });

        ((BaseQuickAdapter<String, BaseViewHolder>) mHeaderParentBinding.labelRecyclerView.getAdapter()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                goodsDetailActivity.viewModel.onClickAllBenefits(view);
            }
        });

        mHeaderParentBinding.tagsParent.setVisibility(CollectionUtils.isNotEmpty(tags) ? View.VISIBLE : View.GONE);
    }

    /**
     * 商品属性
     *
     * @param props 商品属性
     */
    private void setProductProperty(@NonNull List<PropsEntity> props, String productCode, BackCatEntity backCatEntity) {

        // Copies the props so inserting the fixed rows does not change the entity's list. The
        // resulting order is product ID, brand, then category if present, then the given props.
        List<PropsEntity> newProps = new ArrayList<PropsEntity>(props);

        if (CollectionUtils.isEmpty(newProps)) {
            newProps = new ArrayList<>();
        }

        // 第一项位Product ID
        PropsEntity propsEntityId = new PropsEntity();
        propsEntityId.propName = StringUtils.getString(com.veltavia.goodsdetail.R.string.str_goods_detail_product_id);
        propsEntityId.propValue = new ArrayList<String>();
        propsEntityId.propValue.add(productCode);
        newProps.add(0, propsEntityId);

        // 第二项位品牌
        PropsEntity propsEntityBrand = new PropsEntity();
        propsEntityBrand.propName = StringUtils.getString(com.veltavia.goodsdetail.R.string.str_goods_detail_brand);
        propsEntityBrand.propValue = new ArrayList<String>();
        // The brand row always shows this fixed value.
        propsEntityBrand.propValue.add("YFN");
        newProps.add(1, propsEntityBrand);

        // 第三项位商品分类，即路径的最后一项
        if (backCatEntity != null && !TextUtils.isEmpty(backCatEntity.pullPathEn)) {
            PropsEntity propsEntityCategory = new PropsEntity();
            propsEntityCategory.propName = StringUtils.getString(com.veltavia.goodsdetail.R.string.str_goods_detail_category);
            propsEntityCategory.propValue = new ArrayList<String>();
            String[] paths = backCatEntity.pullPathEn.split("/");
            propsEntityCategory.propValue.add(paths[paths.length - 1]);
            newProps.add(2, propsEntityCategory);
        }

        mHeaderParentBinding.propertiesRecyclerView.setLayoutManager(new LinearLayoutManager(goodsDetailActivity));
        BaseQuickAdapter<PropsEntity, BaseViewHolder> baseQuickAdapter =
                new BaseQuickAdapter<PropsEntity, BaseViewHolder>(com.veltavia.goodsdetail.R.layout.layout_detail_props_item, newProps) {
                    // One builder is shared by all rows of this adapter, and convert resets it
                    // before each bind.
                    final StringBuilder stringBuilder = new StringBuilder();

                    @Override
                    protected void convert(@NonNull BaseViewHolder baseViewHolder, PropsEntity propsEntity) {
                        baseViewHolder.setText(com.veltavia.goodsdetail.R.id.name, propsEntity.propName);
                        stringBuilder.setLength(0);
                        // Joins values with ", ", so ["a", "b", "c"] gives "a, b, c", with no
                        // separator after the last.
                        CollectionUtils.forAllDo(propsEntity.propValue, new CollectionUtils.Closure<String>() {
                            @Override
                            public void execute(int i, String s) {
                                stringBuilder.append(s);

                                if (i < CollectionUtils.size(propsEntity.propValue) - 1) {
                                    stringBuilder.append(", ");
                                }
                            }
                        });
                        baseViewHolder.setText(com.veltavia.goodsdetail.R.id.value, stringBuilder.toString());

                        // Only the row at position 0, the product ID row, shows the copy button.
                        // It copies the shown value and confirms with a toast.
                        int adapterPosition = baseViewHolder.getAdapterPosition();

                        baseViewHolder.setGone(com.veltavia.goodsdetail.R.id.copy, adapterPosition != 0);

                        baseViewHolder.getView(com.veltavia.goodsdetail.R.id.copy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardUtils.copyText(((TextView) baseViewHolder.getView(com.veltavia.goodsdetail.R.id.value)).getText());
                                goodsDetailActivity.showToast(StringUtils.getString(com.veltavia.goodsdetail.R.string.str_share_copy_link_copied));
                            }
                        });

                    }
                };


        mHeaderParentBinding.propertiesRecyclerView.setAdapter(baseQuickAdapter);
    }


    /**
     * Puts each SKU's specs in the order of mPropertyResult's keys. For the key at position k, the
     * spec with that name is moved to index k in every SKU's spec list, and skipped when k is past
     * the end. For example, keys [Color, Size] turn specs [Size, Color] into [Color, Size]. The
     * lists are changed in place on the entity.
     */
    private void sortSku(ResponseGoodsEntity entity) {

        final List<GoodsSkusEntity> skus = entity.skus;
        index = 0;

        MapUtils.forAllDo(mPropertyResult, new MapUtils.Closure<String, List<PropertyResultEntity>>() {
            @Override
            public void execute(String key, List<PropertyResultEntity> propertyResultEntities) {

                for (int m = 0; m < skus.size(); m++) {
                    List<GoodsSkuSpecsEntity> goodsSkuSpecsEntities = skus.get(m).specs;

                    for (int n = 0; n < goodsSkuSpecsEntities.size(); n++) {
                        GoodsSkuSpecsEntity goodsSkuSpecsEntity = goodsSkuSpecsEntities.get(n);

                        if (goodsSkuSpecsEntity.specName.equals(key)) {

                            if (index >= goodsSkuSpecsEntities.size()) {
                                continue;
                            }

                            goodsSkuSpecsEntities.remove(goodsSkuSpecsEntity);

                            goodsSkuSpecsEntities.add(index, goodsSkuSpecsEntity);
                        }
                    }
                }

                index++;
            }
        });
    }

    /**
     * Stores the entity, then stops when it has no property map or no SKUs, leaving the display
     * untouched apart from mResponseGoodsEntity and mPropertyResult.
     */
    private void setData(ResponseGoodsEntity entity, Sku defSelectedSku, int quantity) {
        mResponseGoodsEntity = entity;

        mPropertyResult = entity.propertyResult;
        if (MapUtils.isEmpty(mPropertyResult) || CollectionUtils.isEmpty(entity.skus)) {
            return;
        }

        // Specs are sorted before toSkus() builds the Sku objects, so those follow the
        // property-map order.
        sortSku(entity);

        Product product = new Product();
        product.setId(entity.id);

        if (CollectionUtils.isNotEmpty(entity.pics)) {
            product.setMainImage(entity.pics.get(0).url);
        }

        product.setProductName(entity.productName);
        product.setDisplayOrgPrice(entity.displayOrgPrice);
        product.setDisplaySalePrice(entity.displaySalePrice);
        product.discountRate = entity.discountRate;

        // An empty sale count is stored back as "0" so the parse below gets a number.
        if (StringUtils.isEmpty(entity.saleCount)) {
            entity.saleCount = "0";
        }
        product.description = entity.description;

        product.setSaleQuantity(Integer.parseInt(entity.saleCount));

        // SPU stock is set to the largest int, so it never limits anything read from mProduct.
        product.setStockQuantity(Integer.MAX_VALUE);
        product.salePrice = entity.salePrice;
        product.orgPrice = entity.orgPrice;

        product.setSkus(entity.toSkus());

        // 优先选择skuid对应的SKU
        String defSkuId = "";
        // Only the id of the passed SKU is used; the matching SKU is looked up in the newly built
        // list.
        if (defSelectedSku != null) {
            defSkuId = defSelectedSku.getId();
        }

        setData(product, defSkuId, quantity);

        // The button layout is requested only when a SKU ended up selected.
        if (mSelectedSku != null) {
            requestSkuCustomInfo(mSelectedSku);
        }
    }


    public SpecLayout setSelectedListener(ISelectedListener selectedListener) {
        mSelectedListener = selectedListener;
        return this;
    }


    /**
     * Shortcut with no preferred SKU and a quantity of 1.
     */
    public SpecLayout setSkuData(ResponseGoodsEntity entity) {
        setSkuData(entity, null, 1);
        return this;
    }

    /**
     * An entity without a property map is treated as incomplete: the full detail is fetched by
     * spuId, and setData runs with the fetched entity when it arrives. Otherwise setData runs
     * right away.
     */
    public SpecLayout setSkuData(ResponseGoodsEntity entity, Sku defSelectedSku, int quantity) {
        if (MapUtils.isEmpty(entity.propertyResult)) {
            requestDetail(entity, defSelectedSku, quantity);
            return this;
        }

        setData(entity,defSelectedSku,quantity);

        return this;
    }

    /**
     * Shows the top activity's dialog while the request runs and dismisses it on success or
     * failure; on failure nothing else changes. Results arrive on the main thread.
     */
    private void requestDetail(final ResponseGoodsEntity entity, final Sku defSelectedSku, final int quantity) {
        // The top activity is read once, at call time, and cast to BaseActivity; every callback
        // uses that same instance.
        final BaseActivity topActivity = (BaseActivity) ActivityUtils.getTopActivity();

        Map<String, String> map = new HashMap<>();
        map.put("id", entity.spuId);

        CoreApis.INSTANCE.requestGoodsDetail(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ResponseGoodsEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (topActivity != null) {
                            topActivity.showDialog(true);
                        }
                    }

            @Override
            public void onSuccess(ResponseGoodsEntity entity) {
                if (topActivity != null) {
                    topActivity.dismissDialog();
                }

                // Uses the fetched entity, not the one passed in; defSelectedSku and quantity are
                // carried through.
                SpecLayout.this.setData(entity, defSelectedSku, quantity);
            }


            @Override
            public void onFailed(int code, String msg) {
                if (topActivity != null) {
                    topActivity.dismissDialog();
                }
            }
        });
    }

    /**
     * 获取自定义信息
     *
     * @param sku sku
     */
    private void requestSkuCustomInfo(Sku sku) {
        // Needs mProduct for the spuId, so it does nothing before the first complete setData.
        if (mProduct == null) return;

        final BaseActivity topActivity = (BaseActivity) ActivityUtils.getTopActivity();

        Map<String, String> map = new HashMap<>(2);
        map.put("spuId", mProduct.getId());
        map.put("skuId", sku.getId());

        CoreApis.INSTANCE.requestCustomizeType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (topActivity != null) {
                            topActivity.showDialog(false);
                        }
                    }

                    @Override
                    public void onSuccess(String resultCustomizeType) {
                        if (topActivity != null) {
                            topActivity.dismissDialog();
                        }
                        // Compares by reference with the current selection. A response for a SKU
                        // that is no longer selected, or after the selection was cleared, is
                        // dropped so it cannot replace newer buttons.
                        if (sku != mSelectedSku) {
                            return;
                        }

                        // "1" gives add-to-bag, "2" customize only, and "3" both; any other value,
                        // including null, shows the error button.
                        if (StringUtils.equals(resultCustomizeType, "1")) {
                            setAddToBag(); // 普通商品
                        } else if (StringUtils.equals(resultCustomizeType, "2")) {
                            setCustomize();
                        } else if (StringUtils.equals(resultCustomizeType, "3")) {
                            setMiddleCustomize();
                        } else {
                            setErrorBtn();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (topActivity != null) {
                            topActivity.dismissDialog();
                        }
                        if (sku != mSelectedSku) {
                            return;
                        }
                        // A failed request shows the error button, whose refresh retries for the
                        // current selection.
                        setErrorBtn();
                    }
                });
    }


    /**
     * With no SKU selected, a click shows a hint naming the first unselected attribute. Otherwise
     * it forwards the SKU and quantity to the listener only when 0 < quantity <= stock.
     */
    private void setConfirmClickListener(TextView addToBagBtn) {
        addToBagBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedSku == null) {
                    AppUtils.show(StringUtils.format(StringUtils.getString(com.veltavia.coreres.R.string.str_spec_dialog_unselect_attr), mSkuSelectScrollView.getFirstUnelectedAttributeName()));
                    return;
                }
                String quantityStr = mQuantity.getText().toString();

                if (TextUtils.isEmpty(quantityStr)) {
                    return;
                }

                int quantity = Integer.parseInt(quantityStr);

                if (mSelectedListener != null && quantity > 0 && quantity <= mSelectedSku.getStockQuantity()) {
                    mSelectedListener.onSelected(mSelectedSku, quantity);
                }
            }
        });
    }

    /**
     * The click opens a custom page whose URL is built from mHostH5Custom with the sku and spu ids
     * and isVipService=false; it requires both mProduct and mSelectedSku.
     */
    private void setCustomizeClickListener(TextView customizeBtn) {
        customizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProduct == null || mSelectedSku == null) {
                    AppUtils.show(StringUtils.format(StringUtils.getString(com.veltavia.coreres.R.string.str_spec_dialog_unselect_attr), mSkuSelectScrollView.getFirstUnelectedAttributeName()));
                    return;
                }

                Activity activity = ActivityUtils.getTopActivity();

                CustomizedParams customizedParams = new CustomizedParams();
                customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + mSelectedSku.getId() + "&spu="
                        + mProduct.getId() + "&isVipService=false";

                GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, customizedParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        });
    }

    /**
     * 设置自定义
     */
    private void setCustomize() {
        if (goodsDetailActivity == null) {
            return;
        }

        // Old buttons are removed first so only this layout sits in the container.
        clearBtnContainer();

        View view = LayoutInflater.from(goodsDetailActivity).inflate(R.layout.layout_single_customize, null, false);
        mBottomBtnContainer.addView(view);

        TextView customizeBtn = view.findViewById(R.id.customize);
        setCustomizeClickListener(customizeBtn);
    }

    /**
     * 添加购物袋
     */
    private void setAddToBag() {
        if (goodsDetailActivity == null) {
            return;
        }

        clearBtnContainer();

        View view = LayoutInflater.from(goodsDetailActivity).inflate(R.layout.layout_add_to_bag, null, false);
        mBottomBtnContainer.addView(view);


        TextView addToBagBtn = view.findViewById(R.id.addToBag);
        setConfirmClickListener(addToBagBtn);
    }


    /**
     * 清除按钮容器中的按钮
     */
    private void clearBtnContainer() {
        // Walks the children from last to first so removing one does not shift those still to
        // visit. Any TextView whose text equals the sold-out string stays, and every other child
        // is removed.
        String soldOut = goodsDetailActivity.getString(R.string.str_sold_out);

        for (int i = mBottomBtnContainer.getChildCount() - 1; i >= 0; i--) {
            View view = mBottomBtnContainer.getChildAt(i);

            if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString();
                if (soldOut.equals(text)) {
                    continue;
                }
            }

            mBottomBtnContainer.removeView(view);
        }
    }

    /**
     * 中间定制按钮
     */
    private void setMiddleCustomize() {
        // Layout with both an add-to-bag and a customize button, used for type "3".
        if (goodsDetailActivity == null) {
            return;
        }

        clearBtnContainer();

        View view = LayoutInflater.from(goodsDetailActivity).inflate(R.layout.layout_middle_customize, null, false);
        mBottomBtnContainer.addView(view);

        TextView addToBagBtn = view.findViewById(R.id.addToBag);
        setConfirmClickListener(addToBagBtn);

        TextView customizeBtn = view.findViewById(R.id.customize);
        setCustomizeClickListener(customizeBtn);
    }

    /**
     * Error layout. Its refresh button re-requests the customize type for whichever SKU is
     * selected when tapped, and does nothing when none is.
     */
    private void setErrorBtn() {
        if (goodsDetailActivity == null) {
            return;
        }
        clearBtnContainer();
        View view = LayoutInflater.from(goodsDetailActivity).inflate(R.layout.layout_spec_btn_error, null, false);
        mBottomBtnContainer.addView(view);
        TextView refreshBtn = view.findViewById(R.id.refresh);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedSku != null) {
                    requestSkuCustomInfo(mSelectedSku);
                }
            }
        });
    }
}
