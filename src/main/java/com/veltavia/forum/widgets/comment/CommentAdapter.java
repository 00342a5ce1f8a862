/*
 * Adapts a flat list of comment tree nodes for the RecyclerView, with one row type per node class.
 * Root comments, second-level comments, replies and footer rows each get their own provider. The
 * constructor also registers the child views whose clicks go to the item child click listener set
 * by the hosting dialog. Implementing LoadMoreModule gives the adapter a load-more module for
 * paging.
 */
package com.veltavia.forum.widgets.comment;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.veltavia.forum.R;
import com.veltavia.forum.widgets.comment.entity.FooterNode;
import com.veltavia.forum.widgets.comment.entity.RootNode;
import com.veltavia.forum.widgets.comment.entity.SecondNode;
import com.veltavia.forum.widgets.comment.entity.SecondReplyNode;
import com.veltavia.forum.widgets.comment.provider.FooterNodeProvider;
import com.veltavia.forum.widgets.comment.provider.RootNodeProvider;
import com.veltavia.forum.widgets.comment.provider.SecondNodeProvider;
import com.veltavia.forum.widgets.comment.provider.SecondReplyNodeProvider;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CommentAdapter extends BaseNodeAdapter implements LoadMoreModule {

    public CommentAdapter() {
        super();
        // Clicks on these view ids go to the item child click listener rather than the item click
        // listener. CommentDialog.onItemChildClick branches on these same ids.
        addChildClickViewIds(R.id.likeParent, R.id.userIcon, R.id.nickname, R.id.nicknameReply, R.id.footerViewParent);
        addFullSpanNodeProvider(new RootNodeProvider());
        addNodeProvider(new SecondNodeProvider());
        addNodeProvider(new SecondReplyNodeProvider());
        addFooterNodeProvider(new FooterNodeProvider());
    }

    /**
     * The adapter picks a provider by this number, so each value must match the item type its
     * provider declares. RootNode maps to 0, SecondNode to 1, SecondReplyNode to 2 and FooterNode
     * to 3. Any other node class gets -1, which matches no registered provider.
     */
    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RootNode) {
            return 0;
        } else if (node instanceof SecondNode) {
            return 1;
        } else if (node instanceof SecondReplyNode) {
            return 2;
        } else if (node instanceof FooterNode) {
            return 3;
        }
        return -1;
    }

}
