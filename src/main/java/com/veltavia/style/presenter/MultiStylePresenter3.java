/*
 * Binds one card style of the multi-style list: a countdown, a title picture and a horizontal
 * strip of flash-sale products followed by a "more" footer. The outer adapter calls convert on
 * each bind. It shares its countdown map with this method, so a timer left running on a recycled
 * view can be stopped before a new time is set. Each bind builds a fresh inner adapter and fresh
 * spacing from the entity's list. A tap on an item, the footer or the card routes through
 * RouterUtils with the same expand entity.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.coreres.widgets.flash.CountdownView;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

import java.util.List;

public class MultiStylePresenter3 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        // The map belongs to the adapter and outlives this call, so countdowns from earlier binds
        // stay reachable by their view's hash code.
        SparseArray<CountdownView> mCountdownViewSparseArray = adapter.mCountdownViewSparseArray;
        MultiStyleEntity entity = (MultiStyleEntity) item;
        final TypeStyleExpandsEntity expand = entity.expand;
        final CountdownView countdownView = holder.getView(R.id.countdownView);
        // Holders are recycled, so this same countdown view may still be running an earlier card's
        // timer; it is stopped before the new time is set.
        CountdownView oldCountdownView = mCountdownViewSparseArray.get(countdownView.hashCode());
        if (oldCountdownView != null) {
            oldCountdownView.clearCountDown();
        }
        mCountdownViewSparseArray.put(countdownView.hashCode(), countdownView);
        // When the countdown ends, the view hides itself, which is why it is made visible again on
        // every bind.
        countdownView.setCountDownListener(new CountdownView.ICountDownListener() {
            @Override
            public void onCountDownSuccess() {
                countdownView.setVisibility(View.GONE);
            }
        });
        countdownView.setVisibility(View.VISIBLE);
        countdownView.setCountdownTime(expand.endsIn);
        holder.setImageUrl(R.id.titleIcon, expand.titlePic, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
        RecyclerView recyclerView = holder.getView(R.id.recycleList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        final List<TransModeEntity> transModeEntities = entity.list;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        int count = recyclerView.getItemDecorationCount();
        for (int i = 0; i < count; i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        final UniversalItemDecoration.ColorDecoration firstDecoration = new UniversalItemDecoration.ColorDecoration();
        firstDecoration.left = SizeUtils.dp2px(20);
        firstDecoration.bottom = SizeUtils.dp2px(15);
        final UniversalItemDecoration.ColorDecoration centerDecoration = new UniversalItemDecoration.ColorDecoration();
        centerDecoration.bottom = SizeUtils.dp2px(15);
        centerDecoration.left = SizeUtils.dp2px(15);
        final UniversalItemDecoration.ColorDecoration lastDecoration = new UniversalItemDecoration.ColorDecoration();
        lastDecoration.left = SizeUtils.dp2px(15);
        lastDecoration.right = SizeUtils.dp2px(20);
        lastDecoration.bottom = SizeUtils.dp2px(15);
        // The footer comes after the data items, at the index equal to the list size, so it gets
        // the last spacing. With 4 products, position 0 gets 20dp on the left, positions 1 to 3
        // get 15dp on the left, and the footer at 4 gets 15dp left and 20dp right. All of them get
        // 15dp at the bottom.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position < 1) {
                    return firstDecoration;
                } else if (position < transModeEntities.size()) {
                    return centerDecoration;
                }
                return lastDecoration;
            }
        });
        BaseQuickAdapter<TransModeEntity, QuickViewHolder> itemAdapter = new BaseQuickAdapter<TransModeEntity, QuickViewHolder>(R.layout.layout_multi_style_3_item, transModeEntities) {
            @Override
            protected void convert(QuickViewHolder helper, TransModeEntity item) {
                helper.setImageUrl(R.id.goodsPic, item.productPicture.url);
                helper.setText(R.id.salePrice, PubUtils.addCurrency(item.displayFlashPrice));
                // Cuts the rate at the first dot and writes the result back into the entity, so
                // "35.5" becomes "35" and shows as "-35%". A later bind of the same entity finds
                // no dot and keeps the value as it is.
                if (!StringUtils.isEmpty(item.discountRate) && item.discountRate.contains(".")) {
                    item.discountRate = item.discountRate.split("\\.")[0];
                }
                helper.setText(R.id.goodsDiscount, new StringBuilder("-").append(item.discountRate).append("%").toString());
            }
        };
        recyclerView.setAdapter(itemAdapter);

        View footer = getFooter(context);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        // The inner adapter is new on each bind, so this adds the only footer it has, at index 0
        // of the footer area.
        itemAdapter.addFooterView(footer, 0, 0);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        holder.getView(R.id.style3Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
    }

    private static View getFooter(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_multi_style_3_more, null, false);
    }
}
