/*
 * Binds a header card with a title icon, a tip line and a horizontal strip of ranked product
 * images that ends in a "more" footer. convert reads the entity's style expand and list, prepares
 * the nested RecyclerView, and installs spacing chosen by item position. It then builds a fresh
 * inner adapter that marks the first three positions with ranking badges. The footer, every item
 * and the whole card all route through RouterUtils with the same expand object, so each tap on the
 * card leads to one destination.
 */
package com.veltavia.coreres.widgets.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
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
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration.ColorDecoration;
import com.veltavia.coreres.widgets.recommend.entity.HeaderTopSellerEntity;

import java.util.List;

public class HeaderTopSellerBinder extends QuickItemBinder<HeaderTopSellerEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_top_seller;
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, HeaderTopSellerEntity data) {

        TypeStyleEntity mTypeStyleEntity = data.mTypeStyleEntity;
        // expand supplies the title picture, the tip text and the routing target used by all three
        // click handlers below.
        TypeStyleExpandsEntity expand = mTypeStyleEntity.expand;
        // The same list backs the inner adapter and the spacing rule, so the footer's position
        // equals its size.
        List<TransModeEntity> dataList = mTypeStyleEntity.list;

        quickViewHolder.setImageUrl(R.id.titleIcon, expand.titlePic);
        quickViewHolder.setText(R.id.titleTips, expand.jumpDescription);

        RecyclerView recyclerView = quickViewHolder.getView(R.id.recycleList);
        // The strip is fixed height and scrolls only sideways, so the outer list keeps vertical
        // scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A recycled holder keeps decorations from its previous bind; they are removed here before
        // a new one is added so offsets do not stack on each rebind.
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        // The first item gets 20dp on the left, middle items get 15dp, and the footer gets 15dp
        // left plus 20dp right so the strip ends with a margin; all get 15dp bottom.
        ColorDecoration divider1 = new ColorDecoration();
        divider1.left = SizeUtils.dp2px(20);
        divider1.bottom = SizeUtils.dp2px(15);
        ColorDecoration divider2 = new ColorDecoration();
        divider2.bottom = SizeUtils.dp2px(15);
        divider2.left = SizeUtils.dp2px(15);
        ColorDecoration moreDivider = new ColorDecoration();
        moreDivider.left = SizeUtils.dp2px(15);
        moreDivider.right = SizeUtils.dp2px(20);
        moreDivider.bottom = SizeUtils.dp2px(15);
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @NonNull
            @Override
            public Decoration getItemOffsets(int pos) {
                // With five products, position 0 gets divider1, positions 1 to 4 get divider2, and
                // position 5, the footer added after the items, gets moreDivider.
                if (pos < 1) {
                    return divider1;
                } else if (pos < dataList.size()) {
                    return divider2;
                } else {
                    return moreDivider;
                }
            }
        });

        // A new adapter is built on every bind, so the data list, footer and listeners always
        // match the entity being shown.
        BaseQuickAdapter<TransModeEntity, QuickViewHolder> mAdapter = new BaseQuickAdapter<TransModeEntity, QuickViewHolder>(R.layout.layout_multi_style6_item, dataList) {
            @Override
            protected void convert(QuickViewHolder holder, TransModeEntity item) {
                holder.setImageUrl(R.id.goodsPic, item.productPicture.url);
                // Positions 0, 1 and 2 get the first, second and third badges; every other
                // position hides the badge, so a recycled holder never shows a stale rank.
                int adapterPos = holder.getLayoutPositionEx();
                if (adapterPos == 0) {
                    holder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_first);
                    holder.setGone(R.id.ranking, false);
                } else if (adapterPos == 1) {
                    holder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_second);
                    holder.setGone(R.id.ranking, false);
                } else if (adapterPos == 2) {
                    holder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_third);
                    holder.setGone(R.id.ranking, false);
                } else {
                    holder.setGone(R.id.ranking, true);
                }
                holder.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice));
            }
        };
        recyclerView.setAdapter(mAdapter);
        // The footer is a plain inflated view whose only job here is the same routing as the
        // items.
        View moreFooter = getMoreFooter(getContext());
        moreFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        mAdapter.addFooterView(moreFooter, 0, 0);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        quickViewHolder.getView(R.id.style6Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
    }

    /**
     * Inflating with a null parent means the root's XML layout params are not applied at this
     * point.
     */
    private static View getMoreFooter(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_header_top_seller_more_footer, null, false);
    }
}
