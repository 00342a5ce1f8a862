/*
 * Runs a bottom-sheet dialog where the user picks a product SKU and quantity, then either hands
 * the choice to a listener or opens a customization page. Callers enter through setSkuData,
 * setBagSkuData or setBundlingData. When the goods entity has no property map, requestDetail
 * fetches the full goods detail first. The three-argument setData then reorders SKU specs, builds
 * a Product, preselects a SKU and shows the dialog. Each time a SKU becomes selected,
 * requestSkuCustomInfo asks the server for a type string that picks which bottom-button layout is
 * inflated into mBottomBtnContainer. mSelectedSku is shared by the quantity buttons, the header
 * price views and every bottom button, while the bag and bundling flags change button text,
 * quantity editing and dismissal.
 */
package com.veltavia.coreres.widgets.spec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.utils.AppUtils;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.GoodsSkuSpecsEntity;
import com.veltavia.coreres.http.entitynew.GoodsSkusEntity;
import com.veltavia.coreres.http.entitynew.PropertyResultEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.bean.Product;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;
import com.veltavia.coreres.widgets.spec.review.SkuScrollView;
import com.veltavia.coreres.widgets.spec.view.OnSkuListener;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpecDialog extends BaseDialog {

    private ImageView mClose;
    private SkuScrollView mSkuSelectScrollView;
    private ImageView mSub;
    private ImageView mAdd;
    private TextView mQuantity;
    private TextView mSalePrice;
    private TextView discount,orgPrice;
    private ImageView mProductPic;
    private TextView productName;
    private Product mProduct;
    /**
     * Null until an in-stock SKU is selected, and set back to null when the user unselects an
     * attribute; the add button, confirm button and customize button all check it before acting.
     */
    private Sku mSelectedSku;
    private ISelectedListener mSelectedListener;
    private FrameLayout mBottomBtnContainer;
    private ResponseGoodsEntity mResponseGoodsEntity;
    /**
     * Set to true by setBagSkuData and never cleared here; it makes the bottom buttons show the
     * confirm text.
     */
    private boolean mIsFromBag = false;
    /**
     * Set to true by setBundlingData and never cleared here; it locks the quantity buttons and
     * keeps the dialog open after confirm or customize.
     */
    private boolean mIsFromBundling = false;
    /**
     * Maps spec name to its options, copied from the goods entity; its iteration order decides the
     * order sortSku gives each SKU's specs, and it is passed to the scroll view with the SKU list.
     */
    private LinkedHashMap<String, List<PropertyResultEntity>> mPropertyResult;
    /**
     * Appended to the customization URL as the isVipService query value.
     */
    public boolean mSelectShoppingVipService = false;


    /**
     * Called only from the confirm button, and only when the quantity is between 1 and the
     * selected SKU's stock.
     */
    public interface ISelectedListener {
        void onSelected(Sku sku, int quantity);
    }

    public SpecDialog(Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_spec_dialog);
    }

    @Override
    protected void initViews() {
        productName = findViewById(R.id.productName);
        mProductPic = findViewById(R.id.productPic);
        mSalePrice = findViewById(R.id.salePrice);
        orgPrice = findViewById(R.id.orgPrice);
        discount = findViewById(R.id.discount);
        mClose = findViewById(R.id.close);
        mSkuSelectScrollView = findViewById(R.id.skuSelectScrollView);
        mSub = findViewById(R.id.sub);
        mQuantity = findViewById(R.id.quantity);
        mAdd = findViewById(R.id.add);
        mBottomBtnContainer = findViewById(R.id.bottomBtnContainer);
        // Anchors the dialog at the bottom, full width, with height wrapping its content.
        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected void initListeners() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Decrements only while the value is above 1, so this button can never bring the quantity
        // below 1; it needs no selected SKU itself, but updateQuantityOperator disables it when
        // none is selected.
        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qs = mQuantity.getText().toString();
                if (!TextUtils.isEmpty(qs)) {
                    int q = Integer.parseInt(qs);
                    if (q > 1) {
                        q -= 1;
                        mQuantity.setText(String.valueOf(q));
                        updateQuantityOperator(q);
                    }
                }
            }
        });
        // Increments only while below the selected SKU's stock; for example, with stock 3 and text
        // "3" the click changes nothing.
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qs = mQuantity.getText().toString();
                if (!TextUtils.isEmpty(qs) && mSelectedSku != null) {
                    int q = Integer.parseInt(qs);
                    if (q < mSelectedSku.getStockQuantity()) {
                        q += 1;
                        mQuantity.setText(String.valueOf(q));
                        updateQuantityOperator(q);
                    }
                }
            }
        });
        mSkuSelectScrollView.setListener(new OnSkuListener() {
            @Override
            public void onSelect(SkuAttribute attribute, int position) {

            }

            // Clearing the selection makes the header fall back to product-level info and disables
            // both quantity buttons. The bottom buttons are then chosen from the cached entity's
            // customizeType: 2 inflates the add-to-bag layout, 1 the customize layout, and any
            // other value or a missing entity leaves the container empty.
            @Override
            public void onUnselected(SkuAttribute attribute, int position) {
                attribute.getSpecName();
                mSelectedSku = null;
                setDefaultProductInfo();
                String qs = mQuantity.getText().toString();
                if (!TextUtils.isEmpty(qs)) {
                    updateQuantityOperator(Integer.parseInt(qs));
                }else{
                    updateQuantityOperator(0);
                }
                if (mResponseGoodsEntity != null) {
                    if (mResponseGoodsEntity.customizeType == 2) {
                        setAddToBag();
                    }else if(mResponseGoodsEntity.customizeType == 1){
                        setCustomize();
                    }else{
                        mBottomBtnContainer.removeAllViews();
                    }
                }else{
                    mBottomBtnContainer.removeAllViews();
                }
            }

            // Clamps the current quantity to the new SKU's stock, so text "5" with stock 2 becomes
            // "2". It then refreshes the button states and asks the server again which bottom
            // buttons this SKU gets.
            @Override
            public void onSkuSelected(Sku sku, int position) {
                mSelectedSku = sku;
                setSkuInfo();
                String qs = mQuantity.getText().toString();
                if (!TextUtils.isEmpty(qs)) {
                    int q = Integer.parseInt(qs);
                    if (q > sku.getStockQuantity()) {
                        q = sku.getStockQuantity();
                        mQuantity.setText(String.valueOf(q));
                    }
                    updateQuantityOperator(q);
                }else{
                    updateQuantityOperator(0);
                }
                requestSkuCustomInfo(mSelectedSku);
            }
        });

    }

    /**
     * With no SKU selected, or in bundling mode, both buttons are off. Otherwise, with stock 4:
     * q=1 enables only add, q=4 enables only sub, and q=2 enables both. The q<=1 test runs first,
     * so with stock 1 and q 1 add stays enabled, but its click handler still refuses because q is
     * not below stock.
     */
    private void updateQuantityOperator(int q) {
        if (mSelectedSku == null || mIsFromBundling) {
            mSub.setEnabled(false);
            mAdd.setEnabled(false);
        }else {
            if (q <= 1) {
                mSub.setEnabled(false);
                mAdd.setEnabled(true);
            } else if (q >= mSelectedSku.getStockQuantity()) {
                mSub.setEnabled(true);
                mAdd.setEnabled(false);
            } else {
                mSub.setEnabled(true);
                mAdd.setEnabled(true);
            }
        }
    }



    /**
     * Glide loads the URL into the view, using the view's own context for the request.
     */
    private void setImageUrl(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }


    /**
     * Needs a non-empty SKU list, because both branches read index 0. It looks for the first SKU
     * whose id matches and whose stock is above zero. If the loop runs to the end without a break,
     * it falls back to the first SKU. For example, with skus [A out of stock, B] and skuId "A", i
     * ends at 2, A is used, and updateSkuData shows product info because A has no stock.
     */
    private void setData(Product product, String skuId, int quantity) {
        mProduct = product;
        Sku sku = null;
        int i = 0;
        if (!StringUtils.isEmpty(skuId)) {
            List<Sku> skus = mProduct.getSkus();
            Sku defSku = skus.get(0);
            for (i = 0; i < skus.size(); i++) {
                sku = skus.get(i);
                if (StringUtils.equals(sku.getId(), skuId) && sku.getStockQuantity() > 0) {
                    break;
                }
            }
            // no in-stock sku with the requested id: fall back to the first one
            if(i == skus.size()){
                sku = defSku;
            }
            updateSkuData(sku);
        }else{
            updateSkuData(mProduct.getSkus().get(0));
        }
        // A quantity of 1 or less becomes 1; a larger one is capped to the selected SKU's stock
        // when a SKU is selected, so 7 with stock 5 becomes 5.
        if (quantity <= 1) {
            quantity = 1;
        } else if (mSelectedSku != null && quantity >= mSelectedSku.getStockQuantity()) {
            quantity = mSelectedSku.getStockQuantity();
        }
        mQuantity.setText("" + quantity);
        updateQuantityOperator(quantity);
    }


    /**
     * Always reloads the whole SKU list into the scroll view. It selects the given SKU only if it
     * has stock; otherwise mSelectedSku keeps its previous value and the header shows
     * product-level values.
     */
    private void updateSkuData(Sku sku) {
        mSkuSelectScrollView.setSkuList(mProduct.getSkus(), mPropertyResult);
        if (sku.getStockQuantity() > 0) {
            mSelectedSku = sku;
            mSkuSelectScrollView.setSelectedSku(mSelectedSku);
            setSkuInfo();
        } else {
            setDefaultProductInfo();
        }
    }

    /**
     * Fills the header from the product. The discount badge shows only for a rate above 0. The
     * original price shows when BigDecimalUtils.compare is true for orgPrice against salePrice.
     * setFlags replaces all paint flags with strike-through plus anti-alias.
     */
    private void setDefaultProductInfo(){
        productName.setText(mProduct.getProductName());
        setImageUrl(mProductPic, mProduct.getMainImage());
        mSalePrice.setText(PubUtils.addCurrency(mProduct.getDisplaySalePrice()));
        discount.setText("-" + BigDecimalUtils.stripTrailingZeros(mProduct.discountRate)+"%");
        discount.setVisibility(mProduct.discountRate > 0 ? View.VISIBLE : View.GONE);
        orgPrice.setVisibility(BigDecimalUtils.compare(mProduct.orgPrice, mProduct.salePrice) ? View.VISIBLE : View.GONE);
        orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        orgPrice.setText(PubUtils.addCurrency(mProduct.getDisplayOrgPrice()));
    }

    /**
     * Same header fill as setDefaultProductInfo but from the selected SKU, so mSelectedSku must be
     * non-null here.
     */
    private void setSkuInfo() {
        productName.setText(mSelectedSku.productName);
        setImageUrl(mProductPic, mSelectedSku.getMainImage());
        mSalePrice.setText(PubUtils.addCurrency(mSelectedSku.displaySalePrice));
        discount.setText("-" + BigDecimalUtils.stripTrailingZeros(mSelectedSku.discountRate) + "%");
        discount.setVisibility(mSelectedSku.discountRate > 0 ? View.VISIBLE : View.GONE);
        orgPrice.setVisibility(BigDecimalUtils.compare(mSelectedSku.orgPrice, mSelectedSku.salePrice) ? View.VISIBLE : View.GONE);
        orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        orgPrice.setText(PubUtils.addCurrency(mSelectedSku.displayOrgPrice));
    }

    /**
     * Position counter for sortSku, kept as a field because the anonymous closure cannot reassign
     * a local; sortSku resets it to 0 before each pass.
     */
    int index = 0;

    /**
     * For each spec name, taken in mPropertyResult order at position k, it moves the matching spec
     * in every SKU's spec list to index k, editing the entity's lists in place. For example, with
     * map order [Color, Size] and SKU specs [Size, Color], the Color pass at index 0 gives [Color,
     * Size], and the Size pass at index 1 leaves it unchanged.
     */
    private void sortSku(ResponseGoodsEntity goodsEntity) {
        List<GoodsSkusEntity> skus = goodsEntity.skus;
        index = 0;
        MapUtils.forAllDo(mPropertyResult, new MapUtils.Closure<String, List<PropertyResultEntity>>() {
            @Override
            public void execute(String specName, List<PropertyResultEntity> propertyResultEntities) {
                for (int i = 0; i < skus.size(); i++) {
                    List<GoodsSkuSpecsEntity> specs = skus.get(i).specs;
                    for (int j = 0; j < specs.size(); j++) {
                        GoodsSkuSpecsEntity e = specs.get(j);
                        if (e.specName.equals(specName)) {
                            // Skips the move when a SKU has fewer specs than the current position,
                            // which keeps add(index, e) within the list bounds.
                            if (index < specs.size()) {
                                specs.remove(e);
                                specs.add(index, e);
                            }
                        }
                    }
                }
                index++;

            }
        });

    }

    /**
     * Returns early, without showing the dialog, when the property map or SKU list is empty. An
     * empty saleCount is rewritten to "0" on the entity before parsing; a non-numeric count would
     * make Integer.parseInt throw.
     */
    private void setData(ResponseGoodsEntity goodsEntity, Sku sku, int quantity) {
        this.mResponseGoodsEntity = goodsEntity;
        mPropertyResult = goodsEntity.propertyResult;
        if (MapUtils.isEmpty(mPropertyResult) || CollectionUtils.isEmpty(goodsEntity.skus)) {
            return;
        }
        // 排序
        sortSku(goodsEntity);

        Product product = new Product();
        product.setId(goodsEntity.id);
        if (CollectionUtils.isNotEmpty(goodsEntity.pics)) {
            product.setMainImage(goodsEntity.pics.get(0).url);
        }
        product.setProductName(goodsEntity.productName);
        product.setDisplayOrgPrice(goodsEntity.displayOrgPrice);
        product.setDisplaySalePrice(goodsEntity.displaySalePrice);
        product.discountRate = goodsEntity.discountRate;
        if (StringUtils.isEmpty(goodsEntity.saleCount)) {
            goodsEntity.saleCount = "0";
        }
        product.setSaleQuantity(Integer.parseInt(goodsEntity.saleCount));
        // Product-level stock is unbounded, so only a SKU's own stock limits the quantity.
        product.setStockQuantity(Integer.MAX_VALUE);
        product.salePrice = goodsEntity.salePrice;
        product.orgPrice = goodsEntity.orgPrice;
        product.setSkus(goodsEntity.toSkus());

        String skuId = "";
        if (sku != null) {
            skuId = sku.getId();
        }
        setData(product, skuId, quantity);
        // mSelectedSku stays null when the chosen SKU is out of stock; then no type request is
        // made, and the bottom container keeps whatever it already held.
        if (mSelectedSku != null) {
            requestSkuCustomInfo(mSelectedSku);
        }
        show();
    }


    public void setSelectedListener(ISelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    /**
     * Opens with no preselected SKU and a quantity of 1.
     */
    public void setSkuData(ResponseGoodsEntity responseGoodsEntity) {
        setSkuData(responseGoodsEntity, null, 1);
    }

    /**
     * When the property map is empty, the detail is fetched first and the dialog is shown later
     * from that request's success callback.
     */
    public void setSkuData(ResponseGoodsEntity responseGoodsEntity, Sku sku, int quantity) {
        if (MapUtils.isEmpty(responseGoodsEntity.propertyResult)) {
            requestDetail(responseGoodsEntity, sku, quantity);
        } else {
            setData(responseGoodsEntity, sku, quantity);
        }
    }

    /**
     * Same flow as setSkuData, but marks bag mode first so that setAddToBag and setMiddleCustomize
     * put the confirm text on the add-to-bag button.
     */
    public void setBagSkuData(ResponseGoodsEntity responseGoodsEntity, Sku sku, int quantity) {
        mIsFromBag = true;
        if (MapUtils.isEmpty(responseGoodsEntity.propertyResult)) {
            requestDetail(responseGoodsEntity, sku, quantity);
        } else {
            setData(responseGoodsEntity, sku, quantity);
        }
    }

    /**
     * Goes straight to setData with no detail fetch, so the entity must already carry its property
     * map; the quantity is fixed at 1 and the quantity buttons stay disabled.
     */
    public void setBundlingData(ResponseGoodsEntity responseGoodsEntity, Sku sku) {
        mIsFromBundling = true;
        setData(responseGoodsEntity, sku, 1);
    }

    public void setSelectShoppingVipService(boolean b){
        mSelectShoppingVipService = b;
    }

    /**
     * Casts the top activity to BaseActivity, so any other activity type throws
     * ClassCastException. The request runs on the IO scheduler and its results arrive on the main
     * thread. The loading dialog is shown on subscribe and dismissed on success or failure; a
     * failure never shows this dialog.
     */
    private void requestDetail(ResponseGoodsEntity responseGoodsEntity, Sku sku, int quantity) {
        BaseActivity activity = (BaseActivity) ActivityUtils.getTopActivity();
        Map<String, String> params = new HashMap<>();
        // Looks the goods up by the entity's spuId; the fetched entity then replaces the passed
        // one in setData.
        params.put("id", responseGoodsEntity.spuId);
        CoreApis.INSTANCE.requestGoodsDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseGoodsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(activity != null) {
                            activity.showDialog(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseGoodsEntity data) {
                        if(activity != null){
                            activity.dismissDialog();
                        }
                        SpecDialog.this.setData(data, sku, quantity);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(activity != null){
                            activity.dismissDialog();
                        }
                    }
                });
    }


    /**
     * Does nothing before setData has built mProduct. The response string "1" inflates only
     * add-to-bag, "2" only customize, and "3" both; any other string, or a failed request, shows
     * the retry layout.
     */
    private void requestSkuCustomInfo(Sku sku) {
        if(mProduct == null){
            return;
        }
        BaseActivity activity = (BaseActivity) ActivityUtils.getTopActivity();
        Map<String, String> params = new HashMap<>();
        params.put("spuId", mProduct.getId());
        params.put("skuId", sku.getId());
        CoreApis.INSTANCE.requestCustomizeType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(activity != null){
                            activity.showDialog(false);
                        }

                    }

                    @Override
                    public void onSuccess(String type) {
                        if(activity != null){
                            activity.dismissDialog();
                        }
                        if(StringUtils.equals(type,"1")){
                            setAddToBag();
                        }else if(StringUtils.equals(type,"2")){
                            setCustomize();
                        }else if(StringUtils.equals(type,"3")){
                            setMiddleCustomize();
                        }else{
                            setErrorBtn();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(activity != null){
                            activity.dismissDialog();
                        }
                        setErrorBtn();
                    }
                });
    }

    /**
     * With no SKU selected, it shows a toast naming the first unselected attribute. Otherwise the
     * listener is called only when it is set and the parsed quantity is between 1 and the stock.
     * The dialog closes afterwards except in bundling mode.
     */
    private void setConfirmClickListener(TextView addToBag) {
        addToBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sku sku = mSelectedSku;
                if (sku == null) {
                    String firstUnelectedAttributeName = mSkuSelectScrollView.getFirstUnelectedAttributeName();
                    AppUtils.show(StringUtils.format(StringUtils.getString(R.string.str_spec_dialog_unselect_attr), firstUnelectedAttributeName));
                    return;
                }
                String qs = mQuantity.getText().toString();
                if (!TextUtils.isEmpty(qs)) {
                    int quantity = Integer.parseInt(qs);
                    if (mSelectedListener != null
                            && quantity > 0
                            && quantity <= mSelectedSku.getStockQuantity()) {
                        mSelectedListener.onSelected(mSelectedSku, quantity);
                        if(!mIsFromBundling) {
                            dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requires both a product and a selected SKU. It builds the H5 URL from the sku and spu ids
     * plus the VIP flag, adding customtype=3 in bundling mode, and opens it through
     * GoodsDetailServiceProvider. The dialog closes only when navigation arrives and only outside
     * bundling mode.
     */
    private void setCustomizeClickListener(TextView customize) {
        customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProduct == null || mSelectedSku == null) {
                    String firstUnelectedAttributeName = mSkuSelectScrollView.getFirstUnelectedAttributeName();
                    AppUtils.show(StringUtils.format(StringUtils.getString(R.string.str_spec_dialog_unselect_attr), firstUnelectedAttributeName));
                    return;
                }
                Activity topActivity = ActivityUtils.getTopActivity();
                CustomizedParams customizedParams = new CustomizedParams();
                customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + mSelectedSku.getId() + "&spu=" + mProduct.getId()+"&isVipService="+mSelectShoppingVipService;
                if(mIsFromBundling){
                    customizedParams.htmlUrl = customizedParams.htmlUrl + "&customtype=3";
                }
                GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity, customizedParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if(!mIsFromBundling) {
                            dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Every layout setter clears the container first, so only one set of bottom buttons is present
     * at a time.
     */
    private void setCustomize() {
        mBottomBtnContainer.removeAllViews();
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_customize, null, false);
        mBottomBtnContainer.addView(customView);
        TextView customize = customView.findViewById(R.id.customize);
        setCustomizeClickListener(customize);

    }

    /**
     * In bag or bundling mode the button text is replaced with the confirm string.
     */
    private void setAddToBag() {
        mBottomBtnContainer.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_to_bag, null, false);
        mBottomBtnContainer.addView(view);
        TextView addToBag = view.findViewById(R.id.addToBag);
        if(mIsFromBag || mIsFromBundling) {
            addToBag.setText(StringUtils.getString(R.string.str_spec_confirm));
        }
        setConfirmClickListener(addToBag);
    }

    /**
     * Inflates both the confirm and customize buttons; only bag mode, not bundling mode, changes
     * the confirm text here.
     */
    private void setMiddleCustomize(){
        mBottomBtnContainer.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_middle_customize, null, false);
        mBottomBtnContainer.addView(view);
        TextView addToBag = view.findViewById(R.id.addToBag);
        if(mIsFromBag) {
            addToBag.setText(StringUtils.getString(R.string.str_spec_confirm));
        }
        setConfirmClickListener(addToBag);
        TextView customize = view.findViewById(R.id.customize);
        setCustomizeClickListener(customize);

    }


    /**
     * The retry button asks for the type again only while a SKU is still selected; otherwise the
     * click does nothing.
     */
    private void setErrorBtn() {
        mBottomBtnContainer.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_spec_btn_error, null, false);
        mBottomBtnContainer.addView(view);
        TextView refresh = view.findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSelectedSku != null){
                    requestSkuCustomInfo(mSelectedSku);
                }
            }
        });

    }
}
