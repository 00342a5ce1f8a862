/*
 * Binds a products block from the JSON text in otherModel. It sizes a cover card to the JSON's
 * width-to-height ratio, loads imageUrl as the background, and lists up to three goods parsed from
 * the "list" string with top-three rank badges. A tap on any goods row or on the block's parent
 * routes the JSON's "router" object with the home page name and the "category_list" label. When
 * otherModel yields no object, only the parent listener is set, and tapping it does nothing.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.RouterEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Products 商品
 */
public class MultiStylePresenter10 {

    public static void convert(MultiStyleAdapter multiStyleAdapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        // Reference width for the cover's aspect-ratio height; both sizes come from AutoSizeUtils
        // using the application context.
        final int rvWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171);
        final int defaultHeight = AutoSizeUtils.dp2px(Utils.getApp(), 128);
        MultiStyleEntity multiStyleEntity = (MultiStyleEntity) item;
        RecyclerView recycleList = holder.getView(R.id.recycleList);
        recycleList.setHasFixedSize(true);
        recycleList.setNestedScrollingEnabled(false);
        recycleList.setLayoutManager(new GridLayoutManager(context, 1));
        // Clearing the adapter first keeps a recycled holder from showing the previous block's
        // goods when this block has no JSON object or an empty list.
        recycleList.setAdapter(null);

        JSONObject jsonObject = JSONObject.parseObject(multiStyleEntity.otherModel);
        if (jsonObject != null) {
            Integer width = jsonObject.getInteger("width");
            Integer height = jsonObject.getInteger("height");

            CardView coverParent = holder.getView(R.id.coverParent);
            ViewGroup.LayoutParams layoutParams = coverParent.getLayoutParams();
            if (width != null && height != null && width != 0) {
                // The 1f makes the division floating point. For example, width 750, height 560 and
                // rvWidth 342px give 560/750*342 = 255.36, truncated to 255. Integer division
                // would give 0 for any image wider than it is tall.
                layoutParams.height = (int) (1f * height / width * rvWidth);
            } else {
                // Used when either width or height is missing from the JSON, or the width is 0.
                layoutParams.height = defaultHeight;
            }
            coverParent.setLayoutParams(layoutParams);

            String imageUrl = jsonObject.getString("imageUrl");
            holder.setImageUrl(R.id.bigBackground, imageUrl);

            // The goods arrive as a JSON string nested inside the object, so they are parsed a
            // second time. A null parse result becomes an empty list, which yields an empty grid.
            String listModels = jsonObject.getString("list");
            if (!StringUtils.isEmpty(listModels)) {
                List<ResponseGoodsEntity> goodsList = JSONArray.parseArray(listModels, ResponseGoodsEntity.class);
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                // 最多展示前三个商品
                BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> adapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(R.layout.layout_multi_style_10_item, goodsList.size() > 3 ? goodsList.subList(0, 3) : goodsList) {
                    @Override
                    protected void convert(QuickViewHolder holder, ResponseGoodsEntity item) {
                        // Shows the goods' first picture, or the placeholder when it has none.
                        if (CollectionUtils.isNotEmpty(item.pics)) {
                            holder.setImageUrl(R.id.goodsPic, item.pics.get(0).url, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                        } else {
                            holder.setImageRes(R.id.goodsPic, R.drawable.ic_pic_rectangle_placeholder);
                        }
                        holder.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice));
                        // An empty sale count is written back as "0" on the parsed entity, so the
                        // sold text shows 0 rather than an empty value.
                        if (StringUtils.isEmpty(item.saleCount)) {
                            item.saleCount = "0";
                        }
                        holder.setText(R.id.soldNumber, StringUtils.format(StringUtils.getString(R.string.str_sold), item.saleCount));
                        int position = holder.getLayoutPositionEx();
                        // Positions 0, 1 and 2 get the first, second and third badge. Every branch
                        // sets visibility, so a recycled row never keeps a stale badge.
                        if (position == 0) {
                            holder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_first);
                            holder.setGone(R.id.ranking, false);
                        } else if (position == 1) {
                            holder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_second);
                            holder.setGone(R.id.ranking, false);
                        } else if (position == 2) {
                            holder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_third);
                            holder.setGone(R.id.ranking, false);
                        } else {
                            holder.setGone(R.id.ranking, true);
                        }
                    }
                };
                recycleList.setAdapter(adapter);
                // The tapped position is ignored: every goods row routes to the block-level router
                // object, not to the goods entry itself.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        RouterUtils.router(jsonObject.getObject("router", RouterEntity.class), AddBagLogModel.PageNameConstants.HOME, "category_list");
                    }
                });
            }
        }
        // Set outside the JSON check, so the parent always replaces any listener left from a
        // previous bind.
        holder.getView(R.id.style10Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jsonObject is null when otherModel gave no object; in that case the tap does
                // nothing.
                if (jsonObject != null)
                    RouterUtils.router(jsonObject.getObject("router", RouterEntity.class), AddBagLogModel.PageNameConstants.HOME, "category_list");
            }
        });
    }
}
