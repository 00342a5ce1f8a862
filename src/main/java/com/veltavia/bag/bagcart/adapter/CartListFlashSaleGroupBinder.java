/*
 * Shows a flash-sale group in the cart list: a group checkbox, a nested item list built by
 * CartItemsAdapter, and a countdown. The view model's edit flag decides which selection flag is
 * shown and toggled: mIsSelectedAllEdit in edit mode, mIsSelectedAll otherwise. Tapping the header
 * opens the flash-sale web page for the group's activity. Tapping the group checkbox in edit mode
 * flips every item's onSelectEdit locally, rebinds the row and reports the outer list to the view
 * model. Outside edit mode it sends the joined item ids and the flipped state to the view model
 * and changes nothing locally.
 */
package com.veltavia.bag.bagcart.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.CartListFlashSaleGroupEntity;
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

public class CartListFlashSaleGroupBinder extends QuickItemBinder<CartListFlashSaleGroupEntity> {
    private final BagCartVM mViewModel;

    public CartListFlashSaleGroupBinder(BagCartVM viewModel) {
        mViewModel = viewModel;
        // Both views must be registered here for onChildClick to receive their taps.
        addChildClickViewIds(R.id.groupParent, R.id.checkboxGroup);
    }

    @Override
    public void convert(QuickViewHolder holder, CartListFlashSaleGroupEntity data) {
        BaseBinderAdapter binderAdapter = getAdapter();
        // The position captured at bind time goes into CartItemsAdapter together with the outer
        // adapter.
        int layoutPositionEx = holder.getLayoutPositionEx();
        boolean editStatus = mViewModel.getMIsEditStatus().get();
        ShopCartEntity shopCartEntity = data.mShopCartEntity;
        ImageView checkboxGroup = holder.getView(R.id.checkboxGroup);
        // In edit mode the checkbox shows the edit-selection flag; otherwise it shows the
        // purchase-selection flag.
        checkboxGroup.setSelected(editStatus ? data.mIsSelectedAllEdit : data.mIsSelectedAll);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh CartItemsAdapter is made on every bind. It gets the view model, outer adapter,
        // group entity and row position.
        CartItemsAdapter adapter = new CartItemsAdapter(mViewModel, binderAdapter, data, layoutPositionEx);
        recyclerView.setAdapter(adapter);
        adapter.setList(shopCartEntity.cartItems);
        CountdownView countDownView = holder.getView(R.id.countDownView);
        countDownView.setCountdownTime(shopCartEntity.endsIn);
        // When endsIn is zero or less, both the countdown and the endsIn label are gone. For
        // example, 0 hides both and 120 shows both.
        if (shopCartEntity.endsIn <= 0) {
            countDownView.setVisibility(View.GONE);
        } else {
            countDownView.setVisibility(View.VISIBLE);
        }
        holder.setGone(R.id.endsIn, shopCartEntity.endsIn <= 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_cart_list_flash_sale_group_item;
    }

    @Override
    public void onChildClick(@NonNull QuickViewHolder holder, @NonNull View view, CartListFlashSaleGroupEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        int id = view.getId();
        if (id == R.id.groupParent) {
            // If flashActivity is null, the id stays empty and the URL ends with "activityId=".
            String activityId = "";
            if (data.mShopCartEntity.flashActivity != null) {
                activityId = data.mShopCartEntity.flashActivity.activityId;
            }
            WebViewParams webViewParams = new WebViewParams();
            webViewParams.url = ServerApi.mHostH5 + "activity/flash-sale?app=ture&activityId=" + activityId;
            webViewParams.lastPageName = AddBagLogModel.PageNameConstants.CART;
            CorePubResServiceProvider.INSTANCE.startWebPageView(webViewParams);
        } else if (id == R.id.checkboxGroup) {
            if (mViewModel.getMIsEditStatus().get()) {
                // In edit mode the toggle is purely local: the group flag flips and each item's
                // onSelectEdit copies it.
                data.mIsSelectedAllEdit = !data.mIsSelectedAllEdit;
                CollectionUtils.forAllDo(data.mShopCartEntity.cartItems, (index, object) -> object.onSelectEdit = data.mIsSelectedAllEdit);
                // Rebinding this row redraws the group checkbox and builds the nested list again
                // with the new item flags.
                getAdapter().notifyItemChanged(position);
                // The whole outer data list is passed, not just this group.
                mViewModel.updateEditItemsSelectedStatus(getData());
            } else {
                // Outside edit mode mIsSelectedAll is not changed here. Only the requested new
                // state is sent to the view model.
                boolean selected = !data.mIsSelectedAll;
                List<String> ids = new ArrayList<>();
                CollectionUtils.forAllDo(data.mShopCartEntity.cartItems, (index, object) -> ids.add(object.id));
                // Item ids are joined with commas, so items "a" and "b" give "a,b" and an empty
                // cartItems gives "".
                mViewModel.updateCartItemSelectState(String.join(",", ids), selected);
            }
        }
    }
}
