/*
 * Shows a bottom-sheet confirmation after an item is placed in the bag, filling name, image,
 * prices and a spec value from a chosen SKU or, failing that, from the product itself. The public
 * setSkuData turns a ResponseGoodsEntity into a Product, picks a SKU, fills the views, inflates
 * the two bottom buttons and shows the dialog. The view fields bound in initViews must be set
 * before setSkuData runs, since every filling method writes into them. mProduct and mSelectedSku
 * carry the selection from the picking step to the display methods.
 */
package com.veltavia.coreres.widgets.spec;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.bean.Product;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;

import java.util.List;

public class AddedToBadDialog extends BaseDialog {

    private TextView productName;
    private ImageView mProductPic;
    private TextView mSalePrice;
    private TextView orgPrice;
    private TextView discount;
    private TextView skuName;
    //底部的容器
    private FrameLayout mBottomBtnContainer;
    private ImageView mClose;


    private Product mProduct;
    private ResponseGoodsEntity mResponseGoodsEntity;
    /**
     * Set only when the SKU passed to updateSkuData has stock, so it can stay null, or keep an
     * earlier SKU, when the product-level fallback is shown.
     */
    private Sku mSelectedSku;

    /**
     * Uses the bottom-dialog style with the add-to-bag success layout.
     */
    public AddedToBadDialog(Context context) {
        super(context, R.style.BottomDialog, R.layout.dialog_add_to_bag_succ);
    }

