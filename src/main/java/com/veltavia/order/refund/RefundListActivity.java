/*
 * Shows the goods of an order that can still be refunded, with a collapsible refund-detail panel
 * and refund amount texts, driven by parameters passed through ARouter. initParam injects
 * mRefundListParams, and initData copies it into the view model, collapses the bottom panel and
 * fills the list from the order JSON held in those parameters. Amount events from the view model's
 * mUc carry numeric strings that are divided by 100 to two decimals before display.
 * onClickExpandRefund toggles the panel by reading and flipping the view model's
 * mIsExpandRefundDetail flag.
 */
package com.veltavia.order.refund;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.utils.AnimationUtils;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.ActivityRefundListBinding;
import com.veltavia.order.refund.adapter.RefundListAdapter;
import com.veltavia.order.refund.vm.RefundListVM;
import com.veltavia.orderservice.params.RefundListParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/order/refundList")
public class RefundListActivity extends BaseActivity<ActivityRefundListBinding, RefundListVM> {

    /**
     * Written by ARouter's inject from the Intent extra; initData reads it, so inject in initParam
     * must have run before initData.
     */
    public RefundListParams mRefundListParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_refund_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // From here on the code reads the parameters through the view model, not through this
        // field.
        viewModel.mRefundListParams.set(mRefundListParams);

        initBottomLayout();
        initRefundList();
    }

    private void initRefundList() {
        RefundListAdapter goodsListAdapter = new RefundListAdapter(viewModel, binding.refundRecycleList);

        // The order is rebuilt by parsing the detail JSON string carried in the parameters.
        ResponseOrderInfoEntity mOrderEntity = JSONObject.parseObject(viewModel.mRefundListParams.get().mOrderDetailJsonStr, ResponseOrderInfoEntity.class);

        // yfnOrderItem is preferred; when it is null or empty, the items are parsed from the
        // orderItems JSON string instead.
        List<OrderGoodsItemsEntity> orderItems = mOrderEntity.yfnOrderItem;
        if (CollectionUtils.isEmpty(orderItems)) {
            orderItems = JSONObject.parseArray(mOrderEntity.orderItems, OrderGoodsItemsEntity.class);
        }
        // Both sources can yield null, and the adapter is then left with no data.
        if (orderItems == null) {
            return;
        }

        // only items that are not already in after-sale can be refunded
        List<OrderGoodsItemsEntity> items = new ArrayList<>();
        for (int i = 0; i < orderItems.size(); i++) {
            OrderGoodsItemsEntity itemsEntity = orderItems.get(i);
            if (!itemsEntity.afterSale) {
                items.add(itemsEntity);
            }
        }

        // setList replaces the adapter's data; for example, three items with one marked afterSale
        // show two rows.
        goodsListAdapter.setList(items);
    }

    /**
     * Starts the page with the detail panel collapsed, matching the collapse branch of
     * onClickExpandRefund, and stores false so the first click expands it.
     */
    private void initBottomLayout() {
        TranslateAnimation translateAnimation = AnimationUtils.moveToViewBottom();
        // A 10 ms duration makes the initial slide-down end almost at once.
        translateAnimation.setDuration(10);
        binding.refundDetailParent.startAnimation(translateAnimation);
        binding.refundDetailParent.setVisibility(View.GONE);
        binding.refundAmountParent.setBackgroundResource(R.drawable.ic_refund_expand_background);
        // setBackgroundResource can replace a view's padding with the drawable's own padding, so
        // the 20 dp horizontal padding is set again after it.
        int margin = AutoSizeUtils.dp2px(this, 20);
        binding.refundAmountParent.setPadding(margin, 0, margin, 0);
        viewModel.mIsExpandRefundDetail.set(false);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each observer divides the string amount by 100 at scale 2, so an event value of "1250"
        // is shown as 12.50, with the shipping fee prefixed by "-$".
        viewModel.mUc.mRefundShippingFeeEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.shippingFee.setText("-$" + BigDecimalUtils.div(s, "100", 2));
            }
        });
        viewModel.mUc.mRefundAmountEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.realRefundAmount1.setText("$" + BigDecimalUtils.div(s, "100", 2));
                // The second amount view shows the same value with no "$" prefix.
                binding.realRefundAmount2.setText(BigDecimalUtils.div(s, "100", 2));
            }
        });
        viewModel.mUc.mCheckedRefundAmountEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.checkedRefundAmount.setText("$" + BigDecimalUtils.div(s, "100", 2));
            }
        });
    }

    /**
     * Collapsing animates the panel down, swaps to the expand background and hides it. Expanding
     * makes the panel visible before starting the slide-up, so the animation can be seen.
     */
    public void onClickExpandRefund(View v) {
        if (viewModel.mIsExpandRefundDetail.get()) {
            binding.refundDetailParent.startAnimation(AnimationUtils.moveToViewBottom());
            binding.refundAmountParent.setBackgroundResource(R.drawable.ic_refund_expand_background);
            int margin = AutoSizeUtils.dp2px(this, 20);
            binding.refundAmountParent.setPadding(margin, 0, margin, 0);
            viewModel.mIsExpandRefundDetail.set(false);
            binding.refundDetailParent.setVisibility(View.GONE);
        } else {
            binding.refundDetailParent.setVisibility(View.VISIBLE);
            binding.refundDetailParent.startAnimation(AnimationUtils.moveToViewLocation());
            binding.refundAmountParent.setBackgroundResource(R.drawable.ic_refund_collapse_background);
            int margin = AutoSizeUtils.dp2px(this, 20);
            binding.refundAmountParent.setPadding(margin, 0, margin, 0);
            viewModel.mIsExpandRefundDetail.set(true);
        }
    }

}
