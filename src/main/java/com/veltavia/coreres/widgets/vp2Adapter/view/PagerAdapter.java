/*
 * Shows a list of data items as pages of inflated layouts in a RecyclerView, such as the one
 * inside a ViewPager2, keeping the list in an AsyncListDiffer. Add and remove calls copy the
 * differ's committed list, edit the copy and hand it to mergeList, which submits it and records it
 * as the stored list. Each bind asks the subclass for a layout id through getPageView, inflates
 * that layout into the holder's container, and then calls covert to fill it in.
 */
package com.veltavia.coreres.widgets.vp2Adapter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerAdapter<T> extends RecyclerView.Adapter<PageViewHolder> implements IPageViewBasic<T> {

    private static final String TAG = "BaseDiffPagerAdapter";

    private List<T> mCurrentDatas = new ArrayList<>();

    private final AsyncListDiffer<T> mAsyncListDiffer;

    public PagerAdapter() {
        // getDiffItemCall runs while the base class is constructed, so an override must not read
        // fields of a subclass, which are not yet set.
        mAsyncListDiffer = new AsyncListDiffer<>(this,getDiffItemCall());
    }

    public PagerAdapter(List<T> datas) {
        mAsyncListDiffer = new AsyncListDiffer<>(this,getDiffItemCall());
        // The given list itself is submitted; null leaves the adapter empty.
        mergeList(datas,null);
    }

    @Override
    public void addPageView(T newFragment, int position) {
        addPageView(newFragment,position,null);
    }

    @Override
    public void addPageView(T newFragment, int position, Runnable runnable) {
        // Copies the differ's committed list, not the stored one. A second edit made before the
        // first diff commits therefore starts from the list without the first edit and replaces
        // it, so wait for the runnable before the next edit.
        List<T> newList = new ArrayList<>(mAsyncListDiffer.getCurrentList());
        if (!newList.contains(newFragment)) {
            // -1 or a position past the end appends; an item already present leaves the list as it
            // is, and the runnable is not run.
            newList.add(position ==-1 || position > getItemCount() ? getItemCount() : position, newFragment);
            mergeList(newList,runnable);
        }
    }

    @Override
    public void removePageView(int position) {
        removePageView(position,null);
    }

    @Override
    public void removePageView(int position, Runnable runnable) {
        // A position at or past the committed size does nothing; otherwise the first element equal
        // to the item there is removed.
        if(position <  CollectionUtils.size(mAsyncListDiffer.getCurrentList())){
            T removeObj = new ArrayList<T>(mAsyncListDiffer.getCurrentList()).get(position);
            removePageView(removeObj,runnable);
        }
    }

    @Override
    public void removePageView(T removeObj,Runnable runnable) {
        if(removeObj != null){
            List<T> tempList = new ArrayList<>(mAsyncListDiffer.getCurrentList());
            int removeIndex = tempList.indexOf(removeObj);
            if(removeIndex == -1){
                return;
            }
            tempList.remove(removeObj);
            mergeList(tempList,runnable);
        }
    }

    @Override
    public DiffUtil.ItemCallback<T> getDiffItemCall() {
        return new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                // Matching by hashCode ties identity to the same value getItemId returns. Contents
                // always compare equal, so a page already bound is not bound again when only its
                // item's data changes.
                return oldItem.hashCode() == newItem.hashCode();
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return true;
            }
        };
    }
    public void setNewData(List<T> data){
        mergeList(data,null);
    }

    /**
     * Returns the layout resource inflated for the page at this position.
     */
    public abstract int getPageView(PageViewHolder holder, int position, T itemData);

    /**
     * Called once that layout is in the holder's container, to fill in its views.
     */
    public abstract void covert(PageViewHolder holder, int position, T itemData);

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PageViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        // Reads the differ's list, which changes only when its diff is committed, so it matches
        // the positions being bound.
        T e = mAsyncListDiffer.getCurrentList().get(position);

        int layoutId = getPageView(holder,position,e);

        FrameLayout container = holder.getContainer();
        // With no parent, the layout's root loses its own layout_ attributes and takes
        // FrameLayout's defaults when it is added.
        View view = LayoutInflater.from(container.getContext()).inflate(layoutId, null);
        // Holders are reused, so the previous page's view is cleared, and the layout is inflated
        // anew on every bind.
        container.removeAllViews();
        container.addView(view);

        covert(holder, position, e);
    }

    @Override
    public int getItemCount() {
        return mAsyncListDiffer.getCurrentList().size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long.
        if(mAsyncListDiffer.getCurrentList().size() < position){
            return super.getItemId(position);
        }
        return mAsyncListDiffer.getCurrentList().get(position).hashCode();
    }

    /**
     * Submits only a non-null list that differs in size or has an element missing from the stored
     * one. For example, [A,B] to [B,A] is skipped.
     */
    private void mergeList(List<T> newList, Runnable runnable){
        if (newList != null &&
                (!mCurrentDatas.containsAll(newList) || CollectionUtils.size(mCurrentDatas) != CollectionUtils.size(newList))) {

            mAsyncListDiffer.submitList(newList,runnable);
            // The stored list is replaced at once, before the diff commits.
            mCurrentDatas = newList;

        }
    }

}
