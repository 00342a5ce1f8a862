/*
 * Draws each top-level comment row from the RootNode's CommentEntity. It shows the avatar, the
 * text with emoji, the creation time, the like count and liked state, and the author's nickname. A
 * missing commentUser falls back to an empty avatar URL and an empty nickname instead of failing.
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
import com.veltavia.forum.widgets.comment.entity.RootNode;

public class RootNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // The four comment providers use view types 0 to 3, and each must stay distinct so every
        // node kind maps to exactly one layout.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_comment_root_item;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
        RootNode rootNode = (RootNode) node;
        CommentEntity commentEntity = rootNode.getCommentEntity();
        UserInfoEntity user = commentEntity.commentUser;
        // Both image placeholders are the same drawable, so an empty or failed URL shows the same
        // image as a loading one.
        String headImage = user != null ? user.headImage : "";
        PubUtils.setImageUrl(holder.getView(R.id.userIcon),headImage, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
        TextView contentView = holder.getView(R.id.content);
        // Null or empty text is set unchanged and skips the emoji pass. Any other text goes
        // through EmojiHandler.replaceEmojiWithText with a 20dp size.
        if (StringUtils.isEmpty(commentEntity.content)){
            holder.setText(R.id.content, commentEntity.content);
        }else{
            contentView.setText(EmojiHandler.replaceEmojiWithText(commentEntity.content, ConvertUtils.dp2px(20)));
        }
        // gmtCreate is read as epoch milliseconds and formatted in the device's default time zone.
        holder.setText(R.id.time, TimeUtils.millis2String(commentEntity.gmtCreate, "yyyy/MM/dd HH:mm"));
        holder.setText(R.id.likeNum, commentEntity.likes+"");
        // The like icon's selected state mirrors likeFlag, and likes is shown as plain digits.
        holder.getView(R.id.isLike).setSelected(commentEntity.likeFlag);
        String userName = user!=null? user.nickName:"";
        holder.setText(R.id.nickname, userName);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
    }
}
