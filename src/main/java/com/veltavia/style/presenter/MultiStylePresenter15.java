/*
 * Binds an image-only card from the item's otherModel JSON. The card height follows the JSON's
 * width and height at a 171dp width, with 128dp as the fallback. The cover image comes from
 * "atsImage" of the first "list" element. A tap routes with the JSON's "router" object, tagged as
 * coming from the home page.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class MultiStylePresenter15 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        int width = AutoSizeUtils.dp2px(Utils.getApp(), 171);
        // Fallback height for this style is 128dp, used when either size is missing or the width
        // is 0.
        int height = AutoSizeUtils.dp2px(Utils.getApp(), 128);

        MultiStyleEntity entity = (MultiStyleEntity) item;
        JSONObject object = JSONObject.parseObject(entity.otherModel);
        if (null != object) {

            Integer widthF = object.getInteger("width");
            Integer heightF = object.getInteger("height");
            CardView cardView = holder.getView(R.id.coverParent);
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            if (widthF == null || heightF == null || widthF == 0) {
                layoutParams.height = height;
            } else {
                // Keeps the source aspect ratio at 171dp width. For example, 750 wide and 500 high
                // give 500/750*171 = 114dp.
                layoutParams.height = (int) (heightF * 1.0f / widthF * width);
            }
            cardView.setLayoutParams(layoutParams);

            ImageView cover = holder.getView(R.id.cover);
            // The placeholder is set directly, so a recycled card with no list data does not show
            // the previous image.
            cover.setImageResource(R.drawable.ic_pic_rectangle_placeholder);
            JSONArray list = object.getJSONArray("list");
            if (CollectionUtils.isNotEmpty(list)) {
                JSONObject data = list.getJSONObject(0);
                if (null != data) {
                    // The same placeholder is passed for both the loading and the failure
                    // drawable.
                    holder.setImageUrl(R.id.cover, data.getString("atsImage"),
                            R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                }
            }
        }

        holder.getView(R.id.style15Parent).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is set even when parsing failed; a tap then does nothing.
                        if (null != object) {
                            RouterEntity routerEntity = object.getObject("router", RouterEntity.class);
                            RouterUtils.router(routerEntity, AddBagLogModel.PageNameConstants.HOME, "homepage");
                        }
                    }
                }
        );

    }


}
