/*
 * A leaf node for one reply shown under a top-level comment. It pairs the reply's CommentEntity
 * with the RootNode it belongs to, so code that handles the reply can reach the parent comment. It
 * has no children.
 */
package com.veltavia.forum.widgets.comment.entity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.veltavia.coreres.http.entitynew.CommentEntity;

import java.util.List;

public class SecondNode extends BaseNode {
    private RootNode mRootNode;
    private CommentEntity mCommentEntity;

    public SecondNode(RootNode rootNode, CommentEntity entity) {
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