    @Override
    protected void initViews() {
        productName = findViewById(R.id.productName);
        mProductPic = findViewById(R.id.productPic);
        mSalePrice = findViewById(R.id.salePrice);
        orgPrice = findViewById(R.id.orgPrice);
        discount = findViewById(R.id.discount);
        skuName = findViewById(R.id.skuName);
        mClose = findViewById(R.id.close);
        mBottomBtnContainer = findViewById(R.id.bottomBtnContainer);

        // Tapping outside closes it; it sits at the bottom of the screen at full width and takes
        // its height from its content.
        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {
        mClose.setOnClickListener(v -> dismiss());
    }

    private void setImageUrl(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * Picks the SKU to show: the one matching skuId only if it has stock, otherwise the first SKU.
     * For example, with skuId "A" and A at stock 0, the first SKU is used, and if that also has
     * stock 0, updateSkuData shows product-level data instead. The skus list must not be empty,
     * because get(0) is called in both branches.
     */
    private void setSkuData(Product product, String skuId, int buyCount) {
        mProduct = product;

        if (!StringUtils.isEmpty(skuId)) {
            List<Sku> skus = mProduct.getSkus();
            //设置默认第一个，然后根据skuId找有库存的sku
            Sku firstSku = skus.get(0);
            Sku localSku = null;
            for (int i = 0; i < skus.size(); i++) {
                Sku sku = skus.get(i);
                if (StringUtils.equals(sku.getId(), skuId) && sku.getStockQuantity() > 0) {
                    localSku = sku;
                    break;
                }
            }
            if (localSku == null) {
                localSku = firstSku;
            }
            updateSkuData(localSku);
        } else {
            updateSkuData(mProduct.getSkus().get(0));
        }
        if (buyCount <= 1) {
            return;
        }
        // Stock is read against the buy count, but the result is not used
        if (mSelectedSku != null && buyCount >= mSelectedSku.getStockQuantity()) {
            mSelectedSku.getStockQuantity();
        }
    }

    /**
     * A SKU with no stock is never stored in mSelectedSku; the product's own name, image and
     * prices are shown instead.
     */
    private void updateSkuData(Sku sku) {
        if (sku.getStockQuantity() > 0) {
            mSelectedSku = sku;
            setSkuInfo();
        } else {
            setDefaultProductInfo();
        }
    }

    private void setDefaultProductInfo() {
        productName.setText(mProduct.getProductName());
        setImageUrl(mProductPic, mProduct.getMainImage());
        mSalePrice.setText(PubUtils.addCurrency(mProduct.getDisplaySalePrice()));
        orgPrice.setVisibility(BigDecimalUtils.compare(mProduct.orgPrice, mProduct.salePrice) ? View.VISIBLE : View.GONE);
        // setFlags replaces every paint flag, so strike-through and anti-aliasing are the only
        // ones left on the original-price text.
        orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        orgPrice.setText(PubUtils.addCurrency(mProduct.getDisplayOrgPrice()));
    }

    private void setSkuInfo() {
        productName.setText(mSelectedSku.productName);


        setImageUrl(mProductPic, mSelectedSku.getMainImage());

        mSalePrice.setText(PubUtils.addCurrency(mSelectedSku.displaySalePrice));
        orgPrice.setVisibility(BigDecimalUtils.compare(mSelectedSku.orgPrice, mSelectedSku.salePrice) ? View.VISIBLE : View.GONE);
        orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        orgPrice.setText(PubUtils.addCurrency(mSelectedSku.displayOrgPrice));
        // Only the first attribute's spec value is shown; with no attributes, skuName keeps
        // whatever text it already had.
        List<SkuAttribute> attributes= mSelectedSku.attributes;
        if (!CollectionUtils.isEmpty(attributes)) {
            skuName.setText(attributes.get(0).getSpecVal());
        }

    }

    /**
     * Returns without showing anything when the property map or the SKU list is empty, though the
     * entity has already been stored by then.
     */
    public void setSkuData(ResponseGoodsEntity responseGoodsEntity, Sku sku, int buyCount) {
        mResponseGoodsEntity = responseGoodsEntity;
        if (MapUtils.isEmpty(responseGoodsEntity.propertyResult) || CollectionUtils.isEmpty(responseGoodsEntity.skus)) {
            return;
        }
        Product product = new Product();
        product.setId(responseGoodsEntity.id);
        if (CollectionUtils.isNotEmpty(responseGoodsEntity.pics)) {
            product.setMainImage(responseGoodsEntity.pics.get(0).url);
        }
        product.setProductName(responseGoodsEntity.productName);
        product.setDisplayOrgPrice(responseGoodsEntity.displayOrgPrice);
        product.setDisplaySalePrice(responseGoodsEntity.displaySalePrice);
        product.discountRate = responseGoodsEntity.discountRate;
        // An empty sale count is written back to the entity as "0" so that parseInt does not throw
        // on it; a non-numeric count would still throw NumberFormatException.
        if (StringUtils.isEmpty(responseGoodsEntity.saleCount)) {
            responseGoodsEntity.saleCount = "0";
        }
        product.setSaleQuantity(Integer.parseInt(responseGoodsEntity.saleCount));
        product.setStockQuantity(Integer.MAX_VALUE);
        product.salePrice = responseGoodsEntity.salePrice;
        product.orgPrice = responseGoodsEntity.orgPrice;
        List<Sku> skus = responseGoodsEntity.toSkus();
        product.setSkus(skus);
        // A null SKU becomes an empty id, which makes the picker start from the first SKU.
        setSkuData(product, sku == null ? "" : sku.getId(), buyCount);
        // The buttons are built before show so that the dialog appears complete.
        setMiddleCustomize();
        show();
    }

    private void setMiddleCustomize() {
        // Clearing first keeps repeated calls from stacking one button layout on another.
        mBottomBtnContainer.removeAllViews();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_middle_addto_bag_succ, null, false);
        mBottomBtnContainer.addView(rootView);
        TextView btn_continue = rootView.findViewById(R.id.keep_shopping);
        TextView btn_viewbag = rootView.findViewById(R.id.view_bag);
        btn_continue.setOnClickListener(view -> dismiss());
        // The bag screen is opened before the dialog is dismissed.
        btn_viewbag.setOnClickListener(view -> {
            BagServiceProvider.INSTANCE.startBagActivity();
            dismiss();
        });
    }
}
