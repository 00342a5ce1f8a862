/*
 * Feeds a ViewPager2 with fragments built from a list of data items, keeping that list in an
 * AsyncListDiffer so each change is applied as a diff. Add and remove calls copy the list last
 * passed to mergeList, edit the copy and pass it back to mergeList. mergeList submits the copy
 * only when it is non-empty and differs in size or by an element. The differ's committed list then
 * drives the page count, item ids and createFragment. getData and getCurrentDatas read the stored
 * list instead, which can be ahead of the differ until the diff commits, and an item's identity
 * throughout is its hashCode.
 */
package com.veltavia.coreres.widgets.vp2Adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that keeps its page list in an AsyncListDiffer. Every add or remove copies the
 * last list handed to the differ, edits the copy and hands it to mergeList.
 */
public abstract class BaseDiffPagerAdapter<T> extends FragmentStateAdapter implements IViewPagerBasic<T> {

    /**
     * Prefixes the message of the exception createFragment throws for a position outside the
     * differ's list.
     */
    private static final String TAG = BaseDiffPagerAdapter.class.getSimpleName();

    /**
     * Holds the last list handed to the differ. getData reads this list, while createFragment,
     * getFragment, the count and ids come from the differ's list.
     */
    private List<T> mCurrentDatas = new ArrayList<>();

    /**
     * Set only when the adapter is attached with pageWidthPerPage below 1, and kept so that
     * detaching removes that same listener.
     */
    private View.OnLayoutChangeListener mPagePaddingListener;

    /**
     * The share of the pager's width one page takes (1, a whole page, unless set). Below 1 the
     * next pages show beside the current one: the pager's list keeps the rest of its width as end
     * padding.
     */
    public float pageWidthPerPage = 1f;

    private final AsyncListDiffer<T> mAsyncListDiffer;
    /**
     * The manager that holds the pages' fragments: the fragment's child manager, the activity's
     * support manager or the one passed in. getFragment looks fragments up in it by tag.
     */
    private FragmentManager mFragmentManager;

