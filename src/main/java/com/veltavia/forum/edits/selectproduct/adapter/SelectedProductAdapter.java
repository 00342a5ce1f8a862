/*
 * Shows the currently selected goods as thumbnails, each with a delete control. Tapping delete
 * removes that item from SelectedCacheProductManger's selection.
 */
package com.veltavia.forum.edits.selectproduct.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.selectproduct.SelectedCacheProductManger;

import java.util.List;

public class SelectedProductAdapter extends BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> implements OnItemChildClickListener {

    public SelectedProductAdapter() {
        super(R.layout.layout_select_goods_item);
        // Registers picDelete for child clicks and makes the adapter its own listener, so
        // onItemChildClick receives those taps.
        addChildClickViewIds(R.id.picDelete);
        setOnItemChildClickListener(this);
    }


    @Override
    protected void convert(@NonNull QuickViewHolder holder, ResponseGoodsEntity item) {
        List<GoodsPicsEntity> pics = item.pics;
        // Only the first picture is shown; an item with no pictures passes an empty URL, and the
        // same placeholder drawable is given for both image arguments.
        String selectImage = "";
        if (CollectionUtils.isNotEmpty(pics)) {
            selectImage = pics.get(0).url;
        }
        holder.setImageUrl(R.id.pic, selectImage, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);

    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.picDelete) {
            // The adapter position indexes getData(), so the removed entity is the one bound to
            // the tapped row.
            ResponseGoodsEntity responseGoodsEntity = getData().get(position);
            SelectedCacheProductManger.getEditsManger().removeGoodEntities(responseGoodsEntity);
        }
    }
}
