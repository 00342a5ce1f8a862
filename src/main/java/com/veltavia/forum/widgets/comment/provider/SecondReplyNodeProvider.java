/*
 * Draws a reply row that names two users, view type 2, from a SecondReplyNode's CommentEntity. It
 * binds the same fields as the plain reply row: avatar, emoji-aware text, time, like count and
 * liked state. It also fills a second name field with the replyUser's nickname next to the
 * author's, so the row shows who answered whom.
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
import com.veltavia.forum.widgets.comment.entity.SecondReplyNode;

public class SecondReplyNodeProvider extends BaseNodeProvider {
    @Override
    public int getLayoutId() {
        return R.layout.layout_comment_second_reply_item;
    }

    @Override
    public int getItemViewType() {
        // Must stay distinct from the 0, 1 and 3 used by the other comment providers.
        return 2;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
        // A null node returns before any view is touched, so the holder keeps its previous
        // contents.
        if(node==null){
            return;
        }
        SecondReplyNode secondNode = (SecondReplyNode) node;
        CommentEntity commentEntity = secondNode.getCommentEntity();
        UserInfoEntity user = commentEntity.commentUser;
        String headImage = user != null ? user.headImage : "";
        PubUtils.setImageUrl(holder.getView(R.id.userIcon), headImage, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
        TextView contentView = holder.getView(R.id.content);
        // Null or empty text skips the emoji pass, and other text gets emoji images sized at 20dp.
        if (StringUtils.isEmpty(commentEntity.content)){
            holder.setText(R.id.content, commentEntity.content);
        }else{
            contentView.setText(EmojiHandler.replaceEmojiWithText(commentEntity.content, ConvertUtils.dp2px(20)));
        }
        // gmtCreate is formatted as epoch milliseconds in the device's default time zone.
        holder.setText(R.id.time, TimeUtils.millis2String(commentEntity.gmtCreate, "yyyy/MM/dd HH:mm"));
        holder.setText(R.id.likeNum, commentEntity.likes+"");
        holder.getView(R.id.isLike).setSelected(commentEntity.likeFlag);
        String nickname = user != null ? user.nickName: "";
        // replyUser is checked separately from commentUser, so either may be null and only its own
        // name is blanked.
        UserInfoEntity replyUser = commentEntity.replyUser;
        String replyUserName = replyUser != null ? replyUser.nickName : "";
        holder.setText(R.id.nickname, nickname);
        holder.setText(R.id.nicknameReply, replyUserName);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
    }
}
