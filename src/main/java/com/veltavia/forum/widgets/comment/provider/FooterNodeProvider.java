/*
 * Renders the footer row under each top-level comment as view type 3. It picks its label from the
 * parent RootNode's expanded state and the comment's replyCount. When collapsed, it shows the
 * view-replies text with the total count. When expanded, it shows how many replies are not yet
 * loaded, or the put_more text once loaded children reach replyCount.
 */
package com.veltavia.forum.widgets.comment.provider;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.http.entitynew.CommentEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.widgets.comment.entity.FooterNode;
import com.veltavia.forum.widgets.comment.entity.RootNode;

import java.util.List;

public class FooterNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_comment_footer_item;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
        // The cast and the getParentNode call assume every footer was built by RootNode with a
        // non-null parent.
        FooterNode footerNode = (FooterNode) node;
        RootNode rootNode = footerNode.getParentNode();
        CommentEntity commentEntity = rootNode.getCommentEntity();
        if(rootNode.isExpanded()){
            //展开状态
            List<BaseNode> childNode = rootNode.getChildNode();
            // Remaining replies are the server count minus loaded children. For example,
            // replyCount 12 with 5 children gives 7 in the view-more text.
            int remainReplyNum = commentEntity.replyCount - childNode.size();
            String viewMore = StringUtils.getString(R.string.str_comment_dialog_view_more);
            //==0是表示展开已全部
            if(remainReplyNum <= 0){
                holder.setText(R.id.footerView, StringUtils.getString(R.string.str_comment_dialog_put_more));
            }else{
                holder.setText(R.id.footerView, StringUtils.format(viewMore, remainReplyNum));
            }
        }else{
            //收起状态
            String text = StringUtils.getString(R.string.str_comment_dialog_view_replies);
            holder.setText(R.id.footerView, StringUtils.format(text,commentEntity.replyCount));
        }
        // When a comment has no replies, the whole footer is hidden regardless of the text set
        // above.
        holder.setGone(R.id.footerViewParent,commentEntity.replyCount<=0);
    }
}
