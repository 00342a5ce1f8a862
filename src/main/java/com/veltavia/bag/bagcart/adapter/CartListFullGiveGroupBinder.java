/*
 * Binds one full-gift promotion group of the shopping cart into a row. The group's cart items go
 * into a nested vertical list. The promotion title, copy text and countdown, the strip of gifts
 * that can still be earned, and the list of gifts already chosen all come from the group's
 * activityAmt. The group checkbox reads and toggles one of two selection flags, chosen by the
 * shared view model's edit-mode flag. Tapping the header opens the promotion's H5 page, tapping a
 * gift opens its product detail, and the gift dialogs are requested through the same view model.
 */
package com.veltavia.bag.bagcart.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.CartListFullGiveGroupEntity;
import com.veltavia.bag.bagcart.vm.BagCartVM;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ActivityEntity;
import com.veltavia.coreres.http.entitynew.ShopCartEntity;
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.flash.CountdownView;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 满赠活动购物车
 */
public class CartListFullGiveGroupBinder extends QuickItemBinder<CartListFullGiveGroupEntity> {

    /**
     * Shared cart view model. It supplies the edit-mode flag, receives selection changes and gift
     * dialog requests, and is handed to every nested items adapter built here.
     */
    private final BagCartVM mViewModel;

    public CartListFullGiveGroupBinder(BagCartVM mViewModel) {
        super();
        this.mViewModel = mViewModel;
        // Registering both ids is what routes taps on the header and the checkbox to onChildClick;
        // an id left out here never reaches that method.
        addChildClickViewIds(R.id.groupParent, R.id.checkboxGroup);
    }

