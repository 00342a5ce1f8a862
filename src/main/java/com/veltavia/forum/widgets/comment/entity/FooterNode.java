/*
 * A leaf row placed after a top-level comment's replies. It keeps a link to its RootNode so the
 * footer view can read that comment's reply count and expanded state.
 */
package com.veltavia.forum.widgets.comment.entity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FooterNode extends BaseNode {
    private RootNode mRootNode;

    public FooterNode(RootNode rootNode) {
        mRootNode = rootNode;
    }

    @Nullable
    public RootNode getParentNode() {
        return mRootNode;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
