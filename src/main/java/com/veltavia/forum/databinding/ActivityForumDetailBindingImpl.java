/*
 * Concrete forum-detail binding that resolves twenty view slots, hands seventeen id-bearing views
 * to the parent and keeps the root, a RelativeLayout and an ImageView that have no ids. Setting a
 * ForumDetailVM raises dirty bit 0 and requests a rebind. executeBindings then snapshots and
 * clears the flags under the instance lock. When bit 0 or bit 1 was set, it wires the
 * RelativeLayout to onClickUser and the ImageView to onClickShare through two reusable listener
 * objects. No observable fields are watched, so only setViewModel or invalidateAll trigger this
 * work.
 */
package com.veltavia.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class ActivityForumDetailBindingImpl extends ActivityForumDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-bearing views take slots 3 to 19. Slots 0 to 2 are the root and the two id-less views
        // kept privately, which gives the array size of 20 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_back_image, 4);
        sViewsWithIds.put(R.id.userIconParent, 5);
        sViewsWithIds.put(R.id.userIcon, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.headerBtnParent, 8);
        sViewsWithIds.put(R.id.followBtn, 9);
        sViewsWithIds.put(R.id.loadingLayout, 10);
        sViewsWithIds.put(R.id.recycleView, 11);
        sViewsWithIds.put(R.id.collectParent, 12);
        sViewsWithIds.put(R.id.isCollect, 13);
        sViewsWithIds.put(R.id.collectNum, 14);
        sViewsWithIds.put(R.id.commentParent, 15);
        sViewsWithIds.put(R.id.commentNum, 16);
        sViewsWithIds.put(R.id.likeParent, 17);
        sViewsWithIds.put(R.id.isLike, 18);
        sViewsWithIds.put(R.id.likeNum, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnClickShareAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null and are created on first need in executeBindings. They are
     * then reused across rebinds, with only their target view model replaced.
     */
    private OnClickListenerImpl1 mViewModelOnClickUserAndroidViewViewOnClickListener;

    public ActivityForumDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityForumDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order; for example, the first
        // argument, collectNum, is slot 14. Each cast type must match the view in its slot.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (com.veltavia.loading.LoadingLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 stands for a full rebind. Since 0x2 & 0x3 is nonzero, the next
                // executeBindings re-applies both click listeners even if the view model is
                // unchanged.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.detail.vm.ForumDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.forum.detail.vm.ForumDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 records a view-model change. The lock keeps this OR from racing with
            // executeBindings swapping the flags to zero.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of the bindable viewModel, then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setViewModel that arrives mid-pass
            // sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.forum.detail.vm.ForumDetailVM viewModel = mViewModel;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListener1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both listeners stay null, so the two views have their
                // click listeners cleared rather than left pointing at the old model.
                if (viewModel != null) {
                    // read viewModel::onClickShare
                    androidViewViewOnClickListener = (((mViewModelOnClickShareAndroidViewViewOnClickListener == null) ? (mViewModelOnClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickShareAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickUser
                    androidViewViewOnClickListener1 = (((mViewModelOnClickUserAndroidViewViewOnClickListener == null) ? (mViewModelOnClickUserAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickUserAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
            // listeners are set here. The RelativeLayout gets onClickUser and the ImageView gets
            // onClickShare.
            this.mboundView1.setOnClickListener(androidViewViewOnClickListener1);
            this.mboundView2.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.forum.detail.vm.ForumDetailVM value;
        public OnClickListenerImpl setValue(com.veltavia.forum.detail.vm.ForumDetailVM value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, which clears it. Any non-null result holds a model, so the
            // dereference in onClick has a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickShare(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.forum.detail.vm.ForumDetailVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.forum.detail.vm.ForumDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUser(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
