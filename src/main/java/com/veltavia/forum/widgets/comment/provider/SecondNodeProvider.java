/*
 * Draws each reply row under a top-level comment from the SecondNode's CommentEntity. It fills the
 * same views as the root row: avatar, emoji-aware text, creation time, like count and liked state,
 * and nickname. Its layout differs from the root row's, but the binding steps match
 * RootNodeProvider and SecondReplyNodeProvider line for line. Keep all three in step when changing
 * one.
 */
package com.veltavia.forum.widgets.comment.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.http.entitynew.CommentEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.emoji.EmojiHandler;
import com.veltavia.forum.R;
import com.veltavia.forum.widgets.comment.entity.SecondNode;

/**
 * Draws a reply row, view type 1. As in the root row, the name and avatar come from the author
 * (commentUser).
 */
public class SecondNodeProvider extends BaseNodeProvider {
    @Override
    public int getLayoutId() {
        return R.layout.layout_comment_second_item;
    }

    @Override
    public int getItemViewType() {
        // This value must not clash with the 0, 2 and 3 returned by the other comment providers.
        return 1;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
        // A null node returns early, which leaves the recycled holder showing whatever it last
        // displayed.
        if(node==null){
            return;
        }
        SecondNode secondNode = (SecondNode) node;
        CommentEntity commentEntity = secondNode.getCommentEntity();
        UserInfoEntity user = commentEntity.commentUser;
        // A reply without commentUser still binds, with an empty avatar URL and an empty nickname.
        String headImage = user != null ? user.headImage : "";
        PubUtils.setImageUrl(holder.getView(R.id.userIcon), headImage,R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
        TextView contentView = holder.getView(R.id.content);
        // Null or empty text bypasses the emoji conversion. Other text is converted with emoji
        // images sized at 20dp.
        if (StringUtils.isEmpty(commentEntity.content)){
            holder.setText(R.id.content, commentEntity.content);
        }else{
            contentView.setText(EmojiHandler.replaceEmojiWithText(commentEntity.content, ConvertUtils.dp2px(20)));
        }
        // gmtCreate is taken as epoch milliseconds and shown in the device's default time zone.
        holder.setText(R.id.time, TimeUtils.millis2String(commentEntity.gmtCreate, "yyyy/MM/dd HH:mm"));
        holder.setText(R.id.likeNum, commentEntity.likes+"");
        holder.getView(R.id.isLike).setSelected(commentEntity.likeFlag);
        String userName = user != null ? user.nickName : "";
        holder.setText(R.id.nickname, userName);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
    }
}
