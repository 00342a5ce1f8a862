/*
 * Shows each goods line of an order detail in layout_item_order_detail: convert loads the picture
 * with Glide, fills the name, price, quantity and specs texts, and then shows or hides four action
 * views according to the goods status. The constructor registers those four action views as
 * child-click targets and makes the adapter its own listener, so taps on them arrive in
 * onItemChildClick with the row position.
 */
package com.veltavia.order.detail.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.http.entity.OrderDetailGoodsEntity;
import com.veltavia.order.R;
import com.veltavia.order.detail.entity.OrderDetailEntity;
import com.veltavia.order.detail.vm.OrderDetailVM;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailEntity, BaseViewHolder> implements OnItemChildClickListener {
    private OrderDetailVM mOrderDetailVM;

    public OrderDetailAdapter(
            OrderDetailVM vm
    ) {
        super(R.layout.layout_item_order_detail);
        this.mOrderDetailVM = vm;
        // Only views whose ids are registered here forward their clicks to onItemChildClick.
        this.addChildClickViewIds(R.id.afterSale, R.id.evaluate, R.id.evaluateAdditional, R.id.addToBag);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailEntity item) {
        OrderDetailGoodsEntity orderDetailGoodsEntity = item.mOrderDetailGoodsEntity;

        ImageView pic=helper.getView(R.id.pic);
        // The same rectangle drawable covers loading, failure and a missing picture.
        Glide.with(getContext())
                .load(orderDetailGoodsEntity.pic)
                .placeholder(R.drawable.ic_pic_rectangle_placeholder)
                .error(R.drawable.ic_pic_rectangle_placeholder)
                .into(pic);
        helper.setText(R.id.name,orderDetailGoodsEntity.goodsName);
        helper.setText(R.id.price, orderDetailGoodsEntity.amount);
        // Concatenating with an empty string makes a String, so setText receives text rather than
        // a number that an int overload would take as a string resource id.
        helper.setText(R.id.quantity,""+orderDetailGoodsEntity.number);
        helper.setText(R.id.specs,orderDetailGoodsEntity.property);

        setOrderStatus(orderDetailGoodsEntity.status, helper);
    }

    /**
     * setGone(id, true) hides a view and false shows it. Status -1 shows only addToBag, 0 hides
     * all four, 1 and 2 show only afterSale, 3 shows addToBag and evaluate, and 4 shows only
     * evaluateAdditional. Any other status changes nothing, so a recycled row keeps the visibility
     * it was last given.
     */
    private void setOrderStatus(int status, BaseViewHolder helper) {
        if (status == -1) {
            helper.setGone(R.id.addToBag, false);
            helper.setGone(R.id.evaluate, true);
            helper.setGone(R.id.evaluateAdditional, true);
            helper.setGone(R.id.afterSale, true);
        } else if (status == 0) {
            helper.setGone(R.id.addToBag, true);
            helper.setGone(R.id.evaluate, true);
            helper.setGone(R.id.evaluateAdditional, true);
            helper.setGone(R.id.afterSale, true);
        } else if (status == 1) {
            helper.setGone(R.id.addToBag, true);
            helper.setGone(R.id.evaluate, true);
            helper.setGone(R.id.evaluateAdditional, true);
            helper.setGone(R.id.afterSale, false);
        } else if (status == 2) {
            helper.setGone(R.id.addToBag, true);
            helper.setGone(R.id.evaluate, true);
            helper.setGone(R.id.evaluateAdditional, true);
            helper.setGone(R.id.afterSale, false);
        } else if (status == 3) {
            helper.setGone(R.id.addToBag, false);
            helper.setGone(R.id.evaluate, false);
            helper.setGone(R.id.evaluateAdditional, true);
            helper.setGone(R.id.afterSale, true);
        } else if (status == 4) {
            helper.setGone(R.id.addToBag, true);
            helper.setGone(R.id.evaluate, true);
            helper.setGone(R.id.evaluateAdditional, false);
            helper.setGone(R.id.afterSale, true);
        }
    }


    /**
     * Called for taps on the four views registered in the constructor; the view id tells which
     * action was tapped, and position indexes the adapter's data list.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int vId = view.getId();
        OrderDetailEntity oder = this.getData().get(position);
        if (view.getId() == R.id.afterSale) {

        } else if (view.getId() == R.id.evaluate) {

        } else if (view.getId() == R.id.evaluateAdditional) {
        } else if (vId == R.id.addToBag) {
        }
    }

}
