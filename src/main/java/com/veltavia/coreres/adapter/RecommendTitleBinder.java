/*
 * Binds a title row whose text is fixed per binder instance: either passed in or taken from a
 * string resource. The row's data object is not read.
 */
package com.veltavia.coreres.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.R;

public class RecommendTitleBinder extends QuickItemBinder<RecommendTitleEntity> {
    public String title;

    public RecommendTitleBinder(String title) {
        this.title = title;
    }
    public RecommendTitleBinder() {
        // The no-argument form takes its title from the str_recommend_title string resource.
        this.title = StringUtils.getString(R.string.str_recommend_title);
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_recommend_title;
    }

    @Override
    public void convert(QuickViewHolder holder, RecommendTitleEntity data) {
        // Every row bound by this binder shows the same title, whatever entity it holds.
        holder.setText(R.id.title,title);
    }
}