    @Override
    public void convert(QuickViewHolder holder, CartListFullGiveGroupEntity data) {
        BaseBinderAdapter adapter = getAdapter();
        // Position of this group row in the outer adapter, passed with that adapter and the group
        // data into the nested items adapter.
        int position = holder.getLayoutPositionEx();
        boolean isEditStatus = mViewModel.getMIsEditStatus().get();
        ShopCartEntity shopCartEntity = data.mShopCartEntity;
        //全选
        ImageView checkboxSelectAll = holder.getView(R.id.checkboxGroup);
        // Edit mode and normal mode keep separate group flags, so switching modes shows the other
        // selection without clearing either one.
        checkboxSelectAll.setSelected(isEditStatus ? data.mIsSelectedAllEdit : data.mIsSelectedAll);
        //商品列表
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh items adapter is made on each bind because it is built from this row's data and
        // position, which change when the view is recycled for another group.
        CartItemsAdapter cartItemsAdapter = new CartItemsAdapter(mViewModel, adapter, data, position);
        recyclerView.setAdapter(cartItemsAdapter);
        cartItemsAdapter.setList(shopCartEntity.cartItems);
        //活动标题
        holder.setText(R.id.title, shopCartEntity.activityAmt != null ? shopCartEntity.activityAmt.activityName : "");
        //剩余时间
        CountdownView mCountDownView = holder.getView(R.id.countDownView);
        // endsIn controls both the countdown and its label. Zero or less hides both, e.g. 0 or -5;
        // any positive value shows both.
        mCountDownView.setCountdownTime(shopCartEntity.endsIn);
        if (shopCartEntity.endsIn <= 0) {
            mCountDownView.setVisibility(View.GONE);
        } else {
            mCountDownView.setVisibility(View.VISIBLE);
        }
        // The label follows the same endsIn rule as the countdown, so neither shows without the
        // other.
        holder.setGone(R.id.endsIn, shopCartEntity.endsIn <= 0);
        //可凑赠满足条件的赠品列表
        RecyclerView recyclerviewUnGift = holder.getView(R.id.recyclerviewUnGift);
        View recyclerviewUnGiftLine = holder.getView(R.id.recyclerviewUnGiftLine);
        recyclerviewUnGift.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ActivityEntity activityAmt = shopCartEntity.activityAmt;
        if (activityAmt != null) {
            // A subActivityNum of zero or less hides the earnable-gift strip and its divider. The
            // strip's adapter is still set from notSelectFreeGift either way.
            boolean noGoods = activityAmt.subActivityNum <= 0;
            holder.setText(R.id.limit, activityAmt.activityCopy);
            recyclerviewUnGift.setVisibility(noGoods ? View.GONE : View.VISIBLE);
            recyclerviewUnGiftLine.setVisibility(noGoods ? View.GONE : View.VISIBLE);
            setCanSelectGiveAdapter(recyclerviewUnGift, shopCartEntity, activityAmt.notSelectFreeGift);
        } else {
            // With no promotion data there are no gift candidates to show, so the strip is hidden.
            recyclerviewUnGift.setVisibility(View.GONE);
        }
        //已选赠品列表
        RecyclerView recyclerviewGiftSelect = holder.getView(R.id.recyclerviewGiftSelect);
        // Nested scrolling is turned off so the chosen-gift list does not scroll on its own inside
        // the outer cart list.
        recyclerviewGiftSelect.setNestedScrollingEnabled(false);
        recyclerviewGiftSelect.setLayoutManager(new LinearLayoutManager(getContext()));
        // The chosen-gift list shows only when activityAmt exists and onSelectFreeGift has at
        // least one entry; an empty list hides it.
        if (activityAmt != null && CollectionUtils.isNotEmpty(activityAmt.onSelectFreeGift)) {
            recyclerviewGiftSelect.setVisibility(View.VISIBLE);
            setSelectGiveAdapter(recyclerviewGiftSelect, shopCartEntity, activityAmt.onSelectFreeGift);
        } else {
            recyclerviewGiftSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Header and checkbox taps arrive here. In edit mode the checkbox works only on local flags
     * and redraws; in normal mode it sends a request to the view model instead.
     */
    @Override
    public void onChildClick(QuickViewHolder holder, View view, CartListFullGiveGroupEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        if (view.getId() == R.id.groupParent) {
            //跳转h5满赠活动页面,传递活动id
            String id = data.mShopCartEntity.activityAmt != null ? data.mShopCartEntity.activityAmt.activityId : "";
            WebViewParams params = new WebViewParams();
            // Without promotion data the id is empty and the URL ends with activityId= and nothing
            // after it.
            params.url = ServerApi.mHostH5 + "activity/full-gift?app=ture&activityId=" + id;
            // Marks the cart as the page the web view was opened from.
            params.lastPageName = AddBagLogModel.PageNameConstants.CART;
            CorePubResServiceProvider.INSTANCE.startWebPageView(params);
        } else if (view.getId() == R.id.checkboxGroup) {
            if (mViewModel.getMIsEditStatus().get()) {
                //编辑状态，控制商品选中状态
                data.mIsSelectedAllEdit = !data.mIsSelectedAllEdit;
                // Every item's edit flag is forced to the new group flag, so one group tap
                // overrides any mix of items picked one by one.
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
                // The inverted state is only computed here; mIsSelectedAll itself is not changed
                // in this method, and the request goes to the view model with this group's item
                // ids.
                List<String> itemIds = new ArrayList<>();
                //遍历本节点的商品id，然后更新，更新完成后刷新列表
                CollectionUtils.forAllDo(data.mShopCartEntity.cartItems, new CollectionUtils.Closure<ShopCartItemsEntity>() {
                    @Override
                    public void execute(int i, ShopCartItemsEntity shopCartItemsEntity) {
                        itemIds.add(shopCartItemsEntity.id);
                    }
                });
                // Ids are joined with commas into one string, e.g. items a, b and c give "a,b,c";
                // an empty cartItems list gives an empty string.
                mViewModel.updateCartItemSelectState(String.join(",", itemIds), isSelected);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Row layout; it must contain every view id looked up in convert and registered in the
        // constructor.
        return R.layout.bag_layout_cart_list_full_give_group_item;
    }

    /**
     * 加载可凑赠的赠品列表
     * @param shopCartEntity 购物车数据
     * @param dataList 数据source
     */
    private void setCanSelectGiveAdapter(RecyclerView recyclerView, ShopCartEntity shopCartEntity, List<ActivityEntity.NotSelectFreeGiftDTO> dataList) {
        // Each candidate gift shows a sale price fixed at 0.00 and its displayPrice as a
        // struck-through original price.
        BaseQuickAdapter<ActivityEntity.NotSelectFreeGiftDTO, QuickViewHolder> adapterGive = new BaseQuickAdapter<ActivityEntity.NotSelectFreeGiftDTO, QuickViewHolder>(R.layout.bag_layout_full_give_cangive_item, dataList) {

            @Override
            protected void convert(QuickViewHolder holder, ActivityEntity.NotSelectFreeGiftDTO entity) {
                ImageView goodsPic = holder.getView(R.id.goodsPic);
                TextView tvOriginalPrice = holder.getView(R.id.orgPrice);
                // setFlags replaces all paint flags, so anti-aliasing is set again alongside
                // strike-through.
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                PubUtils.setImageUrl(goodsPic, entity.pic);
                holder.setText(R.id.name, entity.productName);
                holder.setText(R.id.salePrice, PubUtils.addCurrency("0.00"));
                holder.setText(R.id.orgPrice, PubUtils.addCurrency(entity.displayPrice));
            }
        };
        recyclerView.setAdapter(adapterGive);
        adapterGive.removeAllFooterView();
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.bag_layout_full_give_cangive_more, null, false);
        // The "more" footer is always added but is visible only with more than five candidates,
        // e.g. 6 gifts show it and 5 hide it.
        footerView.setVisibility(CollectionUtils.size(dataList) > 5 ? View.VISIBLE : View.GONE);
        // Horizontal orientation lays the footer out in line with the horizontal gift strip.
        adapterGive.addFooterView(footerView, 0, RecyclerView.HORIZONTAL);
        // Tapping the footer asks the view model for the full candidate dialog for this cart
        // group.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //展示可凑赠赠品弹窗
                mViewModel.showCanSelectGiftDialog(shopCartEntity);
            }
        });
        // position is used directly as the data index, which matches because the only extra view
        // is a footer placed after all the items.
        adapterGive.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //商品详情
                ActivityEntity.NotSelectFreeGiftDTO notSelectFreeGiftDTO = adapterGive.getData().get(position);
                GoodsDetailParams params = new GoodsDetailParams();
                params.id = notSelectFreeGiftDTO.spuId;
                params.lastPageName = AddBagLogModel.PageNameConstants.CART;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
            }
        });
    }

    /**
     * 加载选中的赠品列表
     *
     * @param shopCartEntity 购物车数据
     * @param dataList 数据source
     */
    private void setSelectGiveAdapter(RecyclerView recyclerView, ShopCartEntity shopCartEntity, List<ActivityEntity.OnSelectFreeGiftDTO> dataList) {
        // Each chosen gift shows its quantity through the str_bag_full_gift_qty format string, a
        // 0.00 sale price and a struck-through displayPrice.
        BaseQuickAdapter<ActivityEntity.OnSelectFreeGiftDTO, QuickViewHolder> adapterGive = new BaseQuickAdapter<ActivityEntity.OnSelectFreeGiftDTO, QuickViewHolder>(R.layout.bag_layout_full_give_select_item, dataList) {
            @Override
            protected void convert(@NonNull QuickViewHolder holder, ActivityEntity.OnSelectFreeGiftDTO onSelectFreeGiftDTO) {
                ImageView goodsPic = holder.getView(R.id.goodsPic);
                TextView tvOriginalPrice = holder.getView(R.id.orgPrice);
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                PubUtils.setImageUrl(goodsPic, onSelectFreeGiftDTO.pic);
                holder.setText(R.id.name, onSelectFreeGiftDTO.productName);
                holder.setText(R.id.productQuantity, StringUtils.format(StringUtils.getString(R.string.str_bag_full_gift_qty), onSelectFreeGiftDTO.quantity));
                holder.setText(R.id.salePrice, PubUtils.addCurrency("0.00"));
                holder.setText(R.id.orgPrice, PubUtils.addCurrency(onSelectFreeGiftDTO.displayPrice));
                // The listener is set again on every bind so it refers to the gift now shown in
                // this row. It passes that gift's spuId and the group to the change dialog.
                holder.getView(R.id.changeGift).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewModel.showChangeSelectGiftDialog(onSelectFreeGiftDTO.spuId, shopCartEntity);
                    }
                });
                int position = holder.getLayoutPositionEx();
                // The bottom line shows on every row but the last, and the top line only on the
                // first. With three gifts, row 0 shows both lines, row 1 only the bottom one and
                // row 2 neither.
                holder.setVisible(R.id.itemBottomLine, position != getItemCount() - 1);
                holder.setVisible(R.id.itemTopLine, position == 0);
            }
        };
        recyclerView.setAdapter(adapterGive);
    }
}
