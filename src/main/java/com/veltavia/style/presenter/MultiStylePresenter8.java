/*
 * Binds the product-review card: a title picture and tip above a horizontal strip of reviews,
 * followed by a "more" footer. Each review shows a cover picture, the reviewer's picture and name,
 * the review text and the star score. Each bind puts fresh spacing and a fresh inner adapter on
 * the strip. A tap on a review, the footer or the card itself routes through RouterUtils with the
 * card's expand entity.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

import java.util.List;

/**
 * 商品评论
 */
public class MultiStylePresenter8 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        MultiStyleEntity entity = (MultiStyleEntity) item;
        final TypeStyleExpandsEntity expand = entity.expand;
        holder.setImageUrl(R.id.titleIcon, expand.titlePic, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
        // The tip text is the expand entity's jumpDescription, the same entity passed to every
        // router call below.
        holder.setText(R.id.titleTips, expand.jumpDescription);
        final List<TransModeEntity> transModeEntities = entity.list;
        RecyclerView recyclerView = holder.getView(R.id.recycleList);
        // The strip reports a fixed size and does not hand its scrolling on to the outer list.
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
        // The footer sits at the index equal to the list size, so it gets the last spacing. With 2
        // reviews, position 0 gets 20dp on the left, position 1 gets 15dp on the left, and the
        // footer at 2 gets 15dp left and 20dp right. All of them get 15dp at the bottom.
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
        BaseQuickAdapter<TransModeEntity, QuickViewHolder> itemAdapter = new BaseQuickAdapter<TransModeEntity, QuickViewHolder>(R.layout.layout_multi_style_8_item, transModeEntities) {
            @Override
            protected void convert(QuickViewHolder helper, TransModeEntity item) {
                List<String> picUrls = item.commentPics;
                // Only the first comment picture is shown. An empty or null list passes resource
                // id 0 instead, so a recycled row does not keep an earlier review's picture.
                if (CollectionUtils.isNotEmpty(picUrls)) {
                    helper.setImageUrl(R.id.coverPic, picUrls.get(0));
                } else {
                    helper.setImageRes(R.id.coverPic, 0);
                }
                helper.setImageUrl(R.id.userPic, item.headImage, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                // The score view's selected state is reset on each bind so that a recycled row
                // starts unselected.
                helper.getView(R.id.score).setSelected(false);
                helper.setText(R.id.evaluateContent, item.commentContent);
                helper.setText(R.id.userName, item.userName);
                // The star count is turned into plain text, so 4 shows as "4".
                helper.setText(R.id.score, String.valueOf(item.commentStar));
            }
        };
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        View footer = getFooter(context);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        // The adapter is new on each bind, so this adds the only footer it has.
        itemAdapter.addFooterView(footer, 0, 0);
        holder.getView(R.id.style8Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
    }

    private static View getFooter(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_multi_style_8_more, null, false);
    }
}
