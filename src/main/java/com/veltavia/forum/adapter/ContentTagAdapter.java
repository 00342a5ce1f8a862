/*
 * Shows each tag entity as one row of layout_content_tag_item, writing only its name into the
 * contentTag text; the adapter registers no click views of its own.
 */
package com.veltavia.forum.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.forum.R;

import java.util.List;

public class ContentTagAdapter extends BaseQuickAdapter<ContentTagEntity, QuickViewHolder> {

    public ContentTagAdapter(List<ContentTagEntity> data) {
        super(R.layout.layout_content_tag_item, data);
    }

    @Override
    protected void convert(QuickViewHolder helper, ContentTagEntity list) {
        helper.setText(R.id.contentTag, list.name);
    }
}
