/*
 * Shows an expired-goods group in the cart list. Each group wraps one ShopCartEntity, and its
 * cartItems appear in a nested vertical list. Every row in that list shows a disabled checkbox,
 * picture, specs, quantity, name and price. The group's clear button sends the group's items, the
 * outer adapter and the row position to the view model.
 */
package com.veltavia.bag.bagcart.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.CartListExpireGroupEntity;
import com.veltavia.bag.bagcart.vm.BagCartVM;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.CustomContentEntity;
import com.veltavia.coreres.http.entitynew.ShopCartEntity;
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.CustomsView;
import com.veltavia.coreres.widgets.GoodsAttributeView;

import java.util.List;

public class CartListExpireGroupBinder extends QuickItemBinder<CartListExpireGroupEntity> {
    private final BagCartVM mViewModel;

    public CartListExpireGroupBinder(BagCartVM viewModel) {
        mViewModel = viewModel;
        // Registering the clear view here is what makes onChildClick fire for it.
        addChildClickViewIds(R.id.clear);
    }

    @Override
    public void convert(QuickViewHolder holder, CartListExpireGroupEntity data) {
        ShopCartEntity mShopCartEntity = data.mShopCartEntity;
        List<ShopCartItemsEntity> dataList = mShopCartEntity.cartItems;
        RecyclerView recyclerview = holder.getView(R.id.recyclerview);
        // With nested scrolling off, the inner list scrolls along with the outer list rather than
        // on its own.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter adapter = new BaseQuickAdapter<ShopCartItemsEntity, QuickViewHolder>(R.layout.bag_layout_expire_goods_item, dataList) {
            @Override
            protected void convert(QuickViewHolder helper, ShopCartItemsEntity item) {
                ImageView checkbox = helper.getView(R.id.checkbox);
                ImageView goodsPic = helper.getView(R.id.goodsPic);
                GoodsAttributeView goodsAttributeView = helper.getView(R.id.goodsAttributeView);
                // An empty or null simpleSpec hides the attribute view. The same list is still
                // passed to setAttrs below.
                boolean hasAttrs = CollectionUtils.isNotEmpty(item.simpleSpec);
                helper.setVisible(R.id.goodsAttributeView, hasAttrs);
                PubUtils.setImageUrl(goodsPic, item.skuPic);
                // The checkbox always gets the disabled image, whatever the item's selection
                // fields hold.
                checkbox.setImageResource(R.mipmap.ic_black_check_disable);
                goodsAttributeView.setAttrs(item.simpleSpec);
                goodsAttributeView.setColor(R.color.c_999999);
                // For example, a quantity of 3 shows as "x3".
                helper.setText(R.id.productQuantity, "x" + item.quantity);
                helper.setText(R.id.name, item.productName);
                helper.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySkuPrice));

                int itemCount = getItemCount(); // 相同的组布局所有的数量
                int layoutPositionEx = helper.getLayoutPositionEx();
                // Only the last row hides its divider. With 3 items, positions 0 and 1 show it and
                // position 2 hides it.
                helper.setVisible(R.id.bottomLine, layoutPositionEx != itemCount - 1);
                List<CustomContentEntity> customContent = item.customizeParams;
                CustomsView customsView = helper.getView(R.id.customsView);
                customsView.setCustomInfo(customContent);
                // The custom-picture view is gone only when customizeType is 1.
                helper.setGone(R.id.viewCustomPic, item.customizeType == 1);
                // From here hasAttrs holds the hide flag for the customs view. It is true when
                // customizeType is 1 or customizeParams is null or empty.
                hasAttrs = item.customizeType == 1 || CollectionUtils.isEmpty(customContent);
                helper.setGone(R.id.customsView, hasAttrs);
            }
        };
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onChildClick(@NonNull QuickViewHolder holder, @NonNull View view, CartListExpireGroupEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        if (view.getId() == R.id.clear) {
            // The view model gets the whole cartItems list of this group plus the outer adapter
            // and this row's position.
            mViewModel.requestClearExpireGoods(data.mShopCartEntity.cartItems, getAdapter(), position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_cart_list_expire_group_item;
    }
}
