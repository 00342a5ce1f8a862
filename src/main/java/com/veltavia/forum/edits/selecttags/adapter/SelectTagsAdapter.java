/*
 * Binds one row per category: its name and a nested flexbox list of that category's tags. Tapping
 * a tag toggles it in the view model's cacheSelectedTags, the shared map keyed by category
 * concatenated with id, and adding stops at nine entries. The tapped item is then rebound, so its
 * close icon and selected background follow the map.
 */
package com.veltavia.forum.edits.selecttags.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.SelectTagsEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.selecttags.vm.SelectTagsVM;

import java.util.List;

public class SelectTagsAdapter extends BaseQuickAdapter<SelectTagsEntity, BaseViewHolder> {
    private SelectTagsVM viewModel;

    public SelectTagsAdapter(SelectTagsVM viewModel) {
        super(R.layout.layout_select_tags_item);
        this.viewModel = viewModel;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectTagsEntity selectTagsEntity) {
        baseViewHolder.setText(R.id.category, selectTagsEntity.category);

        List<ContentTagEntity> selectContentTags = selectTagsEntity.tag;
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycleView);
        // Each bind builds a new layout manager and inner adapter, so a recycled row shows only
        // the current category's tags.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Nested scrolling is off, so the inner list does not scroll on its own inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        BaseQuickAdapter<ContentTagEntity, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ContentTagEntity, BaseViewHolder>(R.layout.layout_tags_item, selectContentTags) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ContentTagEntity contentTagEntity) {
                String fixContentTag = contentTagEntity.name;
                // The leading # is stripped for display only; for example, "#travel" shows as
                // "travel". The selection key never uses the name.
                if (!StringUtils.isEmpty(contentTagEntity.name) && contentTagEntity.name.startsWith("#")){
                    fixContentTag = contentTagEntity.name.substring(1);
                }
                baseViewHolder.setText(R.id.contentTag, fixContentTag);

                boolean hasSelect = hasSelectContentTag(contentTagEntity);

                baseViewHolder.setGone(R.id.close, !hasSelect);
                baseViewHolder.getView(R.id.tagParent).setSelected(hasSelect);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                ContentTagEntity contentTagEntity = baseQuickAdapter.getData().get(i);
                if (hasSelectContentTag(contentTagEntity)){
                    removeSelectContentTags(contentTagEntity);
                } else {
                    // A tag is added only while fewer than 9 are selected. Removal is never
                    // blocked: with nine chosen, tapping a chosen tag drops the count to eight.
                    if (viewModel.cacheSelectedTags.size() < 9){
                        addSelectContentTags(contentTagEntity);
                    }else {
                        viewModel.showToast(StringUtils.getString(R.string.str_forum_edit_select_tags_no_more_than));
                    }
                }
                // Rebinds only the tapped tag; other tags read the map again only when they are
                // next bound.
                baseQuickAdapter.notifyItemChanged(i);
            }
        });
    }

    /**
     * 判断当前内容标签是否选择
     */
    private boolean hasSelectContentTag(ContentTagEntity contentTagEntity){
        // The key joins category and id; for example, category "A" with id 12 gives "A12". The add
        // and remove methods build it the same way and must stay in step.
        String key = contentTagEntity.category + contentTagEntity.id;
        return viewModel.cacheSelectedTags.containsKey(key);
    }

    /**
     * 添加选中的标签
     */
    public void addSelectContentTags(ContentTagEntity contentTagEntity){
        String key = contentTagEntity.category + contentTagEntity.id;
        viewModel.cacheSelectedTags.put(key, contentTagEntity);
    }

    /**
     * 移除选中的标签
     */
    public void removeSelectContentTags(ContentTagEntity contentTagEntity){
        String key = contentTagEntity.category + contentTagEntity.id;
        viewModel.cacheSelectedTags.remove(key);
    }
}
