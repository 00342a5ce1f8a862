/*
 * A leaf node for a reply row that SecondReplyNodeProvider draws with both the author's and the
 * replyUser's names. It pairs that CommentEntity with its parent RootNode and has no children.
 */
package com.veltavia.forum.widgets.comment.entity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.veltavia.coreres.http.entitynew.CommentEntity;

import java.util.List;

public class SecondReplyNode extends BaseNode {
    private RootNode mRootNode;
    private CommentEntity mCommentEntity;

    public SecondReplyNode(RootNode rootNode, CommentEntity entity) {
        mRootNode = rootNode;
        mCommentEntity = entity;
    }

    @Nullable
    public RootNode getParentNode() {
        return mRootNode;
    }

    public CommentEntity getCommentEntity() {
        return mCommentEntity;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
