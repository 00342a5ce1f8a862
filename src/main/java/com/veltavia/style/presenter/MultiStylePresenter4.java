/*
 * Binds a card showing up to three products from the entity's list. The first product fills the
 * main picture with its name and price, and the next two fill the side pictures. Any tap on the
 * card routes through RouterUtils with the card's expand entity.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

import java.util.List;

public class MultiStylePresenter4 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        MultiStyleEntity entity = (MultiStyleEntity) item;
        List<TransModeEntity> data = entity.list;
        final TypeStyleExpandsEntity expand = entity.expand;
        holder.setImageUrl(R.id.titleIcon, expand.titlePic, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
        ImageView mainPic0 = holder.getView(R.id.mainPic0);
        ImageView mainPic1 = holder.getView(R.id.mainPic1);
        ImageView mainPic2 = holder.getView(R.id.mainPic2);
        // Only the whole card gets a listener here; this method sets none on the single pictures.
        holder.getView(R.id.style4Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        // Each slot is filled only if the list reaches it. The two side slots past the list size
        // show their placeholder; an empty list leaves the main slot untouched.
        if (data.size() > 0) {
            TransModeEntity firstEntity = data.get(0);
            // Name and price come from the first entry only; the side entries show pictures alone.
            holder.setText(R.id.productName, firstEntity.productName);
            holder.setText(R.id.salePrice, PubUtils.addCurrency(firstEntity.displaySalePrice));
            // The main slot uses the rectangle placeholder, while the side slots below use the
            // horizontal one.
            holder.setImageUrl(R.id.mainPic0, data.get(0).productPicture.url, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
        }
        if (data.size() > 1) {
            holder.setImageUrl(R.id.mainPic1, data.get(1).productPicture.url, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
        } else {
            // A recycled holder may still show an earlier card's picture here, so a short list
            // resets the slot rather than leaving it as it was.
            holder.setImageResource(R.id.mainPic1, R.drawable.ic_pic_horizontal_placeholder);
        }
        if (data.size() > 2) {
            holder.setImageUrl(R.id.mainPic2, data.get(2).productPicture.url, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
        } else {
            holder.setImageResource(R.id.mainPic2, R.drawable.ic_pic_horizontal_placeholder);
        }

    }
}
