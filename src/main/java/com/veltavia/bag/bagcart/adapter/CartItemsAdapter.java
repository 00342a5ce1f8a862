/*
 * Renders the product rows of one cart group inside a nested list and turns taps on their child
 * views into view-model calls or page navigation. convert fills each row from a
 * ShopCartItemsEntity. The checkbox state depends on whether the view model is in edit mode. The
 * struck-through original price shows only when BigDecimalUtils.compare(original, sale) returns
 * true. The vip service, greeting cards and new-user price blocks are shown or hidden from the
 * entity's fields. Each row builds its own inner adapter for its greeting-card items, whose clicks
 * go to the same view model. Edit-mode checkbox taps keep the group entity's select-all flag in
 * step and refresh the group row in the outer binder adapter.
 */
package com.veltavia.bag.bagcart.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.CartListBaseGroupEntity;
import com.veltavia.bag.bagcart.vm.BagCartVM;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.CustomContentEntity;
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity;
import com.veltavia.coreres.http.entitynew.ShoppingVipServiceEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.CustomsView;
import com.veltavia.coreres.widgets.GoodsAttributeView;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Registers itself as its own child-click listener, so the adapter passed to onItemChildClick is
 * always this instance; one instance serves a single group, identified by mGroupEntity and
 * mLayoutPositionEx.
 */
public class CartItemsAdapter extends BaseQuickAdapter<ShopCartItemsEntity, QuickViewHolder> implements OnItemChildClickListener {

    private final BagCartVM mViewModel;
    /**
     * Outer adapter holding the group rows; it is notified when the group's select-all flag
     * changes, and its full data list is handed to updateEditItemsSelectedStatus after every
     * edit-mode toggle.
     */
    private final BaseBinderAdapter mBinderAdapter;
    /**
     * Group whose mIsSelectedAllEdit flag is recomputed from this adapter's items when their edit
     * selection changes.
     */
    private final CartListBaseGroupEntity mGroupEntity;

    /**
     * Row position of this group in mBinderAdapter, fixed at construction; if group rows move, a
     * new adapter with the new position is needed or the select-all refresh lands on the wrong
     * row.
     */
    private final int mLayoutPositionEx;

    /**
     * Glide options with 3dp rounded corners, applied only to the vip service logo.
     */
    private final RequestOptions mOptions;

