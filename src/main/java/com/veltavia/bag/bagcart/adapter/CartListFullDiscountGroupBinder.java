/*
 * Shows a buy-more-save-more group in the cart list: a group checkbox, a nested item list built by
 * CartItemsAdapter, a countdown, and the activity's title and limit text. The view model's edit
 * flag decides which selection flag is shown and toggled: mIsSelectedAllEdit in edit mode,
 * mIsSelectedAll otherwise. Tapping the header opens the buy-more-save-more web page for the
 * group's bmoActivity. Tapping the group checkbox in edit mode flips each item's onSelectEdit,
 * rebinds the row and reports the outer list to the view model. Outside edit mode it sends the
 * comma-joined item ids with the flipped state to the view model.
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
import com.veltavia.bag.bagcart.entity.CartListFullDiscountGroupEntity;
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

public class CartListFullDiscountGroupBinder extends QuickItemBinder<CartListFullDiscountGroupEntity> {
    private final BagCartVM mViewModel;

    public CartListFullDiscountGroupBinder(BagCartVM viewModel) {
        mViewModel = viewModel;
        // Registering these views here routes their taps to onChildClick.
        addChildClickViewIds(R.id.groupParent, R.id.checkboxGroup);
    }

    @Override
    public void convert(QuickViewHolder holder, CartListFullDiscountGroupEntity data) {
        BaseBinderAdapter binderAdapter = getAdapter();
        // The bind-time position is handed to CartItemsAdapter together with the outer adapter.
        int layoutPositionEx = holder.getLayoutPositionEx();
        boolean editStatus = mViewModel.getMIsEditStatus().get();
        ShopCartEntity shopCartEntity = data.mShopCartEntity;
        ImageView checkboxGroup = holder.getView(R.id.checkboxGroup);
        // The checkbox reflects the edit-selection flag in edit mode and the purchase-selection
        // flag otherwise.
        checkboxGroup.setSelected(editStatus ? data.mIsSelectedAllEdit : data.mIsSelectedAll);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every bind creates a new CartItemsAdapter over this group's cartItems, so nothing
        // carries over from a recycled holder.
        CartItemsAdapter adapter = new CartItemsAdapter(mViewModel, binderAdapter, data, layoutPositionEx);
        recyclerView.setAdapter(adapter);
        adapter.setList(shopCartEntity.cartItems);
        // A null bmoActivity leaves the title blank rather than failing.
        holder.setText(R.id.title, shopCartEntity.bmoActivity == null ? "" : shopCartEntity.bmoActivity.activityName);
        CountdownView countDownView = holder.getView(R.id.countDownView);
        countDownView.setCountdownTime(shopCartEntity.endsIn);
        // An endsIn of zero or less hides both the countdown and the endsIn label. For example, -5
        // hides both and 60 shows both.
        if (shopCartEntity.endsIn <= 0) {
            countDownView.setVisibility(View.GONE);
        } else {
            countDownView.setVisibility(View.VISIBLE);
        }
        holder.setGone(R.id.endsIn, shopCartEntity.endsIn <= 0);
        // The limit text also comes from bmoActivity and is blank when it is null.
        holder.setText(R.id.limit, shopCartEntity.bmoActivity == null ? "" : shopCartEntity.bmoActivity.activityCopy);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_cart_list_full_discount_group_item;
    }

    @Override
    public void onChildClick(@NonNull QuickViewHolder holder, @NonNull View view, CartListFullDiscountGroupEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        int id = view.getId();
        if (id == R.id.groupParent) {
            // When bmoActivity is null, the page opens with an empty activityId parameter.
            String activityId = "";
            if (data.mShopCartEntity.bmoActivity != null) {
                activityId = data.mShopCartEntity.bmoActivity.activityId;
            }
            WebViewParams webViewParams = new WebViewParams();
            // The URL is the H5 host followed by the buy-more-save-more path and the group's
            // activity id.
            webViewParams.url = ServerApi.mHostH5 + "activity/buy-more-save-more?app=ture&activityId=" + activityId;
            webViewParams.lastPageName = AddBagLogModel.PageNameConstants.CART;
            CorePubResServiceProvider.INSTANCE.startWebPageView(webViewParams);
        } else if (id == R.id.checkboxGroup) {
            if (mViewModel.getMIsEditStatus().get()) {
                // In edit mode the group flag flips locally, and every item's onSelectEdit is set
                // to match.
                data.mIsSelectedAllEdit = !data.mIsSelectedAllEdit;
                CollectionUtils.forAllDo(data.mShopCartEntity.cartItems, (index, object) -> object.onSelectEdit = data.mIsSelectedAllEdit);
                // Notifying this position rebinds the row, which redraws the checkbox and rebuilds
                // the nested list.
                getAdapter().notifyItemChanged(position);
                // The view model gets the entire outer data list, not only this group.
                mViewModel.updateEditItemsSelectedStatus(getData());
            } else {
                // Outside edit mode the local flag is left as is, and the requested new state goes
                // to the view model.
                boolean selected = !data.mIsSelectedAll;
                List<String> ids = new ArrayList<>();
                CollectionUtils.forAllDo(data.mShopCartEntity.cartItems, (index, object) -> ids.add(object.id));
                // For ids "a", "b" and "c" the joined string is "a,b,c". An empty cartItems sends
                // "".
                mViewModel.updateCartItemSelectState(String.join(",", ids), selected);
            }
        }
    }
}
