/*
 * Shows a list of EmojiHandler.EmojiInfo entries in a BaseQuickAdapter: each row inflates
 * layout_emoji_item and displays the entry's drawable resource.
 */
package com.veltavia.forum.widgets.comment.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.widgets.emoji.EmojiHandler;
import com.veltavia.forum.R;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiHandler.EmojiInfo, BaseViewHolder> {

    public EmojiAdapter(@Nullable List<EmojiHandler.EmojiInfo> data) {
        // A null list is accepted, and BaseQuickAdapter treats it as an empty list.
        super(R.layout.layout_emoji_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EmojiHandler.EmojiInfo item) {
        // resId is passed straight to an image view, so it must name a drawable resource.
        holder.setImageResource(R.id.emojiItem, item.resId);
    }
}
