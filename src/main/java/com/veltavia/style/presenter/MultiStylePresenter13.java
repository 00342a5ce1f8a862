/*
 * Binds a card row from the item's otherModel JSON. The card's height follows the JSON's width and
 * height at a 171dp width. The title, subtitle and cover image come from the first element of
 * "list". Tapping the row routes with the JSON's "router" object, tagged as coming from the home
 * page.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.RouterEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MultiStylePresenter13 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        int width = AutoSizeUtils.dp2px(Utils.getApp(), 171);
        int height = AutoSizeUtils.dp2px(Utils.getApp(), 228);
        MultiStyleEntity entity = (MultiStyleEntity) item;
        JSONObject object = JSONObject.parseObject(entity.otherModel);
        // When otherModel does not parse, the card keeps its current size and content, and only
        // the click listener below is set.
        if (null != object) {

            Integer widthF = object.getInteger("width");
            Integer heightF = object.getInteger("height");
            CardView cardView = holder.getView(R.id.coverParent);
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            // If either size is missing or the width is 0, the height is 228dp. For example, width
            // 750 and height 1000 give 1000/750*171 = 228dp.
            if (widthF == null || heightF == null || widthF == 0) {
                layoutParams.height = height;
            } else {
                layoutParams.height = (int) (heightF * 1.0f / widthF * width);
            }
            cardView.setLayoutParams(layoutParams);

            // The placeholder is set first, so a recycled row with an empty "list" shows the
            // placeholder instead of the previous row's cover.
            holder.setImageResource(R.id.cover, R.drawable.ic_pic_rectangle_placeholder);
            JSONArray list = object.getJSONArray("list");
            if (CollectionUtils.isNotEmpty(list)) {
                JSONObject data = list.getJSONObject(0);
                if (null != data) {
                    holder.setText(R.id.titleName, data.getString("atsTitle"));
                    holder.setText(R.id.titleInformation, data.getString("titleInformation"));
                    holder.setImageUrl(R.id.cover, data.getString("atsImage"));
                }
            }
        }

        holder.getView(R.id.style13Parent).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is installed even when parsing failed; in that case a tap
                        // does nothing.
                        if (null != object) {
                            // The router is deserialized at click time, not during binding, so a
                            // malformed "router" value only matters when the row is tapped.
                            RouterEntity routerEntity = object.getObject("router", RouterEntity.class);
                            RouterUtils.router(routerEntity, AddBagLogModel.PageNameConstants.HOME, "homepage");
                        }
                    }
                }
        );

    }
}
