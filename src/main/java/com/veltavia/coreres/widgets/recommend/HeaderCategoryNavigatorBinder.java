/*
 * Fills a header card with a four-column grid of category entries. Each bind builds a fresh
 * adapter over the entity's list, and each cell shows a name and picture. A tap on a cell routes
 * with that cell's own entity.
 */
package com.veltavia.coreres.widgets.recommend;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.recommend.entity.HeaderCategoryNavigatorEntity;

public class HeaderCategoryNavigatorBinder extends QuickItemBinder<HeaderCategoryNavigatorEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_header_category_navigator;
    }

    @Override
    public void convert(QuickViewHolder holder, HeaderCategoryNavigatorEntity data) {
        TypeStyleEntity mTypeStyleEntity = data.mTypeStyleEntity;
        RecyclerView recycleList = holder.getView(R.id.recycleList);
        // Fixed size and no nested scrolling let the outer list do all scrolling and skip relayout
        // when the grid's items change.
        recycleList.setHasFixedSize(true);
        recycleList.setNestedScrollingEnabled(false);
        // Four columns, so ten entries fill three rows of 4, 4 and 2.
        recycleList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recycleList.setAdapter(new BaseQuickAdapter<TransModeEntity, QuickViewHolder>(R.layout.layout_header_category_navigator_item, mTypeStyleEntity.list) {
            @Override
            protected void convert(QuickViewHolder holder, TransModeEntity transModeEntity) {
                ImageView iconImageView = holder.getView(R.id.icon);
                holder.setText(R.id.name, transModeEntity.name);
                // The same placeholder drawable is given for both trailing image arguments, so one
                // image shows whatever state the load is in.
                PubUtils.setImageUrl(iconImageView, transModeEntity.picUrl, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                holder.getView(R.id.multiStyle1ItemParent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the header cards that route with expand data, each cell routes
                        // with its own entity.
                        RouterUtils.router(transModeEntity, AddBagLogModel.PageNameConstants.HOME, "homepage");
                    }
                });
            }
        });
    }
}
