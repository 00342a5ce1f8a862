/*
 * A bottom-sheet dialog that lets the user pick one SKU of a product and a quantity, then confirm
 * it or open a customization page. Callers pass a goods entity through setSkuData, setBagSkuData
 * or setBundlingData. If the entity has no spec-property map, the full detail is fetched first.
 * setData then reorders the specs, builds a Product, picks a default SKU, fills in the name,
 * banner and prices, clamps the quantity and shows the dialog. The selected SKU, held in
 * mSelectedSku, drives the quantity buttons. A server call for the SKU's customization type
 * decides which bottom buttons are inflated. Selection changes reported by the SKU scroll view
 * update the same state.
 */
package com.veltavia.goodsdetail.redetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.internal.ContextUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.utils.AppUtils;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.GoodsSkuSpecsEntity;
import com.veltavia.coreres.http.entitynew.GoodsSkusEntity;
import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;
import com.veltavia.coreres.http.entitynew.PropertyResultEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.bean.Product;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;
import com.veltavia.coreres.widgets.spec.review.SkuScrollView;
import com.veltavia.coreres.widgets.spec.view.OnSkuListener;
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter;
import com.veltavia.goodsdetail.redetail.entity.BannerEntity;
import com.veltavia.goodsdetail.redetail.fragment.VideoImageFragment;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * mSelectedSku is null whenever no complete SKU is chosen. In that state both quantity buttons are
 * disabled and confirm or customize shows a hint instead of acting.
 */
public class SpecDialog2 extends BaseDialog {
    private ImageView mClose;
    private ImageView mSub;
    private TextView mQuantity;
    private ImageView mAdd;
    private TextView mSalePrice;
    /**
     * Set only by setBagSkuData. It makes the add-to-bag button use the confirm label.
     */
    private boolean mIsFromBag = false;
    /**
     * Set only by setBundlingData. It disables the quantity buttons, keeps the dialog open after
     * confirm or customize, and appends customtype=3 to the customization URL.
     */
    private boolean mIsFromBundling = false;
    private TextView orgPrice;
    private TextView discount;
    private TextView productName;
    private ViewPager2 bannerViewPager2;

    /**
     * Passed as the isVipService query value when the customization URL is built.
     */
    public boolean mSelectShoppingVipService = false;

    private ResponseGoodsEntity mResponseGoodsEntity;
    private Product mProduct;
    /**
     * Position counter used by sortSku. It is a field because the anonymous closure there cannot
     * reassign a local, and it is reset to 0 at the start of each sort.
     */
    int index = 0;
    /**
     * Maps each spec name to its values. Its key order sets the order sortSku gives each SKU's
     * spec list.
     */
    private LinkedHashMap<String, List<PropertyResultEntity>> mPropertyResult;
    private FrameLayout mBottomBtnContainer;
    private SkuScrollView mSkuSelectScrollView;

    private Sku mSelectedSku;
    private ISelectedListener mSelectedListener;

    public SpecDialog2(Context context) {
        // Opens with the bottom-dialog style and the spec layout. The views are looked up later in
        // initViews.
        super(context, R.style.BottomDialog, R.layout.layout_spec_dialog2);
    }

