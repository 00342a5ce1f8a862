/*
 * Binds one order item row in the refund list and toggles whether that item is checked for refund.
 * convert draws the checkbox from the view model's mCacheCheckedItems, along with the title,
 * price, quantity and image. It builds spec chips from the props JSON, and goods of goodsType 3
 * get a disabled checkbox and a struck-through price. onClick adds or removes the item in that
 * shared set, asks the view model to recalculate the amount, then redraws every row through the
 * adapter.
 */
package com.veltavia.order.refund.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.adapter.spec.ColorEntity;
import com.veltavia.coreres.adapter.spec.HttpImgEntity;
import com.veltavia.coreres.adapter.spec.SpecAdapter;
import com.veltavia.coreres.adapter.spec.TextEntity;
import com.veltavia.coreres.http.entitynew.ItemPriceEntity;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.order.R;
import com.veltavia.order.refund.vm.RefundListVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefundListBinder extends QuickItemBinder<OrderGoodsItemsEntity> {

    private RefundListAdapter mRefundListAdapter;

    private RefundListVM mViewModel;

    public RefundListBinder(RefundListAdapter refundListAdapter, RefundListVM mViewModel) {
        mRefundListAdapter = refundListAdapter;
        this.mViewModel = mViewModel;
    }

    @Override
    public void convert(QuickViewHolder holder, OrderGoodsItemsEntity data) {

        ImageView checkBox = holder.getView(R.id.checkbox);
        // Checked state is not kept on the item itself; it is rebuilt on each bind from membership
        // in the view model's set, so recycled rows show the right state.
        checkBox.setSelected(mViewModel.mCacheCheckedItems.contains(data));

        holder.setText(R.id.name, data.title);
        ItemPriceEntity itemPriceEntity = data.useCurrencyItemPrice;
        holder.setText(R.id.salePrice, PubUtils.addCurrency(itemPriceEntity.amount));
        holder.setText(R.id.number, "x" + data.quantityOrdered);

        String mainPic = data.mainPic;
        holder.setImageUrl(R.id.goodsPic, mainPic, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
        // goodsType 3 is a free gift, which cannot be selected for refund
        holder.setGone(R.id.freeGift, data.goodsType != 3);

        TextView salePrice = holder.getView(R.id.salePrice);
        salePrice.getPaint().setAntiAlias(true);
        // Paint flags are reset in both branches because holders are recycled; without the else
        // branch, a strike-through from a gift row would carry over to a normal row.
        if (data.goodsType == 3) {
            checkBox.setImageResource(R.mipmap.ic_black_check_disable);
            salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            checkBox.setImageResource(R.drawable.ic_red_check_selector);
            salePrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        String properties = data.props;
        JSONObject spec = JSONObject.parseObject(data.props);
        // Any null or empty props string, or props JSON that parses to null, hides the whole spec
        // area.
        if (StringUtils.isEmpty(properties) || spec == null) {
            holder.setGone(R.id.specParent, true);
        } else {
            holder.setGone(R.id.specParent, false);
            RecyclerView recyclerView = holder.getView(R.id.specRecycleList);
            List<Object> entities = new ArrayList<>();
            for (Map.Entry<String, Object> entry : spec.entrySet()) {
                // Each entry value is reserialised and reparsed so that any value type can be read
                // as an object with a "val" field; entries without "val" are skipped.
                JSONObject valueObject = JSONObject.parseObject(JSON.toJSONString(entry.getValue()));
                String val = valueObject.getString("val");
                if (val == null) {
                    continue;
                }
                // The prefix picks the chip type: "#" gives a colour swatch, "http" gives an image
                // URL, and anything else, such as "Large", gives a text chip.
                if (val.startsWith("#")) {
                    ColorEntity colorEntity = new ColorEntity();
                    colorEntity.color = val;
                    entities.add(colorEntity);
                } else if (val.startsWith("http")) {
                    HttpImgEntity httpImgEntity = new HttpImgEntity();
                    httpImgEntity.url = val;
                    entities.add(httpImgEntity);
                } else {
                    TextEntity textEntity = new TextEntity();
                    textEntity.text = val;
                    entities.add(textEntity);
                }
            }
            // The SpecAdapter is created for its side effect on the nested RecyclerView; the
            // reference itself is not kept.
            new SpecAdapter(recyclerView, entities);
        }
    }

    @Override
    public void onClick(QuickViewHolder holder, View view, OrderGoodsItemsEntity data, int position) {
        super.onClick(holder, view, data, position);
        // Gift rows ignore clicks, so they never enter mCacheCheckedItems.
        if (data.goodsType == 3) {
            return;
        }
        if (mViewModel.mCacheCheckedItems.contains(data)) {
            mViewModel.mCacheCheckedItems.remove(data);
        } else {
            mViewModel.mCacheCheckedItems.add(data);
        }
        // The total is recalculated before the full redraw, so every row and amount reflects the
        // updated set.
        mViewModel.calculateAmount();
        mRefundListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_check_goods_list;
    }
}
