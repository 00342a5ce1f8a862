/*
 * Fills one product row per goods entity with the first picture or a placeholder, the name, the
 * price with currency, an optional sold count and a whole-number discount badge. Both constructors
 * register ivAddToBag as a child click view, so the hosting screen receives add-to-bag taps
 * through the adapter's child-click listener. The layout id chosen at construction sets type, and
 * convert reads type to decide whether the sold-count view is filled at all.
 */
package com.veltavia.forum.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.forum.R;

import java.util.List;

public class ContentProductAdapter extends BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> {

    // 0: layout_content_product_item (shows sold count), 1: any other layout
    private int type;

    /**
     * Always uses layout_content_product_item, so type is 0 and convert fills the sold count.
     */
    public ContentProductAdapter(List<ResponseGoodsEntity> data) {
        super(R.layout.layout_content_product_item, data);
        type = 0;
        addChildClickViewIds(R.id.ivAddToBag);
    }

    public ContentProductAdapter(int layoutResId, @Nullable List<ResponseGoodsEntity> data) {
        super(layoutResId, data);

        if (layoutResId == R.layout.layout_content_product_item) {
            type = 0;
        } else {
            type = 1;
        }
        addChildClickViewIds(R.id.ivAddToBag);
    }

    @Override
    protected void convert(QuickViewHolder holder, ResponseGoodsEntity list) {

        // Only the first picture is shown; a null or empty pics list falls back to the placeholder
        // drawable.
        if (CollectionUtils.isNotEmpty(list.pics))
            holder.setImageUrl(R.id.goodsPic, list.pics.get(0).url, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
        else
            holder.setImageRes(R.id.goodsPic, R.drawable.ic_pic_rectangle_placeholder);

        holder.setText(R.id.productName, list.productName);

        // An empty price is written back into the entity itself as "0", so later binds of the same
        // entity also see "0".
        if (StringUtils.isEmpty(list.displaySalePrice)) {
            list.displaySalePrice = "0";
        }
        holder.setText(R.id.salePrice, PubUtils.addCurrency(list.displaySalePrice));

        if (type == 0) {
            String sold = StringUtils.getString(R.string.str_sold);
            if (StringUtils.isEmpty(list.saleCount))
                list.saleCount = "0";
            holder.setText(R.id.soldNum, StringUtils.format(sold, list.saleCount));
            holder.setVisible(R.id.soldNum, BigDecimalUtils.compare(list.saleCount, "0"));
        }


        // The rate is turned into text and cut at the first dot, keeping only the whole part: 12.5
        // becomes "12" and the badge reads "-12%".
        String discountRate = "" + list.discountRate;
        if (!StringUtils.isEmpty(discountRate)) {
            if (discountRate.contains(".")) {
                discountRate = discountRate.split("\\.")[0];
            }
        }
        holder.setText(R.id.discount, "-" + discountRate + "%");

        holder.setGone(R.id.discount, !BigDecimalUtils.compare(discountRate, "0"));
    }
}