    public BaseDiffPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
        this.mFragmentManager = fragment.getChildFragmentManager();
        // getDiffItemCall runs here, while the base class is still being constructed, so an
        // override must not read fields of a subclass, which are not yet set.
        mAsyncListDiffer = new AsyncListDiffer<>(this,getDiffItemCall());
    }

    public BaseDiffPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.mFragmentManager = fragmentActivity.getSupportFragmentManager();
        mAsyncListDiffer = new AsyncListDiffer<>(this,getDiffItemCall());
    }

    public BaseDiffPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.mFragmentManager = fragmentManager;
        mAsyncListDiffer = new AsyncListDiffer<>(this,getDiffItemCall());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // pageWidthPerPage is read only here, so it must be set before the adapter is attached to
        // the pager; a later change has no effect until the next attach.
        if (pageWidthPerPage < 1f) {
            // Without this the padding area would clip the following pages instead of showing
            // them.
            recyclerView.setClipToPadding(false);
            mPagePaddingListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                // Example: a pager 1080 px wide with pageWidthPerPage 0.8 gets round(1080 × 0.2) =
                // 216 px of end padding, leaving 864 px for the current page.
                int end = Math.round((right - left) * (1f - pageWidthPerPage));
                // Padding is set only when it changes, because setting it requests another layout,
                // which would fire this listener again.
                if (v.getPaddingEnd() != end) {
                    v.setPaddingRelative(v.getPaddingStart(), v.getPaddingTop(), end, v.getPaddingBottom());
                }
            };
            recyclerView.addOnLayoutChangeListener(mPagePaddingListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Removing the listener lets a later attach check pageWidthPerPage again without stacking
        // a second listener.
        if (mPagePaddingListener != null) {
            recyclerView.removeOnLayoutChangeListener(mPagePaddingListener);
            mPagePaddingListener = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void addFragment(T newFragment) {
        addFragment(newFragment,-1,null);
    }
    @Override
    public void addFragment(T newFragment, int position) {
        addFragment(newFragment,position,null);
    }

    @Override
    public void addFragment(T newFragment, int position, Runnable runnable) {
        List<T> newList = new ArrayList<>(mCurrentDatas);
        if (!newList.contains(newFragment)) {
            // -1 or a position past the end appends: with three items, position 5 inserts at index
            // 3. An item already present, by equals, leaves the list as it is, and the runnable is
            // not run.
            newList.add(position ==-1 || position > newList.size() ? newList.size() : position, newFragment);
            mergeList(newList,runnable);
        }
    }

    @Override
    public void addFragment(List<T> newFragment,Runnable runnable) {
        List<T> newList = new ArrayList<>(mCurrentDatas);
        // Each item is checked against the growing copy, so an item already present or repeated in
        // the batch is added only once, at the end, in batch order.
        CollectionUtils.forAllDo(newFragment, new CollectionUtils.Closure<T>() {
            @Override
            public void execute(int i, T fragment) {
                if (!newList.contains(fragment)) {
                    int index = newList.size();
                    newList.add(index, fragment);
                }
            }
        });
        mergeList(newList,runnable);
    }

    @Override
    public void removeFragment(int position) {
        removeFragment(position,null);
    }

    @Override
    public void removeFragment(int position, Runnable runnable) {
        // A position at or past the stored size does nothing; otherwise the item found there is
        // removed by equality, which takes the first equal element.
        if(position <  CollectionUtils.size(mCurrentDatas)){
            T removeObj = new ArrayList<T>(mCurrentDatas).get(position);
            removeFragment(removeObj,runnable);
        }
    }

    @Override
    public void removeFragment(T removeObj,Runnable runnable) {
        if(removeObj != null){
            List<T> tempList = new ArrayList<>(mCurrentDatas);
            int removeIndex = tempList.indexOf(removeObj);
            if(removeIndex == -1){
                return;
            }
            tempList.remove(removeObj);
            mergeList(tempList,runnable);
        }
    }

    @Override
    public void removeFragment(List<T> removeObjs,Runnable runnable) {
        List<T> tempList = new ArrayList<>(mCurrentDatas);
        CollectionUtils.forAllDo(removeObjs, new CollectionUtils.Closure<T>() {
            @Override
            public void execute(int i, T removeObj) {
                // Null entries and items not in the list are skipped, and the copy is submitted
                // once, after the whole batch.
                if(removeObj != null){
                    int removeIndex = tempList.indexOf(removeObj);
                    if(removeIndex == -1){
                        return;
                    }
                    tempList.remove(removeObj);
                }
            }
        });
        mergeList(tempList,runnable);
    }

    @Override
    public DiffUtil.ItemCallback<T> getDiffItemCall() {
        // Items match when their hashCodes are equal, the same value getItemId and containsItem
        // use, so an item's hashCode must stay fixed while it is in the list. Contents always
        // compare equal, so the differ reports inserts, moves and removals but never a changed
        // item.
        return new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return oldItem.hashCode() == newItem.hashCode();
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return true;
            }
        };
    }

    public void setNewData(List<T> data){
        // The given list itself becomes the stored list; later edits copy it rather than change
        // it. An empty list is not submitted and leaves the current pages in place.
        mergeList(data,null);
    }

    @Override
    public Fragment createFragment(int position) {
        // The differ's list is used here, since the pager asks for positions in the list it has
        // committed.
        if(position >=mAsyncListDiffer.getCurrentList().size()){
            throw new RuntimeException(TAG+"当前数据超出范围！");
        }
        T t = mAsyncListDiffer.getCurrentList().get(position);
        return createFragment(position,t);
    }

    public Fragment getFragment(int position){
        List<T> shownDatas = mAsyncListDiffer.getCurrentList();
        // For a position inside the differ's list, it finds the fragment by the tag
        // FragmentStateAdapter gives it: "f" plus the item id, which is the item's hashCode. A
        // position equal to the list size gives null.
        if(position > shownDatas.size()){
            return mFragmentManager.findFragmentByTag("f"+position);
        }else if(position < shownDatas.size()){
            T t = shownDatas.get(position);
            return mFragmentManager.findFragmentByTag("f"+t.hashCode());
        }

        return null;
    }
    @Override
    public long getItemId(int position) {
        if(mAsyncListDiffer.getCurrentList().size() < position){
            return super.getItemId(position);
        }
        // The id is the item's hashCode widened to long; FragmentStateAdapter keys each fragment
        // and its saved state by this id.
        return mAsyncListDiffer.getCurrentList().get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mAsyncListDiffer.getCurrentList().size();
    }

    @Override
    public boolean containsItem(long itemId) {
        List<T> currentDatas = mAsyncListDiffer.getCurrentList();
        // FragmentStateAdapter asks this about the ids of fragments it still holds, and an id
        // reported as absent loses its fragment and saved state. The scan takes time linear in the
        // page count.
        for (int i = 0; i < currentDatas.size(); i++) {
            T data = currentDatas.get(i);
            if(data.hashCode() == itemId){
                return true;
            }
        }

        return false;
    }

    public Fragment createFragment(int position, T data) {
        //若子类没重写此方法，则每次都要重写createFragment方法
        return null;
    }

    private void mergeList(List<T> newList,Runnable runnable){
        // Example: stored [A,B] and new [A,B,C] is submitted because the sizes differ, while new
        // [B,A] is skipped as a reorder. An empty list is never submitted, so removing the only
        // page changes nothing. The stored list is replaced at once, before the diff commits, so
        // the next edit builds on it.
        if (!CollectionUtils.isEmpty(newList) &&
                (!mCurrentDatas.containsAll(newList) || CollectionUtils.size(mCurrentDatas) != CollectionUtils.size(newList))) {

            mAsyncListDiffer.submitList(newList,runnable);
            mCurrentDatas = newList;
        }
    }


    public List<T> getCurrentDatas(){
        // Returns the stored list object itself, the one last passed to submitList, not a copy.
        return mCurrentDatas;
    }

    public T getData(int position){
        // Reads the stored list, which can already hold an item the pager does not show yet; a
        // position at or past its end gives null.
        if(position < mCurrentDatas.size() ){
            return mCurrentDatas.get(position);
        }
        return null;
    }
}
