/*
 * Adapter for a staggered list of forum search results mixed with recommendation title rows. It
 * registers one binder per item class and lays each attached row out as either a grid cell or a
 * full-width row. It keeps its single forum binder so that autoplay requests can be forwarded to
 * it.
 */
package com.veltavia.forum.forumsearch.adapter;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.adapter.RecommendTitleBinder;
import com.veltavia.coreres.adapter.RecommendTitleEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.R;

public class ForumSearchAdapter extends BaseBinderAdapter implements LoadMoreModule {
    private final ForumSearchBinder forumSearchBinder;
    public ForumSearchAdapter(){
        // Adds thumbImage and surface_container as click ids, on top of the ids the forum binder
        // registers itself.
        addChildClickViewIds(R.id.likeParent,R.id.userIcon, R.id.thumbImage, R.id.surface_container);
        forumSearchBinder = new ForumSearchBinder();
        this.addItemBinder(ForumEntity.class,forumSearchBinder);
        this.addItemBinder(RecommendTitleEntity.class,new RecommendTitleBinder());
    }
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Only forum items (view type 1) share the grid; everything else spans all columns
        if(holder.getItemViewType() != 1){
            layoutParams.setFullSpan(true);
        }else{
            layoutParams.setFullSpan(false);
        }
    }

    public void playVideo(){
        if(forumSearchBinder != null){
            forumSearchBinder.playVideo(getRecyclerView());
        }
    }
}
