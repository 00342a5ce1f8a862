/*
 * Binds the video detail layout to a VideoDetailVM so that taps on seven views call the view
 * model's like, share, user-icon, comment, follow and collect handlers. The constructor places the
 * inflated views in a 19-slot array, clears their lookup tags and marks everything dirty.
 * setViewModel and invalidateAll then set bits in mDirtyFlags and request a rebind, and
 * executeBindings consumes those bits. Six small listener classes each hold the current view model
 * and forward one kind of click to it. They are cached in fields and re-pointed at the new view
 * model on each rebind instead of being recreated.
 */
package com.veltavia.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class FragmentVideoDetailBindingImpl extends FragmentVideoDetailBinding  {

    /**
     * Null because this layout has no included layouts, so mapBindings does no include handling.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8–18 of the bindings array. Slots 0–7 are not listed here; they are
     * the eight views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 1 of the bindings array; it receives the user-icon click listener in executeBindings.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Slot 7; it receives the same comment listener as commentParent.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // variables
    @Nullable
    private OnClickListenerImpl5 mViewModelOnClickCollectAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelOnClickCommentAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mViewModelOnClickFollowAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl mViewModelOnClickLikeAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickShareAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnClickUserIconAndroidViewViewOnClickListener;
    // dirty flags: bit 0 (0x1L) viewModel, bit 1 (0x2L) invalidate all
    private long mDirtyFlags = -1L;

    public FragmentVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the total slot count: the eight tagged views at 0–7 plus the eleven id-mapped
        // views at 8–18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which matches onFieldChange
        // always returning false. Each view is cast from its slot; for example, slot 8 is the
        // VideoDetailPlayer and slot 9 the CircleImageView.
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
        // The tags on the eight views in slots 0–7 served only to locate them during mapBindings
        // and are cleared once the views are held.
        this.collectParent.setTag(null);
        this.commentParent.setTag(null);
        this.followBtn.setTag(null);
        this.likeParent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.shareParent.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Forces a first executeBindings pass with bit 0x2 set. Until a view model is set, that
        // pass attaches null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; a pending 0x1 bit is not needed because
                // executeBindings tests the mask 0x3 either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false. An object that is
        // not a VideoDetailVM passed for BR.viewModel fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.video.vm.VideoDetailVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.forum.video.vm.VideoDetailVM ViewModel) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies any listeners observing this binding's viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A setViewModel arriving after this point sets
        // 0x1 again and requests another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that all listeners in this pass point at the same model.
        com.veltavia.forum.video.vm.VideoDetailVM viewModel = mViewModel;
        // The locals start null, so a null view model leaves them null and detaches every click
        // listener below.
        OnClickListenerImpl viewModelOnClickLikeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickShareAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnClickUserIconAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnClickCommentAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnClickFollowAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewModelOnClickCollectAndroidViewViewOnClickListener = null;

        // For example, after only setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 = 1 runs this
        // block. After invalidateAll it is 0x2, and 0x2 & 0x3 = 2 also runs it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // callbacks assignments
                OnClickListenerImpl oldViewModelOnClickLikeAndroidViewViewOnClickListener = mViewModelOnClickLikeAndroidViewViewOnClickListener;
                // Created lazily on first use and then kept in the field, so later rebinds reuse
                // the same listener object.
                if (oldViewModelOnClickLikeAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickLikeAndroidViewViewOnClickListener = oldViewModelOnClickLikeAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue re-points the cached listener at the current model and returns the
                // listener itself, because the model here is non-null.
                viewModelOnClickLikeAndroidViewViewOnClickListener = oldViewModelOnClickLikeAndroidViewViewOnClickListener.setValue(viewModel);
                OnClickListenerImpl1 oldViewModelOnClickShareAndroidViewViewOnClickListener = mViewModelOnClickShareAndroidViewViewOnClickListener;
                if (oldViewModelOnClickShareAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickShareAndroidViewViewOnClickListener = oldViewModelOnClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnClickShareAndroidViewViewOnClickListener = oldViewModelOnClickShareAndroidViewViewOnClickListener.setValue(viewModel);
                OnClickListenerImpl2 oldViewModelOnClickUserIconAndroidViewViewOnClickListener = mViewModelOnClickUserIconAndroidViewViewOnClickListener;
                if (oldViewModelOnClickUserIconAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickUserIconAndroidViewViewOnClickListener = oldViewModelOnClickUserIconAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                viewModelOnClickUserIconAndroidViewViewOnClickListener = oldViewModelOnClickUserIconAndroidViewViewOnClickListener.setValue(viewModel);
                OnClickListenerImpl3 oldViewModelOnClickCommentAndroidViewViewOnClickListener = mViewModelOnClickCommentAndroidViewViewOnClickListener;
                if (oldViewModelOnClickCommentAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickCommentAndroidViewViewOnClickListener = oldViewModelOnClickCommentAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                viewModelOnClickCommentAndroidViewViewOnClickListener = oldViewModelOnClickCommentAndroidViewViewOnClickListener.setValue(viewModel);
                OnClickListenerImpl4 oldViewModelOnClickFollowAndroidViewViewOnClickListener = mViewModelOnClickFollowAndroidViewViewOnClickListener;
                if (oldViewModelOnClickFollowAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickFollowAndroidViewViewOnClickListener = oldViewModelOnClickFollowAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                viewModelOnClickFollowAndroidViewViewOnClickListener = oldViewModelOnClickFollowAndroidViewViewOnClickListener.setValue(viewModel);
                OnClickListenerImpl5 oldViewModelOnClickCollectAndroidViewViewOnClickListener = mViewModelOnClickCollectAndroidViewViewOnClickListener;
                if (oldViewModelOnClickCollectAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickCollectAndroidViewViewOnClickListener = oldViewModelOnClickCollectAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                }
                viewModelOnClickCollectAndroidViewViewOnClickListener = oldViewModelOnClickCollectAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        // Uses the same mask, so all seven views are updated together. With a null view model,
        // each view gets a null listener, which removes any earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.collectParent.setOnClickListener(viewModelOnClickCollectAndroidViewViewOnClickListener);
            this.commentParent.setOnClickListener(viewModelOnClickCommentAndroidViewViewOnClickListener);
            this.followBtn.setOnClickListener(viewModelOnClickFollowAndroidViewViewOnClickListener);
            this.likeParent.setOnClickListener(viewModelOnClickLikeAndroidViewViewOnClickListener);
            // The user-icon handler is set on the FrameLayout in slot 1, not on the
            // CircleImageView in slot 9.
            this.mboundView1.setOnClickListener(viewModelOnClickUserIconAndroidViewViewOnClickListener);
            // commentParent and this LinearLayout share one comment listener, so tapping either
            // one calls onClickComment.
            this.mboundView7.setOnClickListener(viewModelOnClickCommentAndroidViewViewOnClickListener);
            this.shareParent.setOnClickListener(viewModelOnClickShareAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards to; it is replaced on each rebind through
         * setValue.
         */
        private com.veltavia.forum.video.vm.VideoDetailVM value;
        /**
         * Returns null when given null, so executeBindings ends up attaching no listener for a
         * missing model.
         */
        public OnClickListenerImpl setValue(com.veltavia.forum.video.vm.VideoDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the tapped view straight through to the view model.
            value.onClickLike(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding taps to onClickShare.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.forum.video.vm.VideoDetailVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.forum.video.vm.VideoDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickShare(view); 
        }
    }
    /**
     * Same pattern, forwarding to onClickUserIcon; it is set on the slot-1 FrameLayout.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.forum.video.vm.VideoDetailVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.forum.video.vm.VideoDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickUserIcon(view); 
        }
    }
    /**
     * Same pattern, forwarding to onClickComment; one instance serves two views.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.veltavia.forum.video.vm.VideoDetailVM value;
        public OnClickListenerImpl3 setValue(com.veltavia.forum.video.vm.VideoDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickComment(view); 
        }
    }
    /**
     * Same pattern, forwarding to onClickFollow.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.veltavia.forum.video.vm.VideoDetailVM value;
        public OnClickListenerImpl4 setValue(com.veltavia.forum.video.vm.VideoDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickFollow(view); 
        }
    }
    /**
     * Same pattern, forwarding to onClickCollect.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.veltavia.forum.video.vm.VideoDetailVM value;
        public OnClickListenerImpl5 setValue(com.veltavia.forum.video.vm.VideoDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickCollect(view); 
        }
    }
}
