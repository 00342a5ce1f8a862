/*
 * Binds a Top Sellers block as a four-column grid whose cells show each list entry's name and
 * picture. A tap on a cell routes that entry with the home page name and the "homepage" label.
 * Each call installs a new inner adapter over the item's list, so the grid always reflects the
 * entity it is bound to.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

/**
 * Top Sellers
 */
public class MultiStylePresenter1 {

    public static void convert(MultiStyleAdapter multiStyleAdapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        MultiStyleEntity multiStyleEntity = (MultiStyleEntity) item;
        RecyclerView recycleList = holder.getView(R.id.recycleList);
        recycleList.setHasFixedSize(true);
        recycleList.setNestedScrollingEnabled(false);
        // Four columns: for example, a list of 10 entries fills two full rows and a third row of
        // 2.
        recycleList.setLayoutManager(new GridLayoutManager(context, 4));
        recycleList.setAdapter(new BaseQuickAdapter<TransModeEntity, QuickViewHolder>(R.layout.layout_multi_style_1_item, multiStyleEntity.list) {
            @Override
            protected void convert(QuickViewHolder helper, TransModeEntity item) {
                ImageView icon = helper.getView(R.id.icon);
                helper.setText(R.id.name, item.name);
                PubUtils.setImageUrl(icon, item.picUrl, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                // The listener is reset each time a cell is bound, so a recycled cell routes the
                // entry it now shows rather than the one it showed before.
                helper.getView(R.id.multiStyle1ItemParent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtils.router(item, AddBagLogModel.PageNameConstants.HOME, "homepage");
                    }
                });
            }
        });

    }
}
