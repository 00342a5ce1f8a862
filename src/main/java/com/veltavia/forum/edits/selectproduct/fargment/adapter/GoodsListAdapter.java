/*
 * Binds each goods item to a grid cell with its first picture and a checkbox. The checkbox's
 * selected state mirrors whether the item is in SelectedCacheProductManger's selection. Tapping a
 * cell toggles the item in that selection, capped at nine items, and reports the cap through the
 * view model's toast.
 */
package com.veltavia.forum.edits.selectproduct.fargment.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.selectproduct.SelectedCacheProductManger;
import com.veltavia.forum.edits.selectproduct.fargment.vm.GoodsListVM;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> implements LoadMoreModule, OnItemClickListener {

    /**
     * Held only to show the selection-limit toast.
     */
    private GoodsListVM viewModel;

    public GoodsListAdapter(GoodsListVM viewModel) {
        super(R.layout.layout_goods_list_item);
        this.viewModel = viewModel;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(@NonNull QuickViewHolder holder, ResponseGoodsEntity goods) {

        List<GoodsPicsEntity> pics = goods.pics;
        // Only the first picture is shown; with none, an empty URL is passed.
        String selectImage = "";
        if (CollectionUtils.isNotEmpty(pics)) {
            selectImage = pics.get(0).url;
        }
        holder.setImageUrl(R.id.goodsPic, selectImage);
        boolean hasGoodsEntity = SelectedCacheProductManger.getEditsManger().hasGoodsEntity(goods);
        // The selected state is read at bind time, so a checkbox changes only when its row is
        // rebound.
        holder.getView(R.id.checkbox).setSelected(hasGoodsEntity);
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ResponseGoodsEntity responseGoodsEntity = getData().get(position);
        boolean hasGoodsEntity = SelectedCacheProductManger.getEditsManger().hasGoodsEntity(responseGoodsEntity);
        // Already selected items are removed without a size check, so deselecting still works at
        // the cap.
        if (hasGoodsEntity) {
            SelectedCacheProductManger.getEditsManger().removeGoodEntities(responseGoodsEntity);
            return;
        }
        int size = SelectedCacheProductManger.getEditsManger().getCacheSelectedGoods().size();
        // With 8 selected, the tap adds the item, making 9. With 9 selected, the tap only shows
        // the toast.
        if (size < 9) {
            SelectedCacheProductManger.getEditsManger().addGoodsEntities(responseGoodsEntity);
        } else {
            viewModel.showToast(StringUtils.getString(R.string.str_forum_edit_select_product_no_more_than));
        }

    }

}
