/*
 * Connects the video container layout to its view model by wiring six click targets to view model
 * callbacks. The constructor maps seventeen views into slots and passes fifteen of them to the
 * parent. setViewModel sets flag 0x1 and requests a rebind. executeBindings then snapshots and
 * clears the flags, points six cached listener objects at the current model and attaches them. The
 * setters set bits in the shared dirty flags and executeBindings consumes them, always under the
 * instance lock.
 */
package com.veltavia.forum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM;

public class FragmentForumVideoContainerBindingImpl extends FragmentForumVideoContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at 7 because slots 0 to 6 hold the views found through their layout tags: the
        // two FrameLayouts, the follow button and the four clickable parents.
        sViewsWithIds.put(R.id.videoPlayer, 7);
        sViewsWithIds.put(R.id.userIcon, 8);
        sViewsWithIds.put(R.id.isLike, 9);
        sViewsWithIds.put(R.id.likeNum, 10);
        sViewsWithIds.put(R.id.commentNum, 11);
        sViewsWithIds.put(R.id.isCollect, 12);
        sViewsWithIds.put(R.id.collectNum, 13);
        sViewsWithIds.put(R.id.userName, 14);
        sViewsWithIds.put(R.id.content, 15);
        sViewsWithIds.put(R.id.recycleView, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * FrameLayout in slot 1 that receives the user-icon click listener.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnClickCommentAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickFollowAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickLikeAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClickCollectAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnClickShareAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOnClickUserIconAndroidViewViewOnClickListener;

    public FragmentForumVideoContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the slot array: seven tagged views in slots 0 to 6 plus the ten ids in
        // slots 7 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentForumVideoContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes its view from a fixed slot; for example, collectNum comes from slot
        // 13 because R.id.collectNum maps to 13 in the table above.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[14]
            , (com.veltavia.forum.video.video.VideoDetailPlayer) bindings[7]
            );
        // These tags were only needed to find the views while mapping, so they are cleared once
        // the views are stored.
        this.collectParent.setTag(null);
        this.commentParent.setTag(null);
        this.followBtn.setTag(null);
        this.likeParent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shareParent.setTag(null);
        // Attaches this binding to the root view so a later bind on the same root can find it.
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings attaches listeners even if
        // no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs: 0x2 alone already passes the 0x3 test in
                // executeBindings, so a pending 0x1 need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the viewModel variable is known; any other id returns false so the caller can
            // see it was not applied.
            if (BR.viewModel == variableId) {
                setViewModel((com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM ViewModel) {
        // The field is written before the flag is set, so the executeBindings run that the flag
        // triggers reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending invalidation bit: for example, 0x2 becomes 0x3, which still
            // passes the 0x3 test.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter that runs during this
            // method sets bits for the next pass rather than having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all six listeners bind to the same model even if setViewModel
        // runs meanwhile.
        ForumVideoContainerVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickCommentAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickFollowAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnClickLikeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnClickCollectAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnClickShareAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewModelOnClickUserIconAndroidViewViewOnClickListener = null;

        // 0x3 covers both the view-model bit and the full-invalidation bit; after setViewModel
        // alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals stay null, so the views below get null listeners
                // and their click handling is removed.
                if (viewModel != null) {
                    // read viewModel::onClickComment
                    viewModelOnClickCommentAndroidViewViewOnClickListener = ((mViewModelOnClickCommentAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCommentAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickCommentAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onClickFollow
                    viewModelOnClickFollowAndroidViewViewOnClickListener = ((mViewModelOnClickFollowAndroidViewViewOnClickListener == null) ? (mViewModelOnClickFollowAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickFollowAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onClickLike
                    viewModelOnClickLikeAndroidViewViewOnClickListener = ((mViewModelOnClickLikeAndroidViewViewOnClickListener == null) ? (mViewModelOnClickLikeAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickLikeAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onClickCollect
                    viewModelOnClickCollectAndroidViewViewOnClickListener = ((mViewModelOnClickCollectAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCollectAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickCollectAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onClickShare
                    viewModelOnClickShareAndroidViewViewOnClickListener = ((mViewModelOnClickShareAndroidViewViewOnClickListener == null) ? (mViewModelOnClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnClickShareAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onClickUserIcon
                    viewModelOnClickUserIconAndroidViewViewOnClickListener = ((mViewModelOnClickUserIconAndroidViewViewOnClickListener == null) ? (mViewModelOnClickUserIconAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnClickUserIconAndroidViewViewOnClickListener).setValue(viewModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Listeners are attached only after all six are computed; null values clear earlier
            // listeners, and non-null ones are the cached objects now pointing at the current
            // model.
            this.collectParent.setOnClickListener(viewModelOnClickCollectAndroidViewViewOnClickListener);
            this.commentParent.setOnClickListener(viewModelOnClickCommentAndroidViewViewOnClickListener);
            this.followBtn.setOnClickListener(viewModelOnClickFollowAndroidViewViewOnClickListener);
            this.likeParent.setOnClickListener(viewModelOnClickLikeAndroidViewViewOnClickListener);
            // The user-icon callback goes on the FrameLayout in slot 1, not on the userIcon field
            // itself.
            this.mboundView1.setOnClickListener(viewModelOnClickUserIconAndroidViewViewOnClickListener);
            this.shareParent.setOnClickListener(viewModelOnClickShareAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no observed fields and no
        // change is ever handled here.
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model each click is forwarded to; it is replaced on every rebind with a non-null
         * model.
         */
        private com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value;
        public OnClickListenerImpl setValue(com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, clearing the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the object is attached to a view only after setValue
            // with a non-null model returned it.
            this.value.onClickComment(arg0); 
        }
    }
    /**
     * Same pattern as the comment listener, forwarding clicks to onClickFollow.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickFollow(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onClickLike.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLike(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onClickCollect.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value;
        public OnClickListenerImpl3 setValue(com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCollect(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onClickShare.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value;
        public OnClickListenerImpl4 setValue(com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickShare(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onClickUserIcon; it is attached to the slot-1
     * FrameLayout.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value;
        public OnClickListenerImpl5 setValue(com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUserIcon(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
