/*
 * Feeds a staggered-grid RecyclerView with two row kinds: ForumEntity posts drawn by one shared
 * recommend binder, and RecommendTitleEntity headers drawn with a fixed title string. Rows whose
 * view type is not 1 are made to span the full width when they attach, while type 1 rows stay in
 * the grid columns. playVideo passes the adapter's RecyclerView to the binder, which later looks
 * for a fully visible video to start.
 */
package com.veltavia.forum.detail.adapter;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.adapter.RecommendTitleBinder;
import com.veltavia.coreres.adapter.RecommendTitleEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.R;

public class ForumDetailAdapter extends BaseBinderAdapter implements LoadMoreModule {
    /**
     * Kept as a field so that playVideo reaches the same binder instance that binds the post rows.
     */
    private final ForumDetailRecommendBinder forumDetailRecommendBinder;

    public ForumDetailAdapter() {
        // 子view可单独响应事件
        addChildClickViewIds(
                R.id.likeParent,
                R.id.thumbImage,
                R.id.userIcon,
                R.id.surface_container
        );
        forumDetailRecommendBinder = new ForumDetailRecommendBinder();
        addItemBinder(ForumEntity.class, forumDetailRecommendBinder);
        addItemBinder(
                RecommendTitleEntity.class,
                new RecommendTitleBinder(StringUtils.getString(R.string.str_recommend_title1))
        );
    }

    // 当View可见时，让瀑布流的某个item填充一行，效果就是单列显示
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The cast assumes a StaggeredGridLayoutManager; both branches set the flag, so a recycled
        // holder never keeps a full span from its previous row.
        StaggeredGridLayoutManager.LayoutParams p =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        if (holder.getItemViewType() != 1) { // 非普通的，全屏显示
            p.setFullSpan(true);
        } else { // 普通的，瀑布流显示
            p.setFullSpan(false);
        }
    }

    public void playVideo() {
        if (forumDetailRecommendBinder != null) {
            forumDetailRecommendBinder.playVideo(getRecyclerView());
        }
    }
}
