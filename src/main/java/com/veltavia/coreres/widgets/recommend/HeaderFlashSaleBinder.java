/*
 * Fills a flash-sale header card: a countdown to expand.endsIn, a title icon, and a horizontal row
 * of discounted products followed by a "more" footer. Each bind builds a new adapter and item
 * decoration for the inner list. Countdown views are tracked in a map shared across binds, so a
 * recycled view's old timer is cleared before a new one starts. release() stops every tracked
 * countdown and empties the map. Product taps, footer taps and card taps all route with the same
 * expand data.
 */
package com.veltavia.coreres.widgets.recommend;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.coreres.widgets.flash.CountdownView;
import com.veltavia.coreres.widgets.recommend.entity.HeaderFlashSaleEntity;

import java.util.List;

public class HeaderFlashSaleBinder extends QuickItemBinder<HeaderFlashSaleEntity> {
    /**
     * Maps each bound CountdownView's hashCode to the view, so later binds and release() can reach
     * timers started earlier.
     */
    public SparseArray<CountdownView> mCountdownViewSparseArray = new SparseArray<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_flash_sale;
    }

    @Override
    public void convert(QuickViewHolder holder, HeaderFlashSaleEntity data) {
        TypeStyleEntity mTypeStyleEntity = data.mTypeStyleEntity;
        TypeStyleExpandsEntity expand = mTypeStyleEntity.expand;

        CountdownView countdownView = holder.getView(R.id.countdownView);
        // A hit means this same view was bound before; its running countdown is cleared so two
        // timers never drive one view.
        CountdownView mCountdownView = mCountdownViewSparseArray.get(countdownView.hashCode());
        if (mCountdownView != null) {
            mCountdownView.clearCountDown();
        }
        mCountdownViewSparseArray.put(countdownView.hashCode(), countdownView);

        // When the countdown ends the view hides itself.
        countdownView.setCountDownListener(new CountdownView.ICountDownListener() {
            @Override
            public void onCountDownSuccess() {
                countdownView.setVisibility(View.GONE);
            }
        });
        // Visibility is reset here because a recycled view may still be GONE from an earlier
        // finished countdown.
        countdownView.setVisibility(View.VISIBLE);
        countdownView.setCountdownTime(expand.endsIn);

        holder.setImageUrl(R.id.titleIcon, expand.titlePic);

        RecyclerView recycleList = holder.getView(R.id.recycleList);
        recycleList.setHasFixedSize(true);
        recycleList.setNestedScrollingEnabled(false);
        List<TransModeEntity> transModeEntities = mTypeStyleEntity.list;
        recycleList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // Every bind adds a decoration below, so the decorations already on the list are removed
        // first to keep offsets from stacking.
        int itemDecorationCount = recycleList.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            recycleList.removeItemDecorationAt(i);
        }

        // Offsets in dp: the first item gets 20 on the left, middle items 15 on the left, and the
        // last cell 15 left and 20 right; all get 15 below.
        UniversalItemDecoration.ColorDecoration firstDecoration = new UniversalItemDecoration.ColorDecoration();
        firstDecoration.left = SizeUtils.dp2px(15 + 5);
        firstDecoration.bottom = SizeUtils.dp2px(15);

        UniversalItemDecoration.ColorDecoration centerDecoration = new UniversalItemDecoration.ColorDecoration();
        centerDecoration.bottom = SizeUtils.dp2px(15);
        centerDecoration.left = SizeUtils.dp2px(15);

        UniversalItemDecoration.ColorDecoration lastDecoration = new UniversalItemDecoration.ColorDecoration();
        lastDecoration.left = SizeUtils.dp2px(15);
        lastDecoration.right = SizeUtils.dp2px(15 + 5);
        lastDecoration.bottom = SizeUtils.dp2px(15);
        recycleList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // The footer sits after the products, so its position equals list.size(). With
                // three products, position 0 is first, 1 and 2 are center, and 3 (the footer)
                // takes lastDecoration.
                if (position < 1) {
                    return firstDecoration;
                } else if (position < transModeEntities.size()) {
                    return centerDecoration;
                } else {
                    return lastDecoration;
                }
            }
        });

        BaseQuickAdapter<TransModeEntity, QuickViewHolder> adapter = new BaseQuickAdapter<TransModeEntity, QuickViewHolder>(R.layout.layout_multi_style_3_item, transModeEntities) {
            @Override
            protected void convert(QuickViewHolder holder, TransModeEntity transModeEntity) {
                holder.setImageUrl(R.id.goodsPic, transModeEntity.productPicture.url);
                holder.setText(R.id.salePrice, PubUtils.addCurrency(transModeEntity.displayFlashPrice));
                // Trims a decimal rate to its integer part, e.g. "25.50" becomes "25". The trimmed
                // value is written back into the entity, so later binds see it already trimmed.
                if (!StringUtils.isEmpty(transModeEntity.discountRate) && transModeEntity.discountRate.contains(".")) {
                    transModeEntity.discountRate = transModeEntity.discountRate.split("\\.")[0];
                }
                // An empty rate hides the badge; otherwise "25" shows as "-25%".
                holder.getView(R.id.goodsDiscount).setVisibility(StringUtils.isEmpty(transModeEntity.discountRate) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.goodsDiscount, "-" + transModeEntity.discountRate + "%");
            }
        };
        recycleList.setAdapter(adapter);
        View moreFooter = getMoreFooter(getContext());
        moreFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        // Index 0 places the footer first among footers, and orientation 0 is
        // LinearLayout.HORIZONTAL, matching the horizontal row.
        adapter.addFooterView(moreFooter, 0, 0);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A product tap ignores which item was tapped and routes with the card's expand
                // data.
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

    /**
     * Stops every countdown this binder has started and forgets them; binds after this start
     * tracking again from empty.
     */
    public void release() {
        int size = mCountdownViewSparseArray.size();
        for (int i = 0; i < size; i++) {
            CountdownView mCountdownView = mCountdownViewSparseArray.get(mCountdownViewSparseArray.keyAt(i));
            if (mCountdownView != null) {
                mCountdownView.clearCountDown();
            }
        }
        mCountdownViewSparseArray.clear();
    }

    private View getMoreFooter(Context context) {
        // With a null parent the footer's root layout_* attributes are not applied when it is
        // inflated.
        return LayoutInflater.from(context).inflate(R.layout.layout_header_flash_sale_more_footer, null, false);
    }
}
