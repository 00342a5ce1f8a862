/*
 * Binds each order-line row of the checkout list from the PlaceOrderEntity at that position. A row
 * shows the SKU's main image, the product name, the display sale price, the quantity and a
 * multi-line spec summary.
 */
package com.veltavia.order.placeorder.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.http.entity.ResponseGoodsDetailEntity;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;
import com.veltavia.order.R;
import com.veltavia.order.placeorder.entity.PlaceOrderEntity;

import java.util.List;

public class PlaceOrderAdapter  extends BaseQuickAdapter<PlaceOrderEntity, BaseViewHolder> {

    public PlaceOrderAdapter(@Nullable List<PlaceOrderEntity> data) {
        super(R.layout.layout_item_place_order, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaceOrderEntity item) {
        ResponseGoodsDetailEntity responseGoodsDetailEntity = item.mResponseGoodsDetailEntity;
        Sku sku = item.mSku;

        ImageView pic = helper.getView(R.id.pic);
        // One placeholder drawable covers both loading and failure, so the image slot never stays
        // blank.
        Glide.with(getContext())
                .load(sku.getMainImage())
                .placeholder(R.drawable.ic_pic_rectangle_placeholder)
                .error(R.drawable.ic_pic_rectangle_placeholder)
                .into(pic);

        helper.setText(R.id.name, responseGoodsDetailEntity.basicInfo.name);
        helper.setText(R.id.price, ""+sku.displaySalePrice);
        // Concatenating with "" turns the int quantity into text rather than passing it as a
        // string resource id.
        helper.setText(R.id.quantity, ""+item.mQuantity);

        // Each attribute adds a "name:value" line, so Color/Red and Size/M give
        // "Color:Red\nSize:M\n" with a trailing newline. A null or empty list sets empty text,
        // which also clears a recycled row.
        String specs = "";
        List<SkuAttribute> attributes = sku.getAttributes();
        if (CollectionUtils.isNotEmpty(attributes)) {
            for (int i = 0; i < attributes.size(); i++) {
                SkuAttribute skuAttribute = attributes.get(i);
                specs += skuAttribute.getSpecName() + ":" + skuAttribute.getSpecVal() + "\n";
            }
        }
        helper.setText(R.id.specs, specs);
    }
}
