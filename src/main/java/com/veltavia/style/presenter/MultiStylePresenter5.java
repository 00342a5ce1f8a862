/*
 * Binds a single-cover card: the title picture, an emptied tip text and, when the list is not
 * empty, a cover taken from the first entry's picUrl. A tap anywhere on the card routes through
 * RouterUtils.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

import java.util.List;

public class MultiStylePresenter5 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        MultiStyleEntity entity = (MultiStyleEntity) item;
        final TypeStyleExpandsEntity expand = entity.expand;
        List<TransModeEntity> list = entity.list;
        holder.setImageUrl(R.id.titleIcon, expand.titlePic, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
        // The tip is set to an empty string so that a recycled holder does not keep text from
        // another card.
        holder.setText(R.id.titleTips, "");
        if (list.size() > 0) {
            // This style reads picUrl rather than the productPicture url the other styles use, and
            // it ignores every entry past the first.
            holder.setImageUrl(R.id.cover, list.get(0).picUrl);
        }

        holder.getView(R.id.style5Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
    }
}
