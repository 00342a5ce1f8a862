/*
 * Binds the best-seller card: a title picture and tip text above a horizontal strip of products
 * with a "more" footer. Each bind puts a fresh inner adapter and fresh spacing on the strip. The
 * first three rows carry a rank badge, and every row shows its sale price. A tap on a product, the
 * footer or the card itself routes through RouterUtils with the card's expand entity, whichever
 * product was tapped.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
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
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

import java.util.List;

/**
 * 热销商品
 */
public class MultiStylePresenter6 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        int medSize = SizeUtils.dp2px(12);
        MultiStyleEntity entity = (MultiStyleEntity) item;
        final TypeStyleExpandsEntity expand = entity.expand;
        final List<TransModeEntity> transModeEntities = entity.list;
        holder.setImageUrl(R.id.titleIcon, expand.titlePic, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
        // The tip text is the expand entity's jumpDescription, and the same entity drives the
        // routing below.
        holder.setText(R.id.titleTips, expand.jumpDescription);
        RecyclerView recyclerView = holder.getView(R.id.recycleList);
        // The strip's size does not depend on its contents, and its scrolling is not passed on to
        // the outer list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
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
        // The footer follows the data items, at the index equal to the list size. With 3 products,
        // position 0 gets 20dp on the left, positions 1 and 2 get 15dp, and the footer at 3 gets
        // 15dp left and 20dp right. All of them get 15dp at the bottom.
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
        BaseQuickAdapter<TransModeEntity, QuickViewHolder> itemAdapter = new BaseQuickAdapter<TransModeEntity, QuickViewHolder>(R.layout.layout_multi_style6_item, transModeEntities) {
            @Override
            protected void convert(QuickViewHolder helper, TransModeEntity item) {
                helper.setImageUrl(R.id.goodsPic, item.productPicture.url);
                // The rank comes from the holder's position, so positions 0, 1 and 2 pick the
                // first, second and third badge.
                int position = helper.getLayoutPositionEx();
                if (position == 0) {
                    helper.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_first);
                    helper.setGone(R.id.ranking,false);
                }else if (position ==1) {
                    helper.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_second);
                    helper.setGone(R.id.ranking,false);
                }else if (position ==2) {
                    helper.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_third);
                    helper.setGone(R.id.ranking,false);
                }else{
                    helper.setGone(R.id.ranking, true);
                }
                // This row shows the regular sale price with no discount text.
                helper.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice));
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
        // The adapter is created anew on each bind, so adding the footer here never stacks a
        // second one.
        itemAdapter.addFooterView(footer, 0, 0);

        // The position is not used: all products open the same target as the footer and the card.
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        holder.getView(R.id.style6Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
    }

    private static View getFooter(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_multi_style_6_more, null, false);
    }
}