    @Override
    protected void initViews() {
        View viewMore = findViewById(R.id.viewmore);
        Activity activity = ContextUtils.getActivity(getContext());

        // Inside GoodsDetailActivity the "view more" entry is hidden. Elsewhere it is shown, and
        // clicking it only dismisses the dialog.
        if (activity instanceof GoodsDetailActivity) {
            viewMore.setVisibility(View.GONE);
        } else {
            viewMore.setVisibility(View.VISIBLE);
        }
        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        productName = findViewById(R.id.productName);
        bannerViewPager2 = findViewById(R.id.viewPager);
        mSalePrice = findViewById(R.id.salePrice);
        orgPrice = findViewById(R.id.orgPrice);
        discount = findViewById(R.id.discount);
        mClose = findViewById(R.id.close);
        mSkuSelectScrollView = findViewById(R.id.skuSelectScrollView);
        mSub = findViewById(R.id.sub);
        mQuantity = findViewById(R.id.quantity);
        mAdd = findViewById(R.id.add);
        mBottomBtnContainer = findViewById(R.id.bottomBtnContainer);

        // Anchors the dialog to the bottom at full width, with the height following its content.
        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String quantity = mQuantity.getText().toString();
                // Decrements with a floor of 1. For example, 3 becomes 2, and at 1 the click does
                // nothing. No SKU is needed here because updateQuantityOperator already disables
                // the button when none is selected.
                if (TextUtils.isEmpty(quantity)) return;
                int num = Integer.parseInt(quantity);
                if (num > 1) {
                    int result = num - 1;
                    mQuantity.setText(String.valueOf(result));
                    updateQuantityOperator(result);
                }
            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String quantity = mQuantity.getText().toString();
                // Increments only up to the selected SKU's stock. With stock 5, quantity 4 becomes
                // 5, and a further click leaves it at 5.
                if (TextUtils.isEmpty(quantity) || mSelectedSku == null) return;
                int num = Integer.parseInt(quantity);
                if (num < mSelectedSku.getStockQuantity()) {
                    int result = num + 1;
                    mQuantity.setText(String.valueOf(result));
                    updateQuantityOperator(result);
                }
            }
        });
        mSkuSelectScrollView.setListener(new OnSkuListener() {
            @Override
            public void onSelect(SkuAttribute skuAttribute, int selectedPosition) {

            }

            @Override
            public void onUnselected(SkuAttribute skuAttribute, int unselectedPosition) {
                // Deselecting an attribute drops the SKU selection, so the header falls back to
                // product-level name, banner and prices.
                skuAttribute.getSpecName();
                mSelectedSku = null;
                setDefaultProductInfo();

                // mSelectedSku is now null, so this call disables both quantity buttons whatever
                // the number is.
                String quantity = mQuantity.getText().toString();
                if (!TextUtils.isEmpty(quantity)) {
                    int num = Integer.parseInt(quantity);
                    updateQuantityOperator(num);
                } else {
                    updateQuantityOperator(0);
                }
                // Rebuilds the bottom buttons from the entity's customizeType: 2 gives add-to-bag,
                // 1 gives customize-only, and any other value or a missing entity leaves the
                // container empty.
                if (mResponseGoodsEntity != null) {
                    if (mResponseGoodsEntity.customizeType == 2) {
                        setAddToBag();
                    } else if (mResponseGoodsEntity.customizeType == 1) {
                        setCustomize();
                    } else {
                        mBottomBtnContainer.removeAllViews();
                    }
                } else {
                    mBottomBtnContainer.removeAllViews();
                }
            }

            @Override
            public void onSkuSelected(Sku skuInfo, int selectedPosition) {
                // A full SKU is chosen. The header switches to SKU data, the quantity buttons are
                // re-evaluated against its stock, and the server is asked which bottom buttons
                // this SKU allows.
                mSelectedSku = skuInfo;
                setSkuInfo();
                String quantity = mQuantity.getText().toString();
                if (!TextUtils.isEmpty(quantity)) {
                    int num = Integer.parseInt(quantity);
                    updateQuantityOperator(num);
                } else {
                    updateQuantityOperator(0);
                }
                requestSkuCustomInfo(mSelectedSku);
            }
        });
    }

    /**
     * Enables the minus and plus buttons from the quantity and stock. With stock 3: at 1 only plus
     * is on, at 3 only minus is on, at 2 both are on. The num <= 1 branch is checked first, so
     * stock 1 with quantity 1 leaves plus enabled, but the plus handler then refuses because 1 is
     * not below 1.
     */
    private void updateQuantityOperator(int num) {
        if (mSelectedSku == null || mIsFromBundling) {
            mSub.setEnabled(false);
            mAdd.setEnabled(false);
        } else {
            if (num <= 1) {
                mSub.setEnabled(false);
                mAdd.setEnabled(true);
            } else if (num >= mSelectedSku.getStockQuantity()) {
                mSub.setEnabled(true);
                mAdd.setEnabled(false);
            } else {
                mSub.setEnabled(true);
                mAdd.setEnabled(true);
            }
        }
    }

    /**
     * Builds the banner list from the SKU's pictures and videos, or from the goods entity's when
     * sku is null. The null case therefore needs mResponseGoodsEntity to be set.
     */
    private void setBannerImage(Sku sku) {
        List<GoodsPicsEntity> pics;
        List<GoodsVideoEntity> videoEntityList;
        List<BannerEntity> bannerEntities = new ArrayList<>();

        pics = sku != null ? sku.skuPics : mResponseGoodsEntity.pics;
        videoEntityList = sku != null ? sku.mainVideos : mResponseGoodsEntity.mainVideos;

        if (CollectionUtils.isNotEmpty(pics)) {
            for (int i = 0; i < pics.size(); i++) {
                BannerEntity bannerEntity = new BannerEntity(pics.get(i));
                bannerEntities.add(bannerEntity);
            }
        }

        if (CollectionUtils.isNotEmpty(videoEntityList))//只取一个视频，插入到最后一张图片之前
        {
            // For example, pictures [A, B, C] with a video V give [A, B, V, C]. A single picture
            // [A] gives [A, V], and no pictures gives [V].
            if (CollectionUtils.size(bannerEntities) > 1) {
                bannerEntities.add(CollectionUtils.size(bannerEntities) - 1, new BannerEntity(videoEntityList.get(0)));
            } else {
                bannerEntities.add(new BannerEntity(videoEntityList.get(0)));
            }
        }
        // The adapter is only built when the hosting activity is a FragmentActivity. Otherwise the
        // pager keeps its previous content.
        if (ContextUtils.getActivity(getContext()) instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) ContextUtils.getActivity(getContext());
            // Every call replaces the pager's adapter. Each page is a VideoImageFragment that gets
            // its BannerEntity through the arguments bundle.
            BaseDiffPagerAdapter bannerAdapter = new BaseDiffPagerAdapter<BannerEntity>(fragmentActivity) {
                @Override
                public Fragment createFragment(int position) {
                    Bundle args = new Bundle();
                    args.putParcelable("BannerEntity", bannerEntities.get(position));
                    VideoImageFragment videoImageFragment = new VideoImageFragment();
                    videoImageFragment.setArguments(args);
                    return videoImageFragment;
                }
            };
            bannerAdapter.pageWidthPerPage = 0.5f;

            bannerViewPager2.setAdapter(bannerAdapter);
            // ViewPager2 accepts only a limit of at least 1 (or its default constant), so an empty
            // banner list still passes 1.
            bannerViewPager2.setOffscreenPageLimit(Math.max(1, bannerEntities.size()));
            bannerAdapter.setNewData(bannerEntities);
        }
    }

    /**
     * Picks the default SKU: the first SKU, unless an id is given and a SKU with that id has stock
     * above 0. get(0) requires the product to have at least one SKU. An id that matches only an
     * out-of-stock SKU falls back to the first SKU.
     */
    private void setData(final Product product, String id, int defaultQuantity) {
        mProduct = product;

        Sku defaultSku = product.getSkus().get(0);
        if (!StringUtils.isEmpty(id)) {
            List<Sku> skuList = mProduct.getSkus();
            for (int i = 0; i < skuList.size(); i++) {
                Sku sku = skuList.get(i);
                if (StringUtils.equals(sku.getId(), id) && sku.getStockQuantity() > 0) {
                    defaultSku = sku;
                    break;
                }
            }
            updateSkuData(defaultSku);
        } else {
            updateSkuData(defaultSku);
        }

        // Clamps the starting quantity. For example, 0 becomes 1, and 8 with stock 5 becomes 5.
        // When no SKU got selected, only the lower bound of 1 applies.
        if (defaultQuantity <= 1) defaultQuantity = 1;
        else if (mSelectedSku != null && defaultQuantity >= mSelectedSku.getStockQuantity())
            defaultQuantity = mSelectedSku.getStockQuantity();
        mQuantity.setText(defaultQuantity + "");
        updateQuantityOperator(defaultQuantity);
    }

    private void updateSkuData(Sku defaultSku) {
        // The scroll view receives every SKU together with the property map, so it can build the
        // attribute rows.
        mSkuSelectScrollView.setSkuList(mProduct.getSkus(), mPropertyResult);
        // An out-of-stock default is not preselected. mSelectedSku is left unchanged, and the
        // header shows product-level info.
        if (defaultSku.getStockQuantity() > 0) {
            mSelectedSku = defaultSku;
            mSkuSelectScrollView.setSelectedSku(defaultSku);
            setSkuInfo();
        } else {
            setDefaultProductInfo();
        }
    }

    /**
     * Fills the header from the Product and the goods entity's banner media. It is used whenever
     * no SKU is selected.
     */
    private void setDefaultProductInfo() {
        productName.setText(mProduct.getProductName());
        setBannerImage(null);

        discount.setText("-" + BigDecimalUtils.stripTrailingZeros(mProduct.discountRate) + "%");
        // The discount label reads "-<rate>%", and it is only visible when the rate is positive.
        discount.setVisibility(mProduct.discountRate > 0 ? View.VISIBLE : View.GONE);
        orgPrice.setVisibility(BigDecimalUtils.compare(mProduct.orgPrice, mProduct.salePrice) ? View.VISIBLE : View.GONE);
        // setFlags replaces all paint flags with strike-through plus anti-alias, so the original
        // price is drawn crossed out.
        orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        orgPrice.setText(PubUtils.addCurrency(mProduct.getDisplayOrgPrice()));

        // Empty price strings are stored back as "0" on the Product itself, so the comparison
        // below always gets a numeric string.
        if (StringUtils.isEmpty(mProduct.salePrice)) {
            mProduct.salePrice = "0";
        }
        if (StringUtils.isEmpty(mProduct.orgPrice)) {
            mProduct.orgPrice = "0";
        }
        boolean mark = BigDecimalUtils.compare(mProduct.orgPrice, mProduct.salePrice);
        mSalePrice.setText(PubUtils.addCurrency(mProduct.getDisplaySalePrice()));
        // The same price comparison that controls the original-price visibility chooses between
        // the two text colour resources.
        mSalePrice.setTextColor(ColorUtils.getColor(mark ? R.color.c_ec4e25 : R.color.c_333333));
    }

    /**
     * Does the same as setDefaultProductInfo, but from mSelectedSku's fields. It must only be
     * called when mSelectedSku is non-null.
     */
    private void setSkuInfo() {
        productName.setText(mSelectedSku.productName);
        setBannerImage(mSelectedSku);

        discount.setText("-" + BigDecimalUtils.stripTrailingZeros(mSelectedSku.discountRate) + "%");
        discount.setVisibility(mSelectedSku.discountRate > 0 ? View.VISIBLE : View.GONE);
        orgPrice.setVisibility(BigDecimalUtils.compare(mSelectedSku.orgPrice, mSelectedSku.salePrice) ? View.VISIBLE : View.GONE);
        orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        orgPrice.setText(PubUtils.addCurrency(mSelectedSku.displayOrgPrice));
        if (StringUtils.isEmpty(mSelectedSku.salePrice)) {
            mSelectedSku.salePrice = "0";
        }
        if (StringUtils.isEmpty(mSelectedSku.orgPrice)) {
            mSelectedSku.orgPrice = "0";
        }
        boolean mark = BigDecimalUtils.compare(mSelectedSku.orgPrice, mSelectedSku.salePrice);
        mSalePrice.setText(PubUtils.addCurrency(mSelectedSku.displaySalePrice));
        mSalePrice.setTextColor(ColorUtils.getColor(mark ? R.color.c_ec4e25 : R.color.c_333333));
    }

    /**
     * Reorders each SKU's spec list in place so the spec names follow the key order of
     * mPropertyResult. For keys [Color, Size] and specs [Size, Color]: the Color key moves Color
     * to position 0, giving [Color, Size], and the Size key then moves Size to position 1, which
     * leaves [Color, Size].
     */
    private void sortSku(ResponseGoodsEntity result) {
        List<GoodsSkusEntity> skus = result.skus;
        index = 0;
        MapUtils.forAllDo(mPropertyResult, new MapUtils.Closure<String, List<PropertyResultEntity>>() {
            @Override
            public void execute(String s, List<PropertyResultEntity> entities) {
                for (int i = 0; i < skus.size(); i++) {
                    GoodsSkusEntity sku = skus.get(i);
                    List<GoodsSkuSpecsEntity> specs = sku.specs;
                    for (int j = 0; j < specs.size(); j++) {
                        GoodsSkuSpecsEntity spec = specs.get(j);
                        if (spec.specName.equals(s)) {
                            // Keeps the insertion position inside the list when a SKU has fewer
                            // specs than the map has keys.
                            if (index < specs.size()) {//下标不超过长度
                                specs.remove(spec);
                                specs.add(index, spec);
                            }
                        }
                    }
                }
                // Runs once per map key, so the position tracks the key order.
                index++;
            }
        });
    }

    /**
     * Does nothing visible unless the entity has both a non-empty property map and a non-empty SKU
     * list. In that case the dialog is never shown. The fields above are assigned before that
     * check.
     */
    private void setData(ResponseGoodsEntity result, Sku defaultSku, int defaultQuantity) {
        mResponseGoodsEntity = result;
        mPropertyResult = result.propertyResult;

        if (!MapUtils.isEmpty(mPropertyResult) && !CollectionUtils.isEmpty(result.skus)) {
            sortSku(result);
            Product product = new Product();
            product.setId(result.id);
            if (CollectionUtils.isNotEmpty(result.pics)) {
                product.setMainImage(result.pics.get(0).url);
            }
            product.setProductName(result.productName);
            product.setDisplayOrgPrice(result.displayOrgPrice);
            product.setDisplaySalePrice(result.displaySalePrice);
            product.discountRate = result.discountRate;
            // An empty sale count is stored as "0" first so that parseInt gets a number.
            if (StringUtils.isEmpty(result.saleCount)) {
                result.saleCount = "0";
            }
            product.setSaleQuantity(Integer.parseInt(result.saleCount));
            // The product itself has no stock limit. Stock limits come only from the individual
            // SKUs.
            product.setStockQuantity(Integer.MAX_VALUE);
            product.salePrice = result.salePrice;
            product.orgPrice = result.orgPrice;
            product.setSkus(result.toSkus());
            // An empty id means no preferred SKU, so setData falls back to the first SKU.
            setData(product, defaultSku != null ? defaultSku.getId() : "", defaultQuantity);

            // The customization type is only requested when a default SKU was selected. Otherwise
            // the bottom container stays as it was.
            if (mSelectedSku != null) {
                requestSkuCustomInfo(mSelectedSku);
            }
            // This is the only show() call in this code, so the dialog appears only after valid
            // data has been applied.
            show();
        }
    }

    public void setSelectedListener(ISelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    public void setSkuData(ResponseGoodsEntity result) {
        // Opens with no preferred SKU and a quantity of 1.
        setSkuData(result, null, 1);
    }

    public void setSkuData(ResponseGoodsEntity result, Sku defaultSku, int defaultQuantity) {
        // An entity without a spec-property map is incomplete, so the full detail is fetched by
        // spuId before the data is applied.
        if (MapUtils.isEmpty(result.propertyResult)) {
            requestDetail(result, defaultSku, defaultQuantity);
        } else {
            setData(result, defaultSku, defaultQuantity);
        }
    }

    public void setBagSkuData(ResponseGoodsEntity result, Sku defaultSku, int defaultQuantity) {
        // The flag is set before loading so the buttons inflated later pick up the confirm label.
        mIsFromBag = true;
        if (MapUtils.isEmpty(result.propertyResult)) {
            requestDetail(result, defaultSku, defaultQuantity);
        } else {
            setData(result, defaultSku, defaultQuantity);
        }
    }

    public void setBundlingData(ResponseGoodsEntity result, Sku defaultSku) {
        // Skips the detail fetch. The dialog therefore only appears if the entity already carries
        // a property map and SKUs.
        mIsFromBundling = true;
        setData(result, defaultSku, 1);
    }

    public void setSelectShoppingVipService(boolean selected) {
        this.mSelectShoppingVipService = selected;
    }

    /**
     * Fetches the goods detail on an IO thread and handles the result on the main thread. A
     * loading dialog is shown on the top activity, which is cast to BaseActivity. On success, the
     * fresh entity replaces the one passed in. On failure, only the loading dialog is hidden, so
     * the spec dialog is not shown.
     */
    private void requestDetail(ResponseGoodsEntity result, Sku defaultSku, int defaultQuantity) {
        final BaseActivity activity = (BaseActivity) ActivityUtils.getTopActivity();
        Map<String, String> idMap = new HashMap<>();
        idMap.put("id", result.spuId);
        CoreApis.INSTANCE.requestGoodsDetail(idMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (activity != null) {
                    activity.showDialog(true);
                }
            }

            @Override
            public void onSuccess(ResponseGoodsEntity result) {
                if (activity != null) {
                    activity.dismissDialog();
                }
                SpecDialog2.this.setData(result, defaultSku, defaultQuantity);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (activity != null) {
                    activity.dismissDialog();
                }
            }
        });
    }

    /**
     * Asks the server, for this spu and sku, which bottom buttons apply. "1" gives add-to-bag, "2"
     * gives customize only, "3" gives both, and any other reply or a failed request gives an error
     * row with a refresh button. Nothing is requested before mProduct is set.
     */
    private void requestSkuCustomInfo(Sku skuInfo) {
        if (mProduct == null) return;
        final BaseActivity activity = (BaseActivity) ActivityUtils.getTopActivity();
        Map<String, String> idMap = new HashMap<>();
        idMap.put("spuId", mProduct.getId());
        idMap.put("skuId", skuInfo.getId());
        CoreApis.INSTANCE.requestCustomizeType(idMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (activity != null) {
                            activity.showDialog(false);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (activity != null) {
                            activity.dismissDialog();
                        }
                        if (StringUtils.equals(result, "1")) {
                            setAddToBag();
                        } else if (StringUtils.equals(result, "2")) {
                            setCustomize();
                        } else if (StringUtils.equals(result, "3")) {
                            setMiddleCustomize();
                        } else {
                            setErrorBtn();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        if (activity != null) {
                            activity.dismissDialog();
                        }
                        setErrorBtn();
                    }
                });
    }

    private void setConfirmClickListener(TextView addToBag) {
        addToBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no complete SKU, a hint message names the first attribute that is not yet
                // selected, and no listener is called.
                if (mSelectedSku == null) {
                    Object[] param = new Object[1];
                    param[0] = mSkuSelectScrollView.getFirstUnelectedAttributeName();
                    AppUtils.show(StringUtils.format(StringUtils.getString(R.string.str_spec_dialog_unselect_attr), param));
                    return;
                }

                String quantity = mQuantity.getText().toString();
                if (TextUtils.isEmpty(quantity)) return;
                int num = Integer.parseInt(quantity);
                // The listener is called only for a quantity from 1 up to the SKU's stock, and
                // only if one is registered. In bundling mode the dialog stays open after
                // confirming.
                if (mSelectedListener != null && num > 0 && num <= mSelectedSku.getStockQuantity()) {
                    mSelectedListener.onSelected(mSelectedSku, num);
                    if (!mIsFromBundling) dismiss();
                }
            }
        });
    }

    private void setCustomizeClickListener(TextView customize) {
        customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProduct == null || mSelectedSku == null) {
                    Object[] param = new Object[1];
                    param[0] = mSkuSelectScrollView.getFirstUnelectedAttributeName();
                    AppUtils.show(StringUtils.format(StringUtils.getString(R.string.str_spec_dialog_unselect_attr), param));
                    return;
                }
                Activity currentActivity = ActivityUtils.getTopActivity();

                CustomizedParams params = new CustomizedParams();
                // The customization page URL carries the selected sku id, the product's spu id and
                // the VIP-service flag as query parameters.
                params.htmlUrl = ServerApi.mHostH5Custom
                        + "?sku=" + mSelectedSku.getId()
                        + "&spu=" + mProduct.getId()
                        + "&isVipService=" + mSelectShoppingVipService;
                if (mIsFromBundling) {
                    params.htmlUrl += "&customtype=3";
                }
                // Navigation goes through the goods-detail service with the current top activity.
                // The dialog closes only when navigation arrives, and not in bundling mode.
                GoodsDetailServiceProvider.INSTANCE.startCustomized(currentActivity, params, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (!mIsFromBundling) dismiss();
                    }
                });
            }
        });
    }

    private void setCustomize() {
        // Each button builder clears the container first, so only one button layout is shown at a
        // time.
        mBottomBtnContainer.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_customize, null, false);
        mBottomBtnContainer.addView(view);

        TextView customize = view.findViewById(R.id.customize);
        setCustomizeClickListener(customize);
    }

    private void setAddToBag() {
        mBottomBtnContainer.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_to_bag, null, false);
        mBottomBtnContainer.addView(view);

        TextView addToBag = view.findViewById(R.id.addToBag);
        // From the bag or from bundling, the button confirms the choice instead of adding to the
        // bag, so it gets the confirm label.
        if (mIsFromBag || mIsFromBundling)
            addToBag.setText(StringUtils.getString(R.string.str_spec_confirm));

        setConfirmClickListener(addToBag);
    }

    private void setMiddleCustomize() {
        mBottomBtnContainer.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_middle_customize, null, false);
        mBottomBtnContainer.addView(view);

        TextView addToBag = view.findViewById(R.id.addToBag);
        // Only the bag flag changes this label. Both buttons share the same confirm and customize
        // handlers as the single-button layouts.
        if (mIsFromBag) addToBag.setText(StringUtils.getString(R.string.str_spec_confirm));
        setConfirmClickListener(addToBag);

        TextView customize = view.findViewById(R.id.customize);
        setCustomizeClickListener(customize);
    }

    private void setErrorBtn() {
        // Shown after an unrecognised customization reply or a failed request.
        mBottomBtnContainer.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_spec_btn_error, null, false);
        mBottomBtnContainer.addView(view);

        TextView refresh = view.findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the customization-type request for the current SKU. It does nothing when
                // no SKU is selected.
                if (mSelectedSku != null) {
                    requestSkuCustomInfo(mSelectedSku);
                }
            }
        });
    }

    /**
     * Receives the chosen SKU and a quantity that setConfirmClickListener has already checked to
     * be from 1 up to that SKU's stock.
     */
    public interface ISelectedListener {
        void onSelected(Sku sku, int quantity);
    }
}
