/*
 * Binds a navigation header of up to eight fixed icon-and-title slots, nav0 to nav7, from the
 * entity's list of entries. convert first paints the background and clears every slot whose index
 * is at or past the list size. It then fills the slots from the list by index, so on a reused
 * holder each slot shows either the current entry or nothing. A filled slot's click routes to a
 * TransModeEntity built from the entry's fields, then logs a UBR event with the slot index and the
 * header's spmUbrId.
 */
package com.veltavia.home.home.multi.adapter.header.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderNavigatorEntity;

/********************************************
 * 功能说明：顶部导航
 *******************************************/

public class HeaderNavigatorBinder extends QuickItemBinder<HeaderNavigatorEntity> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, HeaderNavigatorEntity headerNavigatorEntity) {
        String backgroundColor = headerNavigatorEntity.backgroundColor;
        // A null or empty colour falls back to white before parsing.
        if (StringUtils.isEmpty(backgroundColor)) {
            backgroundColor = "#FFFFFF";
        }
        baseViewHolder.setBackgroundColor(R.id.rvNavigatorParent, ColorUtils.string2Int(backgroundColor));

        // CollectionUtils.size gives 0 for a null list, so a missing list clears all eight slots
        // below.
        int count = CollectionUtils.size(headerNavigatorEntity.mNavigatorEntities);
        // Slot n is cleared when count <= n. With count 3, slots 3 to 7 are cleared, and slots 0
        // to 2 are left for the loop below to overwrite.
        if (count <= 0) clearItemData(baseViewHolder.getView(R.id.nav0Parent), baseViewHolder.getView(R.id.ivNav0), baseViewHolder.getView(R.id.tvNav0));
        if (count <= 1) clearItemData(baseViewHolder.getView(R.id.nav1Parent), baseViewHolder.getView(R.id.ivNav1), baseViewHolder.getView(R.id.tvNav1));
        if (count <= 2) clearItemData(baseViewHolder.getView(R.id.nav2Parent), baseViewHolder.getView(R.id.ivNav2), baseViewHolder.getView(R.id.tvNav2));
        if (count <= 3) clearItemData(baseViewHolder.getView(R.id.nav3Parent), baseViewHolder.getView(R.id.ivNav3), baseViewHolder.getView(R.id.tvNav3));
        if (count <= 4) clearItemData(baseViewHolder.getView(R.id.nav4Parent), baseViewHolder.getView(R.id.ivNav4), baseViewHolder.getView(R.id.tvNav4));
        if (count <= 5) clearItemData(baseViewHolder.getView(R.id.nav5Parent), baseViewHolder.getView(R.id.ivNav5), baseViewHolder.getView(R.id.tvNav5));
        if (count <= 6) clearItemData(baseViewHolder.getView(R.id.nav6Parent), baseViewHolder.getView(R.id.ivNav6), baseViewHolder.getView(R.id.tvNav6));
        if (count <= 7) clearItemData(baseViewHolder.getView(R.id.nav7Parent), baseViewHolder.getView(R.id.ivNav7), baseViewHolder.getView(R.id.tvNav7));

        // forAllDo hands over each entry with its list index. The index picks the slot and is also
        // passed on as the logged position.
        CollectionUtils.forAllDo(headerNavigatorEntity.mNavigatorEntities, new CollectionUtils.Closure<ItemDataEntity>() {
            @Override
            public void execute(int i, ItemDataEntity itemDataEntity) {
                // Entry i goes to slot navI. Only indexes 0 to 7 have slots, so entries after the
                // eighth are not shown. Slots with no entry are cleared above.
                if (i == 0) {
                    setItemData(baseViewHolder.getView(R.id.nav0Parent), baseViewHolder.getView(R.id.ivNav0), baseViewHolder.getView(R.id.tvNav0), itemDataEntity, headerNavigatorEntity, 0);
                } else if (i == 1) {
                    setItemData(baseViewHolder.getView(R.id.nav1Parent), baseViewHolder.getView(R.id.ivNav1), baseViewHolder.getView(R.id.tvNav1), itemDataEntity, headerNavigatorEntity, 1);
                } else if (i == 2) {
                    setItemData(baseViewHolder.getView(R.id.nav2Parent), baseViewHolder.getView(R.id.ivNav2), baseViewHolder.getView(R.id.tvNav2), itemDataEntity, headerNavigatorEntity, 2);
                } else if (i == 3) {
                    setItemData(baseViewHolder.getView(R.id.nav3Parent), baseViewHolder.getView(R.id.ivNav3), baseViewHolder.getView(R.id.tvNav3), itemDataEntity, headerNavigatorEntity, 3);
                } else if (i == 4) {
                    setItemData(baseViewHolder.getView(R.id.nav4Parent), baseViewHolder.getView(R.id.ivNav4), baseViewHolder.getView(R.id.tvNav4), itemDataEntity, headerNavigatorEntity, 4);
                } else if (i == 5) {
                    setItemData(baseViewHolder.getView(R.id.nav5Parent), baseViewHolder.getView(R.id.ivNav5), baseViewHolder.getView(R.id.tvNav5), itemDataEntity, headerNavigatorEntity, 5);
                } else if (i == 6) {
                    setItemData(baseViewHolder.getView(R.id.nav6Parent), baseViewHolder.getView(R.id.ivNav6), baseViewHolder.getView(R.id.tvNav6), itemDataEntity, headerNavigatorEntity, 6);
                } else if (i == 7) {
                    setItemData(baseViewHolder.getView(R.id.nav7Parent), baseViewHolder.getView(R.id.ivNav7), baseViewHolder.getView(R.id.tvNav7), itemDataEntity, headerNavigatorEntity, 7);
                }
            }
        });

    }

    /**
     * Fills one slot and replaces its click listener, so a rebound slot never keeps the previous
     * entry's target. The listener captures the entry, the header and the position, which are read
     * only when the click happens.
     */
    private void setItemData(View view, ImageView imageView, TextView textView, ItemDataEntity itemDataEntity, HeaderNavigatorEntity headerNavigatorEntity, int position) {
        PubUtils.setImageUrl(imageView, itemDataEntity.picUrl);
        textView.setText(itemDataEntity.title);

        view.setOnClickListener(new View.OnClickListener() {
            // Each click serializes the entry to JSON and parses it as TransModeEntity, so only
            // fields whose names match carry over into routing. The log uses the slot index, for
            // example 2 for nav2.
            @Override
            public void onClick(View v) {
                // 路由跳转
                TransModeEntity transModeEntity = JSONObject.parseObject(JSON.toJSONString(itemDataEntity), TransModeEntity.class);
                RouterUtils.router(transModeEntity, AddBagLogModel.PageNameConstants.HOME, "homepage");

                // UBR埋点
                UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(position, headerNavigatorEntity.spmUbrId, "", ""));
            }
        });
    }

    /**
     * Empties a slot that has no entry: it clears the picture, blanks the title and removes the
     * click, so tapping the slot does nothing. The slot's visibility is not changed here, so its
     * place in the layout stays.
     */
    private void clearItemData(View view, ImageView imageView, TextView textView) {
        // also stops a load still running for the old entry, which would put its picture back
        Glide.with(imageView.getContext()).clear(imageView);
        textView.setText("");
        view.setOnClickListener(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_navigator_binder;
    }

}
