/*
 * Binds a cart group that has no promotion. Only the group's cart items are shown, in a nested
 * vertical list built on each bind from the shared view model, the outer adapter, this group and
 * its row position.
 */
package com.veltavia.bag.bagcart.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.CartListGeneralGroupEntity;
import com.veltavia.bag.bagcart.vm.BagCartVM;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ShopCartEntity;

/**
 * 普通购物车
 */
public class CartListGeneralGroupBinder extends QuickItemBinder<CartListGeneralGroupEntity> {

    private final BagCartVM mViewModel;

    public CartListGeneralGroupBinder(BagCartVM mViewModel) {
        super();
        // No child click ids are registered, so this row has no header or group checkbox handling.
        this.mViewModel = mViewModel;
    }

    @Override
    public void convert(QuickViewHolder holder, CartListGeneralGroupEntity data) {
        BaseBinderAdapter adapter = getAdapter();
        int position = holder.getLayoutPositionEx();
        ShopCartEntity shopCartEntity = data.mShopCartEntity;
        //商品列表
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new items adapter is made per bind because it captures this row's data and position,
        // which change when the view is recycled.
        CartItemsAdapter cartItemsAdapter = new CartItemsAdapter(mViewModel, adapter, data, position);
        recyclerView.setAdapter(cartItemsAdapter);
        cartItemsAdapter.setList(shopCartEntity.cartItems);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_cart_list_general_group_item;
    }
}
