/*
 * Models one top-level comment as an expandable tree node. Its replies are the child list, and a
 * FooterNode is created on first request and placed after them. The node adapter then lists the
 * comment, its replies while expanded, and the footer.
 */
package com.veltavia.forum.widgets.comment.entity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;
import com.veltavia.coreres.http.entitynew.CommentEntity;

import java.util.ArrayList;
import java.util.List;

public class RootNode extends BaseExpandNode implements NodeFooterImp {
    private CommentEntity mCommentEntity;
    private List<BaseNode> childNode;
    private FooterNode mFooterNode;

    public RootNode(CommentEntity commentEntity, List<BaseNode> list) {
        childNode = list;
        mCommentEntity = commentEntity;
        // Starts collapsed, so replies stay hidden until the list expands this node.
        setExpanded(false);
    }

    public CommentEntity getCommentEntity() {
        return mCommentEntity;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // A null list from the constructor becomes an empty list on first read, so callers can
        // always add replies to the returned list.
        if (null == childNode) {
            childNode = new ArrayList<>();
        }
        return childNode;
    }

    @Nullable
    @Override
    public BaseNode getFooterNode() {
        // The footer is created once and then reused, so every call returns the same FooterNode
        // with this node as its parent.
        if (null == mFooterNode) {
            mFooterNode = new FooterNode(this);
        }
        return mFooterNode;
    }
}
