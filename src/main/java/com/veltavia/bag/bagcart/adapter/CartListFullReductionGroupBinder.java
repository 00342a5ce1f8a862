/*
 * Binds one full-reduction promotion group of the cart into a row. The group's cart items go into
 * a nested vertical list, and the title, copy text and countdown come from reducedActivity and
 * endsIn. Tapping the header opens the full-reduce H5 page for the activity. The group checkbox
 * toggles a local edit flag in edit mode, or sends a selection request to the shared view model
 * otherwise.
 */
package com.veltavia.bag.bagcart.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.CartListFullReductionGroupEntity;
import com.veltavia.bag.bagcart.vm.BagCartVM;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ShopCartEntity;
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.widgets.flash.CountdownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 满减活动购物车
 */
public class CartListFullReductionGroupBinder extends QuickItemBinder<CartListFullReductionGroupEntity> {

    /**
     * Shared cart view model: it gives the edit-mode flag and takes selection updates, and is
     * passed into each nested items adapter.
     */
    private final BagCartVM mViewModel;

    public CartListFullReductionGroupBinder(BagCartVM mViewModel) {
        super();
        this.mViewModel = mViewModel;
        // Only these two ids are routed to onChildClick.
        addChildClickViewIds(R.id.groupParent, R.id.checkboxGroup);
    }

    @Override
    public void convert(QuickViewHolder holder, CartListFullReductionGroupEntity data) {
        BaseBinderAdapter adapter = getAdapter();
        int position = holder.getLayoutPositionEx();
        boolean isEditStatus = mViewModel.getMIsEditStatus().get();
        ShopCartEntity shopCartEntity = data.mShopCartEntity;
        //全选
        ImageView checkboxSelectAll = holder.getView(R.id.checkboxGroup);
        // Separate group flags for edit and normal mode, chosen by the current mode, so neither
        // selection is lost when switching.
        checkboxSelectAll.setSelected(isEditStatus ? data.mIsSelectedAllEdit : data.mIsSelectedAll);
        //商品列表
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rebuilt on each bind because it is constructed from this row's data and position, which
        // change on recycling.
        CartItemsAdapter cartItemsAdapter = new CartItemsAdapter(mViewModel, adapter, data, position);
        recyclerView.setAdapter(cartItemsAdapter);
        cartItemsAdapter.setList(shopCartEntity.cartItems);
        //活动标题
        holder.setText(R.id.title, shopCartEntity.reducedActivity == null ? "" : shopCartEntity.reducedActivity.activityName);
        CountdownView mCountDownView = holder.getView(R.id.countDownView);
        // A countdown of zero or less hides the countdown and its label; any positive value shows
        // both.
        mCountDownView.setCountdownTime(shopCartEntity.endsIn);
        if (shopCartEntity.endsIn <= 0) {
            mCountDownView.setVisibility(View.GONE);
        } else {
            mCountDownView.setVisibility(View.VISIBLE);
        }
        holder.setGone(R.id.endsIn, shopCartEntity.endsIn <= 0);
        // A null reducedActivity leaves both the title and the copy text empty.
        holder.setText(R.id.limit, shopCartEntity.reducedActivity == null ? "" : shopCartEntity.reducedActivity.activityCopy);
    }

    @Override
    public void onChildClick(QuickViewHolder holder, View view, CartListFullReductionGroupEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        if (view.getId() == R.id.groupParent) {
            //跳转h5满减活动页面,传递活动id
            String id = data.mShopCartEntity.reducedActivity != null ? data.mShopCartEntity.reducedActivity.activityId : "";
            WebViewParams params = new WebViewParams();
            // An absent reducedActivity gives an empty id, so the URL ends with activityId= and
            // nothing after it.
            params.url = ServerApi.mHostH5 + "activity/full-reduce?app=ture&activityId=" + id;
            params.lastPageName = AddBagLogModel.PageNameConstants.CART;
            CorePubResServiceProvider.INSTANCE.startWebPageView(params);
        } else if (view.getId() == R.id.checkboxGroup) {
            if (mViewModel.getMIsEditStatus().get()) {
                //编辑状态，控制商品选中状态
                data.mIsSelectedAllEdit = !data.mIsSelectedAllEdit;
                // The new edit flag is copied to every item, then only this row is redrawn and the
                // view model recomputes the bottom select-all state from all rows.
                CollectionUtils.forAllDo(data.mShopCartEntity.cartItems, new CollectionUtils.Closure<ShopCartItemsEntity>() {
                    @Override
                    public void execute(int i, ShopCartItemsEntity shopCartItemsEntity) {
                        shopCartItemsEntity.onSelectEdit = data.mIsSelectedAllEdit;
                    }
                });
                //全选切换后，只需要刷新本次节点即可
                getAdapter().notifyItemChanged(position);
                //更新底部按钮是否全选状态
                mViewModel.updateEditItemsSelectedStatus(getData());
            } else {
                //控制商品选中状态
                boolean isSelected = !data.mIsSelectedAll;
                // Item ids are gathered so the inverted state can be requested for the whole group
                // in one call; mIsSelectedAll itself is not changed here.
                List<String> itemIds = new ArrayList<>();
                //遍历本节点的商品id，然后更新，更新完成后刷新列表
                CollectionUtils.forAllDo(data.mShopCartEntity.cartItems, new CollectionUtils.Closure<ShopCartItemsEntity>() {
                    @Override
                    public void execute(int i, ShopCartItemsEntity shopCartItemsEntity) {
                        itemIds.add(shopCartItemsEntity.id);
                    }
                });
                // Ids are joined with commas, e.g. "a,b,c"; an empty item list sends an empty
                // string.
                mViewModel.updateCartItemSelectState(String.join(",", itemIds), isSelected);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Row layout; it must hold every view id used in convert and registered in the
        // constructor.
        return R.layout.bag_layout_cart_list_full_reduction_group_item;
    }
}
