/*
 * Binds the video viewing fragment and wires its click targets to a ViewVideoFVM view model. The
 * constructor takes the 19 views found by mapBindings, passes 16 to the parent binding's fields
 * and keeps three unnamed containers. setViewModel and invalidateAll set bits in a dirty mask
 * under this object's lock and request a rebind. executeBindings takes and clears the mask. If
 * either bit is set, it rebuilds all seven click listeners from the current view model. A null
 * view model yields null listeners, which removes click handling from those views.
 */
package com.veltavia.forum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class FragmentViewVideoBindingImpl extends FragmentViewVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-mapped views get slots 8 to 18; slots 1 to 7 hold the views that receive click
        // listeners, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoPlayer, 8);
        sViewsWithIds.put(R.id.userIcon, 9);
        sViewsWithIds.put(R.id.isLike, 10);
        sViewsWithIds.put(R.id.likeNum, 11);
        sViewsWithIds.put(R.id.commentNum, 12);
        sViewsWithIds.put(R.id.isCollect, 13);
        sViewsWithIds.put(R.id.collectNum, 14);
        sViewsWithIds.put(R.id.userName, 15);
        sViewsWithIds.put(R.id.content, 16);
        sViewsWithIds.put(R.id.recycleView, 17);
        sViewsWithIds.put(R.id.commentContent, 18);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    private final android.widget.FrameLayout mboundView1;

    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public FragmentViewVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0, seven click targets at 1 to 7 and eleven id-mapped views at 8
        // to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentViewVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example
        // followBtn comes from slot 2 and videoPlayer from slot 8, and a cast that does not match
        // the layout throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[18]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[15]
            , (com.veltavia.forum.video.video.VideoDetailPlayer) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        // Clears the tags mapBindings used to find the root and the seven click targets.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.followBtn.setTag(null);
        this.likeParent.setTag(null);
        this.commentParent.setTag(null);
        this.collectParent.setTag(null);
        this.shareParent.setTag(null);
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first frame attaches the listeners, or clears them if no
        // view model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; assigning it drops a pending 0x1, which the 0x3 mask in
            // executeBindings handles the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for anything but a ViewVideoFVM; null passes
            // through.
            setViewModel((com.veltavia.forum.mine.vm.ViewVideoFVM) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.forum.mine.vm.ViewVideoFVM viewModel) {
        // The reference is stored outside the lock; only the flag update is synchronized.
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORed so a pending 0x2 survives; for example, setting the view model before the first
            // frame leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock so a bit set meanwhile is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.forum.mine.vm.ViewVideoFVM viewModel = mViewModel;
        View.OnClickListener mboundView1Click = null;
        View.OnClickListener followBtnClick = null;
        View.OnClickListener likeParentClick = null;
        View.OnClickListener commentParentClick = null;
        View.OnClickListener collectParentClick = null;
        View.OnClickListener shareParentClick = null;
        View.OnClickListener mboundView7Click = null;
        // Mask 0x3 tests both bits; a later setViewModel alone gives 0x1 & 0x3 = 0x1, which is
        // non-zero, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each method reference is bound to the view model held now; replacing the view model
            // needs another pass to swap them.
            if (viewModel != null) {
                mboundView1Click = viewModel::onClickUserIcon;
            }
            if (viewModel != null) {
                followBtnClick = viewModel::onClickFollow;
            }
            if (viewModel != null) {
                likeParentClick = viewModel::onClickLike;
            }
            if (viewModel != null) {
                commentParentClick = viewModel::onClickComment;
            }
            if (viewModel != null) {
                collectParentClick = viewModel::onClickCollect;
            }
            if (viewModel != null) {
                shareParentClick = viewModel::onClickShare;
            }
            if (viewModel != null) {
                // The container at slot 7 gets the same handler as commentParent, so both call
                // onClickComment.
                mboundView7Click = viewModel::onClickComment;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Set even when null, which clears a listener left from an earlier view model.
            this.mboundView1.setOnClickListener(mboundView1Click);
            this.followBtn.setOnClickListener(followBtnClick);
            this.likeParent.setOnClickListener(likeParentClick);
            this.commentParent.setOnClickListener(commentParentClick);
            this.collectParent.setOnClickListener(collectParentClick);
            this.shareParent.setOnClickListener(shareParentClick);
            this.mboundView7.setOnClickListener(mboundView7Click);
        }
    }

    /**
     * The all-ones start value is replaced by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