    public CartItemsAdapter(BagCartVM viewModel, BaseBinderAdapter binderAdapter, CartListBaseGroupEntity groupEntity, int layoutPositionEx) {
        super(R.layout.bag_layout_goods_list_item);
        this.mViewModel = viewModel;
        this.mBinderAdapter = binderAdapter;
        this.mGroupEntity = groupEntity;
        this.mLayoutPositionEx = layoutPositionEx;
        // Only these ids reach onItemChildClick; a new clickable view in the row layout must be
        // added here, while views inside greeting-card rows are dispatched by their own listener.
        addChildClickViewIds(
                R.id.checkbox,R.id.productSubtract,R.id.productAdd,R.id.itemParent,R.id.goodsAttributeView
                ,R.id.delete,R.id.newUserPriceParent,R.id.vipDelete,R.id.greetingCardParent,R.id.productQuantity,R.id.viewCustomPic);
        setOnItemChildClickListener(this);
        RequestOptions options = new RequestOptions();
        // dp2px converts 3dp to pixels for the screen density once, when the adapter is built.
        mOptions = RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(Utils.getApp(), 3)));
    }

    @Override
    protected void convert(QuickViewHolder holder, ShopCartItemsEntity item) {

        ImageView imageViewCheckbox = holder.getView(R.id.checkbox);
        // Edit mode is read on every bind, and the checkbox shows onSelectEdit in edit mode and
        // onSelect otherwise, so the two selections are kept separately and switching modes needs
        // a rebind to take effect.
        final boolean isEdit = mViewModel.getMIsEditStatus().get();
        imageViewCheckbox.setSelected(isEdit ? item.onSelectEdit : item.onSelect);

        // First row drops its top space and the last row hides its bottom line; with 3 items, row
        // 0 has no top space and row 2 no divider, and setVisible(false) keeps the divider's space
        // while setGone removes the spacer.
        final int layoutPosition = holder.getLayoutPositionEx();
        holder.setGone(R.id.bubbleLayout, !item.estimatedPrice);
        holder.setVisible(R.id.itemBottomLine, layoutPosition != getItemCount() - 1);
        holder.setGone(R.id.itemTopSpace, layoutPosition == 0 ? true : false);
        ImageView imageViewPlus = holder.getView(R.id.productAdd);
        ImageView imageViewMina = holder.getView(R.id.productSubtract);

        TextView orgPriceTextView=holder.getView(R.id.orgPrice);
        // setFlags replaces every paint flag with strike-through plus anti-alias, and it is set on
        // each bind because row views are recycled.
        orgPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //非定制类型(customizeType != 1)优先展示customizePath的第一张图
        String productPicUrl = item.skuPic;
        // A null or empty customizePath keeps skuPic.
        if (item.customizeType != 1) {
            if (CollectionUtils.isNotEmpty(item.customizePath)) {
                productPicUrl = item.customizePath.get(0);
            }
        }

        holder.setImageUrl(R.id.productPic, productPicUrl);
        holder.setText(R.id.productQuantity, item.quantity);
        holder.setText(R.id.productName, item.productName);

        // Empty display prices are overwritten with "0" in the entity itself, so the
        // currency-prefixed zero is shown and later binds read "0".
        if (StringUtils.isEmpty(item.displaySkuOrgPrice)) item.displaySkuOrgPrice = "0";
        if (StringUtils.isEmpty(item.displaySkuPrice)) item.displaySkuPrice = "0";

        holder.setText(R.id.orgPrice, PubUtils.addCurrency(item.displaySkuOrgPrice));
        holder.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySkuPrice));

        // Raw prices are defaulted the same way so the comparison below never receives empty
        // strings; the display prices are what is shown, the raw prices decide the discount
        // styling.
        if (StringUtils.isEmpty(item.skuOrgPrice)) item.skuOrgPrice = "0";
        if (StringUtils.isEmpty(item.skuPrice)) item.skuPrice = "0";

        // When true the original price is shown struck through and the sale price uses c_ec4e25;
        // otherwise the original price is gone and the sale price uses c_333333.
        boolean hasDiscount = BigDecimalUtils.compare(item.skuOrgPrice, item.skuPrice);
        holder.setGone(R.id.orgPrice, !hasDiscount);

        holder.setTextColor(R.id.salePrice, ColorUtils.getColor(hasDiscount ? R.color.c_ec4e25 : R.color.c_333333));

        //默认显示自定义信息,自定义商品没有
        List<CustomContentEntity> customizeParams = item.customizeParams;
        CustomsView customsView = holder.getView(R.id.customsView);
        // Custom info is set even when the view ends up gone.
        customsView.setCustomInfo(customizeParams);

        //自定义商品 显示去修改按钮
        holder.setGone(R.id.viewCustomPic, item.customizeType == 1 ? true : false);
        // With customizeType 1 both viewCustomPic and customsView are gone; otherwise
        // viewCustomPic shows and customsView shows only when customizeParams has entries.
        holder.setGone(R.id.customsView, item.customizeType == 1 ? true : CollectionUtils.isEmpty(customizeParams));

        //商品规格,
        GoodsAttributeView goodsAttributeView = holder.getView(R.id.goodsAttributeView);
        // Gone when simpleSpec is null or empty, though the attributes are still passed to the
        // view.
        holder.setGone(R.id.goodsAttributeView, CollectionUtils.isEmpty(item.simpleSpec));
        goodsAttributeView.setAttrs(item.simpleSpec);
        //贺卡展示
        RecyclerView greetingCardListView = holder.getView(R.id.greetingCardList);
        // A fresh vertical LinearLayoutManager replaces any earlier one each time a recycled row
        // is bound.
        greetingCardListView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        List<ShopCartItemsEntity> greetingCardItems = item.greetingCardItems;

        // CollectionUtils.size returns 0 for null, so a null greeting-card list also hides the
        // list.
        holder.setGone(R.id.greetingCardList, CollectionUtils.size(greetingCardItems) == 0);
        //贺卡列表
        setGreetingCardAdapter(greetingCardListView, holder, item);

        //贺卡按钮文字展示是添加还是添加更多贺卡
        holder.setText(R.id.addGreetingCard, getContext().getString(
                CollectionUtils.isEmpty(greetingCardItems) ?
                        R.string.str_bag_add_greeting_card : R.string.str_bag_add_greeting_card_more));
        //是否有选择贺卡
        holder.setGone(R.id.greetingCardParent, !item.chooseGreetingCard);

        //附属商品
        ShoppingVipServiceEntity vipService = item.vipService;
        ImageView vipImageView = holder.getView(R.id.vipService);

        //附加商品原价划线
        TextView vipOrgPriceTextView=holder.getView(R.id.vipOrgPrice);
        vipOrgPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The vip block needs both a non-null vipService and a positive vipQuantity; with
        // vipQuantity 0 the block and its bubble are hidden even if vipService is set.
        if (vipService == null || item.vipQuantity <= 0) {
            holder.setGone(R.id.vipParent, true);

            holder.setGone(R.id.vipBubbleLayout, true);
        } else {
            holder.setGone(R.id.vipParent, false);

            Glide.with(this.getContext())
                    .load(vipService.logo).apply(mOptions).into(vipImageView);
            // For example vipQuantity 2 shows "x2".
            holder.setText(R.id.vipServiceNumber, "x" + item.vipQuantity);
            holder.setText(R.id.vipPrice, PubUtils.addCurrency(vipService.displayVipPrice));
            holder.setText(R.id.vipOrgPrice, PubUtils.addCurrency(vipService.displayVipOrgPrice));

            holder.setText(R.id.shoppingVipText, vipService.title);
            // Unlike the sku prices, the vip discount compares the numeric fields directly; 8
            // against 10 shows the struck original and colors the price c_ec4e25, while equal
            // values hide the original.
            boolean hasExpand = vipService.useCurrencyVipPrice < vipService.useCurrencyVipOrgPrice;
            holder.setGone(R.id.vipOrgPrice, !hasExpand);
            holder.setTextColor(R.id.vipPrice, ColorUtils.getColor(hasExpand ? R.color.c_ec4e25 : R.color.c_333333));

            holder.setGone(R.id.vipBubbleLayout, !vipService.estimatedPrice);
        }

        //新用户专享
        int goodsType = item.goodsType;
        boolean pitchOnNewcomerGoods = item.pitchOnNewcomerGoods;

        // Rows with goodsType 11 and pitchOnNewcomerGoods get disabled-looking quantity icons; the
        // click handler returns early for the same condition on add, subtract and quantity, and
        // both branches set icons because rows are recycled.
        if (goodsType == 11 && pitchOnNewcomerGoods) {
            holder.setGone(R.id.newUserPriceParent, false);
            //将sku的加减预置为disable样式
            imageViewMina.setImageResource(R.mipmap.ic_spec_subtract_disable_1);
            imageViewPlus.setImageResource(R.mipmap.ic_spec_add_disable_1);
        } else {
            holder.setGone(R.id.newUserPriceParent, true);
            imageViewMina.setImageResource(R.mipmap.ic_spec_subtract_1);
            imageViewPlus.setImageResource(R.mipmap.ic_spec_add_1);
        }
    }

    /**
     * Dispatches by clicked view id; position indexes this adapter's data, so the entity fetched
     * from adapter.getData() and from getData() is the same.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Cast is needed because the callback receives a raw BaseQuickAdapter.
        ShopCartItemsEntity itemsEntity = (ShopCartItemsEntity) adapter.getData().get(position);
        final int viewId = view.getId();

        if (viewId == R.id.itemParent) {
            //商品详情
            ShopCartItemsEntity itemEntity = getData().get(position);
            GoodsDetailParams param = new GoodsDetailParams();
            // Opens goods detail by spuId with the cart as the source page, then logs an event
            // keyed by productCode.
            param.id = itemEntity.spuId;
            param.lastPageName = AddBagLogModel.PageNameConstants.CART;
            GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(param);
            //埋点
            UbrSpmLog.addEvent(SpmConstant.getBagGoodsList(itemEntity.productCode));
        } else if (viewId == R.id.checkbox) {
            // In edit mode the entity's onSelectEdit is toggled here; outside it the view model
            // gets the inverted onSelect and the entity is not changed in this method.
            if (mViewModel.getMIsEditStatus().get()) {
                itemsEntity.onSelectEdit = !itemsEntity.onSelectEdit;
                // On selecting, the group counts as all-selected only if every item's onSelectEdit
                // is true; with 3 items and 2 already selected, selecting the third sets the flag
                // and refreshes the group row.
                if (itemsEntity.onSelectEdit) {
                    List<ShopCartItemsEntity> adapterData = adapter.getData();
                    boolean isAllSelected = true;
                    for (int j = 0; j < adapterData.size(); j++) {
                        if (!adapterData.get(j).onSelectEdit) {
                            isAllSelected = false;
                            break;
                        }
                    }
                    mGroupEntity.mIsSelectedAllEdit = isAllSelected;
                    mBinderAdapter.notifyItemChanged(mLayoutPositionEx);
                } else if (mGroupEntity.mIsSelectedAllEdit) {
                    mGroupEntity.mIsSelectedAllEdit = false;
                    mBinderAdapter.notifyItemChanged(mLayoutPositionEx);
                } else {
                    adapter.notifyItemChanged(position);
                }

                // Runs after every edit-mode toggle, whichever branch refreshed the views.
                mViewModel.updateEditItemsSelectedStatus(mBinderAdapter.getData());
            } else {
                //更新购物袋指定商品的选择状态
                mViewModel.updateCartItemSelectState(itemsEntity.id, !itemsEntity.onSelect);
            }
        } else if (viewId == R.id.productAdd) {
            ShopCartItemsEntity itemEntity = getData().get(position);
            // Same condition that shows disabled icons in convert; the tap is ignored.
            if (itemEntity.goodsType == 11 && itemEntity.pitchOnNewcomerGoods) {
                return;
            }
            //请求商品数量增加
            mViewModel.requestProductQuantityAdd(itemEntity);
        } else if (viewId == R.id.productSubtract) {
            ShopCartItemsEntity itemEntity = getData().get(position);
            if (itemEntity.goodsType == 11 && itemEntity.pitchOnNewcomerGoods) {
                return;
            }
            //请求商品数量减少
            mViewModel.requestProductQuantitySubtract(itemEntity);
        } else if (viewId == R.id.goodsAttributeView) {
            // The spec dialog opens only for customizeType 1 with a non-empty simpleSpec; any
            // other tap on the spec view does nothing.
            ShopCartItemsEntity itemEntity = getData().get(position);
            //自定义商品没有规格选择功能,不显示套餐规格的时候不能弹出sku选择
            if (itemEntity.customizeType == 1 && CollectionUtils.isNotEmpty(itemEntity.simpleSpec)) {
                //修改商品规格信息
                mViewModel.showUpdateSpecDialog(itemEntity);
            }

        } else if (viewId == R.id.delete) {
            // Removal goes through the view model's confirmation rather than deleting directly.
            ShopCartItemsEntity itemEntity = getData().get(position);
            //移除商品
            mViewModel.showRemoveProductItemsConfirm(itemEntity);

        } else if (viewId == R.id.viewCustomPic) {
            ShopCartItemsEntity itemEntity = getData().get(position);
            //自定义文案、图片信息
            Activity currentActivity = ActivityUtils.getTopActivity();
            CustomizedParams customizedParams = new CustomizedParams();
            // Query string is appended straight to mHostH5Custom, carrying customizeId and the
            // cart item id.
            String customizedUrl = ServerApi.mHostH5Custom + "?customizeId=" + itemEntity.customizeId + "&id=" + itemEntity.id;
            customizedParams.htmlUrl = customizedUrl;
            GoodsDetailServiceProvider.INSTANCE.startCustomized(currentActivity, customizedParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        } else if (viewId == R.id.newUserPriceParent) {
            //新用户专享商品列表
            ShopCartItemsEntity itemEntity = getData().get(position);
            mViewModel.requestNewUserGoodsList(itemEntity);
        }else if(viewId==R.id.vipDelete){
            ShopCartItemsEntity itemEntity = getData().get(position);
            mViewModel.requestDeleteVipService(itemEntity);
        }else if(viewId==R.id.greetingCardParent){
            //修改贺卡
            String itemEntityId = getData().get(position).id;
            Activity currentActivity = ActivityUtils.getTopActivity();
            CustomizedParams browseParams = new CustomizedParams();

            String addGreetingCardHtmlUrl = ServerApi.mHostH5Custom + "greetList?mainCartId=" + itemEntityId;
            browseParams.htmlUrl = addGreetingCardHtmlUrl;
            GoodsDetailServiceProvider.INSTANCE.startCustomized(currentActivity, browseParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        }else if(viewId == R.id.productQuantity){
            //数量弹出输入框
            ShopCartItemsEntity itemEntity = getData().get(position);
            // Same guard as add and subtract, so no quantity input opens for these rows.
            if (itemEntity.goodsType == 11 && itemEntity.pitchOnNewcomerGoods) {
                return;
            }
            mViewModel.showInputEdit(itemEntity);
        }
    }

    //多个贺卡列表
    private void setGreetingCardAdapter(RecyclerView greetingCardListView, BaseViewHolder parentHolder, ShopCartItemsEntity itemsEntityParent) {
        // A null list is replaced only for the inner adapter; the entity field stays null.
        List<ShopCartItemsEntity> greetingCardItems = itemsEntityParent.greetingCardItems;
        if (greetingCardItems == null) {
            greetingCardItems = new ArrayList<>();
        }
        // A new anonymous adapter is built on every parent bind and captures itemsEntityParent, so
        // greeting rows read the parent's chooseGreetingCard.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ShopCartItemsEntity, QuickViewHolder>(R.layout.bag_layout_greeting_card_item, greetingCardItems) {

            @Override
            protected void convert(QuickViewHolder holder, ShopCartItemsEntity item) {
                ImageView imageViewPlus = holder.getView(R.id.productAdd);

                // A disabled view does not perform clicks, so add works only when the parent has
                // chooseGreetingCard; subtract is not gated this way.
                imageViewPlus.setImageResource(itemsEntityParent.chooseGreetingCard ? R.mipmap.ic_spec_add_1 : R.mipmap.ic_spec_add_disable_1);
                imageViewPlus.setEnabled(itemsEntityParent.chooseGreetingCard);

                ImageView productPic = holder.getView(R.id.productPic);

                TextView orgPriceTextView=holder.getView(R.id.orgPrice);
                orgPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                GoodsAttributeView goodsAttributeView = holder.getView(R.id.goodsAttributeView);
                //不显示套餐规格的时候整个view都 不显示
                holder.setGone(R.id.goodsAttributeView, CollectionUtils.isEmpty(item.simpleSpec));

                holder.setGone(R.id.bubbleLayout, !item.estimatedPrice);

                String productPicUrl = item.skuPic;
                // Same picture rule as the parent rows: customizePath's first entry wins unless
                // customizeType is 1.
                if (item.customizeType != 1 && CollectionUtils.isNotEmpty(item.customizePath)) {
                    productPicUrl = item.customizePath.get(0);
                }
                holder.setImageUrl(productPic, productPicUrl);

                goodsAttributeView.setAttrs(item.simpleSpec);

                holder.setText(R.id.productQuantity, item.quantity);
                holder.setText(R.id.productName, item.productName);


                //默认显示自定义信息
                List<CustomContentEntity> customizeParams = item.customizeParams;
                CustomsView customsView = holder.getView(R.id.customsView);
                customsView.setCustomInfo(customizeParams);

                //自定义商品 显示去修改按钮
                holder.setGone(R.id.viewCustomPic, item.customizeType == 1 ? true : false);
                // Unlike the parent rows, customsView here is hidden only when customizeParams is
                // empty, whatever the customizeType.
                holder.setGone(R.id.customsView, CollectionUtils.isEmpty(customizeParams));

                holder.setText(R.id.orgPrice, PubUtils.addCurrency(item.displaySkuOrgPrice));
                holder.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySkuPrice));
                // A sku price equal to zero replaces the sale text with the free string.
                if (BigDecimalUtils.compareEqualsZero(item.skuPrice)) {
                    holder.setText(R.id.salePrice, StringUtils.getString(R.string.str_free));
                }

                if (StringUtils.isEmpty(item.skuOrgPrice)) item.skuOrgPrice = "0";
                if (StringUtils.isEmpty(item.skuPrice)) item.skuPrice = "0";

                // Same discount styling as the parent rows: struck original and c_ec4e25 only when
                // compare returns true.
                boolean hasDiscount = BigDecimalUtils.compare(item.skuOrgPrice, item.skuPrice);
                holder.setGone(R.id.orgPrice, !hasDiscount);

                holder.setTextColor(R.id.salePrice, ColorUtils.getColor((hasDiscount ? R.color.c_ec4e25 : R.color.c_333333)));
            }
        };

        greetingCardListView.setAdapter(baseQuickAdapter);
        // Greeting rows dispatch only these four ids.
        baseQuickAdapter.addChildClickViewIds(R.id.productSubtract, R.id.productAdd
                , R.id.viewCustomPic, R.id.deleteGreetingCard);
        baseQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                final int viewId = view.getId();
                if (R.id.viewCustomPic == viewId) {
                    //去精加工
                    ShopCartItemsEntity shopCartItemEntity = (ShopCartItemsEntity) baseQuickAdapter.getData().get(position);
                    //自定义文案、图片信息
                    Activity currentActivity = ActivityUtils.getTopActivity();
                    CustomizedParams customizedParams = new CustomizedParams();
                    // Greeting customization uses the greeting path on mHostH5Custom with
                    // customizeId and the card's own id.
                    String customizedUrl = ServerApi.mHostH5Custom + "greeting?customizeId=" + shopCartItemEntity.customizeId + "&id=" + shopCartItemEntity.id;
                    customizedParams.htmlUrl = customizedUrl;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(currentActivity, customizedParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }
                    });
                } else if (R.id.productSubtract == viewId) {
                    //请求商品数量减少
                    ShopCartItemsEntity shopCartItemEntity = (ShopCartItemsEntity) baseQuickAdapter.getData().get(position);
                    // Quantity changes for cards go through the same view-model calls as main
                    // products.
                    mViewModel.requestProductQuantitySubtract(shopCartItemEntity);
                } else if (R.id.productAdd == viewId) {
                    ShopCartItemsEntity shopCartItemEntity = (ShopCartItemsEntity) baseQuickAdapter.getData().get(position);
                    //请求商品数量增加
                    mViewModel.requestProductQuantityAdd(shopCartItemEntity);
                } else if (R.id.deleteGreetingCard == viewId) {
                    // Card removal reuses the product removal confirmation.
                    ShopCartItemsEntity itemEntity = (ShopCartItemsEntity) baseQuickAdapter.getData().get(position);
                    //移除商品
                    mViewModel.showRemoveProductItemsConfirm(itemEntity);
                }
            }
        });
    }
}
