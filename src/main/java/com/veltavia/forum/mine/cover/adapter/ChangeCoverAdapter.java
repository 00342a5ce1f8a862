/*
 * Binds each cover entity to a row. It loads the image with the same placeholder for loading and
 * for errors, and shows the checkbox only when the entity's URL equals the view model's
 * selectedUrl. Implementing LoadMoreModule gives the adapter the load-more footer that the
 * activity drives.
 */
package com.veltavia.forum.mine.cover.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ChangeCoverEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.mine.cover.vm.ChangeCoverVM;

public class ChangeCoverAdapter extends BaseQuickAdapter<ChangeCoverEntity, QuickViewHolder> implements LoadMoreModule {

    private ChangeCoverVM viewModel;

    public ChangeCoverAdapter(ChangeCoverVM viewModel) {
        super(R.layout.layout_change_cover_item);
        this.viewModel = viewModel;

    }

    @Override
    protected void convert(@NonNull QuickViewHolder holder, ChangeCoverEntity changeCoverEntity) {

        holder.setImageUrl(R.id.cover, changeCoverEntity.coverImage,
                R.drawable.ic_pic_horizontal_placeholder,
                R.drawable.ic_pic_horizontal_placeholder);

        // Rows are checked again only when they are rebound, which is why the item click handler
        // notifies the whole data set.
        holder.setVisible(R.id.checkbox, StringUtils.equals(changeCoverEntity.coverImage, viewModel.selectedUrl.get()));
    }
}
