/*
 * Lays out one header row of tappable hot zones over a background image: convert colours and sizes
 * the root, loads the picture, and rebuilds the hot-zone layer from the entity's hotspot list.
 * Each hotspot becomes a blank View inside the hotZone FrameLayout, sized and placed by dp width,
 * height and top-left point. A hotspot's click routes to a TransModeEntity built from the
 * hotspot's own fields, then logs a UBR event with the row's spmUbrId.
 */
package com.veltavia.home.home.multi.adapter.header.binder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderHotZoneEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/********************************************
 * 功能说明：热区
 *******************************************/

public class HeaderHotZoneBinder extends QuickItemBinder<HeaderHotZoneEntity> {

    @Override
    public void convert(QuickViewHolder holder, HeaderHotZoneEntity data) {

        FrameLayout rootView = holder.getView(R.id.rootView);

        ImageView ivBackground = holder.getView(R.id.ivBackground);

        // 热区
        setHotspotView(data, holder.getView(R.id.hotZone), data.hotspotList);

        // 背景色
        String backgroundColor = data.backgroundColor;
        // A null or empty colour falls back to white, so an empty string never reaches string2Int.
        if (StringUtils.isEmpty(backgroundColor)) {
            backgroundColor = "#FFFFFF";
        }
        rootView.setBackgroundColor(ColorUtils.string2Int(backgroundColor));

        // 高度
        int height = AutoSizeUtils.dp2px(getContext(), data.height);
        // Fresh FrameLayout params replace the root's old ones on each bind, and the width always
        // fills the parent. data.height is in dp, so a value of 100 becomes dp2px(100) pixels.
        FrameLayout.LayoutParams rootViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        rootView.setLayoutParams(rootViewLayoutParams);

        // borderSpace insets only the left and right sides; top and bottom padding stay 0.
        int padding = AutoSizeUtils.dp2px(getContext(), data.borderSpace);
        rootView.setPadding(padding, 0, padding, 0);

        // 设置背景图片
        PubUtils.setImageUrl(ivBackground, data.picUrl);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_hot_zone;
    }

    /**
     * Runs first in convert and replaces the whole child list of frameLayout, so a reused holder
     * does not keep hotspots from an earlier bind. It then adds one View per entry, in list order.
     */
    private void setHotspotView(HeaderHotZoneEntity headerHotZoneEntity, FrameLayout frameLayout, List<HeaderHotZoneEntity.HotspotListEntity> hotspotList) {
        // 热区
        frameLayout.removeAllViews();
        CollectionUtils.forAllDo(hotspotList, new CollectionUtils.Closure<HeaderHotZoneEntity.HotspotListEntity>() {
            @Override
            public void execute(int index, HeaderHotZoneEntity.HotspotListEntity hotspotList) {
                View hotspotView = getHotspotView(headerHotZoneEntity, hotspotList);
                frameLayout.addView(hotspotView);
            }
        });
    }

    /**
     * Builds one invisible clickable View from the hotspot's dp values. For example, width 80,
     * height 40 and tl (20, 10) give an 80x40 dp box whose top-left corner is 20 dp from the left
     * and 10 dp from the top of the layer.
     */
    private View getHotspotView(HeaderHotZoneEntity headerHotZoneEntity, HeaderHotZoneEntity.HotspotListEntity itemDataEntity) {
        int spaceHeight = AutoSizeUtils.dp2px(getContext(), itemDataEntity.height);
        int spaceWidth = AutoSizeUtils.dp2px(getContext(), itemDataEntity.width);
        // 以TL为准
        int top = 0;
        int left = 0;
        HeaderHotZoneEntity.HotspotListEntity.LocationEntity location = itemDataEntity.location;
        // Only the tl point is read. With no location or no tl, the margins stay 0 and the hotspot
        // sits at the layer's top-left corner.
        if (location != null) {
            if (location.tl != null) {
                float x = location.tl.x;
                float y = location.tl.y;
                top = AutoSizeUtils.dp2px(getContext(), y);
                left = AutoSizeUtils.dp2px(getContext(), x);
            }
        }
        // View的位置
        FrameLayout.LayoutParams spaceLayoutParams = new FrameLayout.LayoutParams(spaceWidth, spaceHeight);
        spaceLayoutParams.leftMargin = left;
        spaceLayoutParams.topMargin = top;
        View space = new View(getContext());
        space.setLayoutParams(spaceLayoutParams);
        space.setOnClickListener(new View.OnClickListener() {
            // The hotspot is round-tripped through JSON, so fastjson copies each field whose name
            // matches a TransModeEntity property and drops the rest.
            @Override
            public void onClick(View v) {
                // 路由跳转
                TransModeEntity transModeEntity = JSONObject.parseObject(JSON.toJSONString(itemDataEntity), TransModeEntity.class);
                // The UBR event passes the fixed position 1 for every hotspot, so all hotspots in
                // one row log the same position.
                RouterUtils.router(transModeEntity, AddBagLogModel.PageNameConstants.HOME, "homepage");

                // UBR埋点
                UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(1, headerHotZoneEntity.spmUbrId, "", ""));
            }
        });
        return space;
    }

}
