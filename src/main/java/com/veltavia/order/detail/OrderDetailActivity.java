/*
 * Shows the detail screen for one order. initParam lets ARouter inject the route parameters,
 * initData copies them into the view model, and loadData calls the view model's
 * requestOrderDetail. Each ResponseOrderInfoEntity posted on the view model's
 * mResponseOrderDetailEvent then fills four parts of the screen in turn: the address and fee
 * block, the status header, the footer action buttons and the goods list. The content is shown
 * only after all four are filled. Tapping a goods row opens that product's detail page through
 * GoodsDetailServiceProvider.
 */
package com.veltavia.order.detail;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.adapter.spec.ColorEntity;
import com.veltavia.coreres.adapter.spec.HttpImgEntity;
import com.veltavia.coreres.adapter.spec.SpecAdapter;
import com.veltavia.coreres.adapter.spec.TextEntity;
import com.veltavia.coreres.http.entitynew.CustomContentEntity;
import com.veltavia.coreres.http.entitynew.ItemPriceEntity;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.CustomsView;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.ActivityOrderDetailBinding;
import com.veltavia.order.detail.vm.OrderDetailVM;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.orderservice.params.OrderDetailParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding, OrderDetailVM> {
    /* *********************************************** */
    /* *                 接 口 参 数                  */
    /* ***********************************************  */

    public OrderDetailParams mOrderDetailParams;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The mOrderDetailParams field stays null until ARouter's inject fills it from the intent
     * extra, so it must run before initData copies the field into the view model.
     */
    @Override
    public void initParam() {
        super.initParam();
        // 注入路由参数
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Passes the injected route parameters to the view model's observable field, so the view
        // model can build the order-detail request from them.
        viewModel.mOrderDetailParams.set(mOrderDetailParams);
        initOrderDetail();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Runs once for every entity the view model posts, so a later refresh redraws every
        // section from the new entity. showContent is called last so the content appears only once
        // all four sections are populated.
        viewModel.mUc.mResponseOrderDetailEvent.observe(this, entity -> {
            setOrderInfo(entity);
            setOrderCurrentStatus(entity);
            setOrderStatusBtn(entity);
            setOrderGoods(entity);

            showContent();
        });
    }

    /**
     * Gets the product list from yfnOrderItem, or else by parsing the orderItems JSON string, and
     * falls back to an empty list. It writes the item-count labels and then rebuilds the
     * RecyclerView's decoration, layout manager and adapter on every call.
     */
    private void setOrderGoods(ResponseOrderInfoEntity entity) {
        String currency = entity.currencySymbol;
        List<OrderGoodsItemsEntity> productList = entity.yfnOrderItem;
        // Example: if yfnOrderItem is empty and orderItems holds a JSON array of two items, the
        // parsed list has size 2 and subNumber0 reads "(2)".
        if (CollectionUtils.isEmpty(productList)) {
            productList = JSONObject.parseArray(entity.orderItems, OrderGoodsItemsEntity.class);
        }
        // Guarantees a non-null list, so size() below yields 0 and the adapter always receives a
        // list.
        if (productList == null) {
            productList = new ArrayList<>();
        }
        String item = StringUtils.getString(R.string.str_order_status_order_total_count);
        String textItem = StringUtils.format(item, productList.size());

        binding.subNumber.setText(textItem);
        binding.subNumber0.setText("(" + (productList.size()) + ")");
        //设置item间距
        final int spacing = AutoSizeUtils.dp2px(this, 6);
        // Removes the decorations added by an earlier call before a new one is added, so spacing
        // from repeated responses does not pile up.
        int i = binding.orderRecycleList.getItemDecorationCount();
        for (int j = 0; j < i; j++) {
            binding.orderRecycleList.removeItemDecorationAt(j);
        }
        binding.orderRecycleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts 6dp above and below every row, so two adjacent rows end up 12dp apart.
                outRect.set(0, spacing, 0, spacing);
            }
        });

        // A grid with a span count of 1 lays the goods out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        binding.orderRecycleList.setLayoutManager(layoutManager);
        // The anonymous adapter binds one goods row per OrderGoodsItemsEntity. It reads the
        // effectively final currency captured from the enclosing method.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<OrderGoodsItemsEntity, QuickViewHolder>(R.layout.layout_order_detail_goods_item, productList) {
            @Override
            protected void convert(QuickViewHolder helper, OrderGoodsItemsEntity item) {
                helper.setText(R.id.name, item.title);

                ItemPriceEntity useCurrencyItemPrice = item.useCurrencyItemPrice;
                //售价
                helper.setText(R.id.salePrice, PubUtils.addCurrency(useCurrencyItemPrice.amount, currency));
                //数量
                helper.setText(R.id.number, "x" + item.quantityOrdered);

                String pic = item.mainPic;

                // When customizeType is 2 and customizePath has entries, the first customization
                // image replaces mainPic. Otherwise mainPic is shown.
                if (item.customizeType == 2){//定制款，如果有定制图显示定制图
                    if (CollectionUtils.isNotEmpty(item.customizePath)){
                        pic = item.customizePath.get(0);
                    }
                }
                helper.setImageUrl(R.id.goodsPic, pic);

                //赠品标签
                helper.setGone(R.id.freeGift, item.goodsType != 3);

                //是否有删除线
                final TextView tvSalePrice = helper.getView(R.id.salePrice);
                // setFlags replaces the whole flag set, so each branch below sets ANTI_ALIAS_FLAG
                // again. Rows are recycled, so both branches set the color and the flags;
                // otherwise a strike-through from a goodsType 3 row would carry over to a later
                // row.
                tvSalePrice.getPaint().setAntiAlias(true);//抗锯齿
                if (item.goodsType == 3) {
                    helper.setTextColor(R.id.salePrice, ColorUtils.getColor(R.color.c_999999));
                    tvSalePrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvSalePrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    helper.setTextColor(R.id.salePrice, ColorUtils.getColor(R.color.c_333333));
                }

                String props = item.props;
                // The spec block is hidden when props is empty or when parsing gives no JSON
                // object.
                JSONObject jsonObject = JSONObject.parseObject(item.props);
                //规格
                if (StringUtils.isEmpty(props) || jsonObject == null) {
                    helper.setGone(R.id.specParent, true);
                } else {
                    helper.setGone(R.id.specParent, false);
                    //规格列表
                    RecyclerView specList = helper.getView(R.id.specRecycleList);
                    // Each spec entry is turned into one display item according to its "val"
                    // string. Example: {"Color":{"val":"#FF0000"},"Size":{"val":"M"}} yields a
                    // ColorEntity "#FF0000" and a TextEntity "M".
                    List<Object> specListItems = new ArrayList<>();
                    for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                        // Each value is written back to JSON and parsed again, so it can be read
                        // through getString whatever type fastjson stored it as.
                        JSONObject obj = JSONObject.parseObject(JSON.toJSONString(entry.getValue()));

                        String val = obj.getString("val");
                        // Entries with no "val" key are skipped and add no item to the list.
                        if (val == null) {
                            continue;
                        }

                        // The checks run in order: a leading "#" means a color, a leading "http"
                        // (which also matches "https") means an image URL, and anything else is
                        // plain text.
                        if (val.startsWith("#")) {
                            ColorEntity colorEntity = new ColorEntity();
                            colorEntity.color = val;
                            specListItems.add(colorEntity);
                        } else if (val.startsWith("http")) {
                            HttpImgEntity httpImgEntity = new HttpImgEntity();
                            httpImgEntity.url = val;
                            specListItems.add(httpImgEntity);
                        } else {
                            TextEntity textEntity = new TextEntity();
                            textEntity.text = val;
                            specListItems.add(textEntity);
                        }
                    }
                    // The SpecAdapter instance is not kept, and it is given both the nested list
                    // and its items.
                    new SpecAdapter(specList, specListItems);
                }

                List<CustomContentEntity> contentEntities = item.customizeParams;
                //定制信息
                CustomsView customsView = helper.getView(R.id.customsView);
                // setCustomInfo runs for every row. Visibility then hides the view unless
                // customizeType is 2 and customizeParams is non-empty.
                customsView.setCustomInfo(contentEntities);
                helper.setGone(R.id.customsView, item.customizeType != 2 || CollectionUtils.isEmpty(contentEntities));
            }
        };
        binding.orderRecycleList.setAdapter(baseQuickAdapter);

        // The listener takes the row's entity from the adapter data at the tapped position and
        // opens goods detail with that entity's yfnSpuId. It also passes the order-detail
        // page-name constant as the page the user came from.
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转至产品详情
                OrderGoodsItemsEntity item = ((BaseQuickAdapter<OrderGoodsItemsEntity, QuickViewHolder>) baseQuickAdapter).getData().get(position);
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = item.yfnSpuId;
                goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.ORDER_DETAIL;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });
    }

    /**
     * 订单 当前状态
     */
    private void setOrderCurrentStatus(ResponseOrderInfoEntity entity) {
        // Matches orderStatus against each OrderTypeEnum value, ignoring case, and sets the status
        // icon, title and description to match. A status that matches no branch leaves these views
        // as they were. remainingPaymentTime is set to GONE in every branch.
        String orderStatus = entity.orderStatus;
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_DONE.VALUE, orderStatus)) {
            //已完成
            if (entity.yfnComm) {
                binding.ivOrderStatus.setImageResource(R.mipmap.ic_order_status_done);
                binding.tvOrderStatus.setText(StringUtils.getString(R.string.str_order_done));
                binding.orderStatusText.setText(StringUtils.getString(R.string.str_order_done_text));

                binding.remainingPaymentTime.setVisibility(View.GONE);
            } else {
                binding.ivOrderStatus.setImageResource(R.mipmap.ic_order_status_reviews);
                binding.tvOrderStatus.setText(StringUtils.getString(R.string.str_order_reviews));
                binding.orderStatusText.setText(StringUtils.getString(R.string.str_order_reviews_text));
                binding.remainingPaymentTime.setVisibility(View.GONE);
            }
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, orderStatus)) {
            //未支付
            binding.ivOrderStatus.setImageResource(R.mipmap.ic_order_status_unpaid);
            binding.tvOrderStatus.setText(StringUtils.getString(R.string.str_order_pending));
            binding.orderStatusText.setText(StringUtils.getString(R.string.str_order_pending_status));
            binding.remainingPaymentTime.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_AUDIT.VALUE, orderStatus)) {
            //审核中
            binding.ivOrderStatus.setImageResource(R.mipmap.ic_order_status_audit);
            binding.tvOrderStatus.setText(StringUtils.getString(R.string.str_order_pending));
            binding.orderStatusText.setText(StringUtils.getString(R.string.str_order_audit_status));
            binding.remainingPaymentTime.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_PROCESSING.VALUE, orderStatus)) {
            //待发货
            binding.ivOrderStatus.setImageResource(R.mipmap.ic_order_status_processing);
            binding.tvOrderStatus.setText(StringUtils.getString(R.string.str_order_processing));
            binding.orderStatusText.setText(StringUtils.getString(R.string.str_order_processing_text));
            binding.remainingPaymentTime.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_SHIPPED.VALUE, orderStatus)) {
            //已发货
            binding.ivOrderStatus.setImageResource(R.mipmap.ic_order_status_shipped);
            binding.tvOrderStatus.setText(StringUtils.getString(R.string.str_order_shipped));
            binding.orderStatusText.setText(StringUtils.getString(R.string.str_order_shipped_text));
            binding.remainingPaymentTime.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_CANCEL.VALUE, orderStatus)) {
            //已取消
            binding.ivOrderStatus.setImageResource(R.mipmap.ic_order_status_cancel);
            binding.tvOrderStatus.setText(StringUtils.getString(R.string.str_order_canceled));
            // The cancelled description is a format string filled with gmtCreate, rendered with
            // the app's str_date_format pattern.
            String canceledFormat = StringUtils.getString(R.string.str_order_canceled_text);
            binding.orderStatusText.setText(StringUtils.format(canceledFormat,
                    TimeUtils.millis2String(entity.gmtCreate, StringUtils.getString(R.string.str_date_format))));
            binding.remainingPaymentTime.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_CLOSE.VALUE, orderStatus)) {
            //已关闭
            binding.ivOrderStatus.setImageResource(R.mipmap.ic_order_status_close);
            binding.tvOrderStatus.setText(StringUtils.getString(R.string.str_order_close));
            binding.orderStatusText.setText(StringUtils.getString(R.string.str_order_close_text));
            binding.remainingPaymentTime.setVisibility(View.GONE);
        }
    }

    /**
     * 订单底部状态按钮
     */
    private void setOrderStatusBtn(ResponseOrderInfoEntity entity) {
        String orderStatus = entity.orderStatus;
        // Every branch sets all ten footer buttons to VISIBLE or GONE, so switching to another
        // status on a refresh leaves no button from the earlier status showing. A status that
        // matches no branch leaves the buttons untouched.
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_DONE.VALUE, orderStatus)) {
            //已完成
            if (entity.yfnComm) {
                // When yfnComm is true on a completed order, repurchase is offered and reviews is
                // hidden. When it is false, reviews is shown in place of repurchase.
                // shippedReturn, track and moreBtn show in both cases.
                binding.shippedReturn.setVisibility(View.VISIBLE);
                binding.repurchase.setVisibility(View.VISIBLE);
                binding.track.setVisibility(View.VISIBLE);
                binding.myReview.setVisibility(View.GONE);
                binding.moreBtn.setVisibility(View.VISIBLE);
                binding.reviews.setVisibility(View.GONE);
                binding.received.setVisibility(View.GONE);
                binding.refund.setVisibility(View.GONE);
                binding.payNow.setVisibility(View.GONE);
                binding.cancelOrder.setVisibility(View.GONE);
            } else {
                binding.shippedReturn.setVisibility(View.VISIBLE);
                binding.repurchase.setVisibility(View.GONE);
                binding.track.setVisibility(View.VISIBLE);
                binding.reviews.setVisibility(View.VISIBLE);
                binding.moreBtn.setVisibility(View.VISIBLE);
                binding.received.setVisibility(View.GONE);
                binding.refund.setVisibility(View.GONE);
                binding.payNow.setVisibility(View.GONE);
                binding.myReview.setVisibility(View.GONE);
                binding.cancelOrder.setVisibility(View.GONE);
            }
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, orderStatus)) {
            //未支付
            binding.payNow.setVisibility(View.GONE);
            // For an unpaid order, all ten buttons are hidden.
            binding.cancelOrder.setVisibility(View.GONE);
            binding.moreBtn.setVisibility(View.GONE);
            binding.refund.setVisibility(View.GONE);
            binding.shippedReturn.setVisibility(View.GONE);
            binding.track.setVisibility(View.GONE);
            binding.repurchase.setVisibility(View.GONE);
            binding.received.setVisibility(View.GONE);
            binding.reviews.setVisibility(View.GONE);
            binding.myReview.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_AUDIT.VALUE, orderStatus)) {
            //审核中
            binding.payNow.setVisibility(View.GONE);
            // cancelOrder is visible only for the audit status.
            binding.cancelOrder.setVisibility(View.VISIBLE);
            binding.moreBtn.setVisibility(View.GONE);
            binding.refund.setVisibility(View.GONE);
            binding.shippedReturn.setVisibility(View.GONE);
            binding.track.setVisibility(View.GONE);
            binding.repurchase.setVisibility(View.GONE);
            binding.received.setVisibility(View.GONE);
            binding.reviews.setVisibility(View.GONE);
            binding.myReview.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_PROCESSING.VALUE, orderStatus)) {
            //待发货
            binding.refund.setVisibility(View.GONE);
            binding.moreBtn.setVisibility(View.GONE);
            binding.payNow.setVisibility(View.GONE);
            binding.shippedReturn.setVisibility(View.GONE);
            binding.track.setVisibility(View.GONE);
            binding.repurchase.setVisibility(View.GONE);
            binding.received.setVisibility(View.GONE);
            binding.reviews.setVisibility(View.GONE);
            binding.myReview.setVisibility(View.GONE);
            binding.cancelOrder.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_SHIPPED.VALUE, orderStatus)) {
            //已发货
            binding.shippedReturn.setVisibility(View.VISIBLE);
            binding.track.setVisibility(View.VISIBLE);
            binding.received.setVisibility(View.VISIBLE);
            binding.moreBtn.setVisibility(View.GONE);
            binding.refund.setVisibility(View.GONE);
            binding.payNow.setVisibility(View.GONE);
            binding.repurchase.setVisibility(View.GONE);
            binding.reviews.setVisibility(View.GONE);
            binding.myReview.setVisibility(View.GONE);
            binding.cancelOrder.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_CANCEL.VALUE, orderStatus)) {
            //已取消
            binding.repurchase.setVisibility(View.VISIBLE);
            binding.moreBtn.setVisibility(View.GONE);
            binding.shippedReturn.setVisibility(View.GONE);
            binding.track.setVisibility(View.GONE);
            binding.received.setVisibility(View.GONE);
            binding.refund.setVisibility(View.GONE);
            binding.payNow.setVisibility(View.GONE);
            binding.reviews.setVisibility(View.GONE);
            binding.myReview.setVisibility(View.GONE);
            binding.cancelOrder.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_CLOSE.VALUE, orderStatus)) {
            //已关闭
            binding.repurchase.setVisibility(View.VISIBLE);
            binding.moreBtn.setVisibility(View.GONE);
            binding.shippedReturn.setVisibility(View.GONE);
            binding.track.setVisibility(View.GONE);
            binding.received.setVisibility(View.GONE);
            binding.refund.setVisibility(View.GONE);
            binding.payNow.setVisibility(View.GONE);
            binding.reviews.setVisibility(View.GONE);
            binding.myReview.setVisibility(View.GONE);
            binding.cancelOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 订单信息
     */
    private void setOrderInfo(ResponseOrderInfoEntity entity) {
        /**
         * 货币符号
         */
        String currencySymbol = entity.currencySymbol;

        /**
         * 下单时间
         */
        String orderTime = TimeUtils.millis2String(entity.gmtCreate, StringUtils.getString(R.string.str_date_format));
        // The order date uses the same str_date_format pattern as the cancelled-status text.
        binding.orderDate.setText(orderTime);

        /**
         * 修改地址
         */
        boolean isLogin = AppStore.isLogin();
        // The address edit entry is shown only when AppStore reports a logged-in user.
        binding.shippingAddressEdit.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        String lastName = "";
        String middleName = "";
        String firstName = "";
        String street = "";
        String address1 = "";
        String address2 = "";
        String phoneNumber = "";

        String country = "";
        String stateOrRegion = "";
        String city = "";
        String postalCode = "";
        // Every part defaults to "" so a missing, empty or unparsable yfnAddress leaves the fields
        // blank rather than null. Parts that later go first in a joined string carry a trailing
        // space.
        JSONObject jsonObject = JSONObject.parseObject(entity.yfnAddress);
        if (jsonObject != null) {
            if (!StringUtils.isEmpty(jsonObject.getString("firstName"))) {
                firstName = jsonObject.getString("firstName") + " ";
            }
            if (!StringUtils.isEmpty(jsonObject.getString("middleName"))) {
                middleName = jsonObject.getString("middleName");
            }
            if (!StringUtils.isEmpty(jsonObject.getString("lastName"))) {
                lastName = jsonObject.getString("lastName");
            }
            if (!StringUtils.isEmpty(jsonObject.getString("street"))) {
                street = jsonObject.getString("street") + " ";
            }
            if (!StringUtils.isEmpty(jsonObject.getString("address1"))) {
                address1 = jsonObject.getString("address1") + " ";
            }
            if (!StringUtils.isEmpty(jsonObject.getString("address2"))) {
                address2 = jsonObject.getString("address2") + " ";
            }
            if (!StringUtils.isEmpty(jsonObject.getString("phoneNumber"))) {
                phoneNumber = jsonObject.getString("phoneNumber");
            }

            if (!StringUtils.isEmpty(jsonObject.getString("city"))) {
                city = jsonObject.getString("city") + " ";
            }
            if (!StringUtils.isEmpty(jsonObject.getString("stateOrRegion"))) {
                stateOrRegion = jsonObject.getString("stateOrRegion") + " ";
            }
            //国家
            if (!StringUtils.isEmpty(jsonObject.getString("country"))) {
                country = jsonObject.getString("country") + " ";
            }
            if (!StringUtils.isEmpty(jsonObject.getString("postalCode"))) {
                postalCode = jsonObject.getString("postalCode");
            }
        }

        /**
         * 姓名
         */
        String name = firstName + middleName + lastName;
        // Example: firstName "Ann" and lastName "Lee" with no middleName give "Ann Lee", because
        // only firstName carries the separating space.
        binding.name.setText(name);

        /**
         * 电话
         */
        binding.mobile.setText(phoneNumber);
        /**
         * 街道地址
         */
        String address = street + address1 + address2;
        // Example: street "1 Main" and address1 "Apt 2" with no address2 give "1 Main Apt 2 ",
        // keeping the trailing space of the last part present.
        binding.address.setText(address);

        /**
         * 省市区
         */
        String provinceCityDistrict = city + stateOrRegion + country + postalCode;
        // Example: city "Austin", stateOrRegion "TX", country "US" and postalCode "78701" give
        // "Austin TX US 78701".
        binding.provinceCityDistrict.setText(provinceCityDistrict);

        /**
         * 订单编号
         */
        binding.orderNumber.setText(entity.originOrderId);

        /**
         * 支付方式
         */
        PubUtils.setImageUrl(binding.orderPaymentMethod,entity.logo);

        /**
         * 物流方式
         */
        binding.shippingMethod.setText(entity.shippingMethod);

        /**
         * 订单其它信息
         */
        if (BigDecimalUtils.compare(entity.shippingFee, "0")) {
            // When compare holds for shippingFee against "0", the display fee is shown with the
            // order's currency symbol. Otherwise the localized "free" string is shown.
            binding.shippingFee.setText(PubUtils.addCurrency(entity.displayShippingFee,currencySymbol));

        } else binding.shippingFee.setText(StringUtils.getString(R.string.str_order_free));

        //货到付款服务费
        if (BigDecimalUtils.compare(entity.codServiceFee, "0")) {
            // The COD fee row is shown only when compare holds for codServiceFee against "0". Its
            // text is cleared in the other branch so a refreshed order does not show an old
            // amount.
            binding.codFeeParent.setVisibility(View.VISIBLE);
            binding.codFee.setText(PubUtils.addCurrency(entity.displayCodServiceFee));
        } else {
            binding.codFeeParent.setVisibility(View.GONE);
            binding.codFee.setText("");
        }

        //在线支付优惠
        if (BigDecimalUtils.compare(entity.onlinePayDiscount, "0")) {
            binding.onlinePaymentDiscountParent.setVisibility(View.VISIBLE);
            // The online-payment discount is shown as a negative amount by prefixing "-". Its row
            // and text are reset when compare does not hold.
            binding.onlinePaymentDiscount.setText("-"+ PubUtils.addCurrency(entity.displayOnlinePayDiscount));
        } else {
            binding.onlinePaymentDiscountParent.setVisibility(View.GONE);
            binding.onlinePaymentDiscount.setText("");
        }

        //优惠券
        if (!StringUtils.isEmpty(entity.couponCode)) {
            // A non-empty couponCode shows both the discount row and the code row. An empty one
            // hides both and clears their texts.
            binding.couponDiscountParent.setVisibility(View.VISIBLE);
            binding.couponCodeParent.setVisibility(View.VISIBLE);
            binding.couponDiscount.setText("-"+PubUtils.addCurrency(entity.displayCouponDiscount,currencySymbol));
            binding.couponCode.setText(entity.couponCode);
        } else {
            binding.couponDiscountParent.setVisibility(View.GONE);
            binding.couponCodeParent.setVisibility(View.GONE);
            binding.couponDiscount.setText("");
            binding.couponCode.setText("");
        }
        //商品金额
        binding.subtotal1.setText(PubUtils.addCurrency(entity.displaySubTotal,currencySymbol));
        //小计金额
        binding.subtotal2.setText(PubUtils.addCurrency(entity.displaySubTotal,currencySymbol));

        //订单实际需支付金额
        binding.total.setText(PubUtils.addCurrency(entity.displayAmtCent,currencySymbol));

        //用户备注
        if (StringUtils.isEmpty(entity.remarks)){
            // The remark row is hidden for a null or empty remark and shown with its text
            // otherwise.
            binding.remarkParent.setVisibility(View.GONE);
        }else{
            binding.remarkParent.setVisibility(View.VISIBLE);
            binding.remark.setText(entity.remarks);
        }
    }

    private void initOrderDetail() {

    }

    @Override
    public void loadData() {
        super.loadData();
        // Issues the detail request through the view model; the screen is filled when the observer
        // set up in initViewObservable receives an entity.
        viewModel.requestOrderDetail();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown on remainingPaymentTime when the activity is destroyed, even though
        // every status branch keeps that view hidden.
        binding.remainingPaymentTime.clearCountDown();
    }
}
