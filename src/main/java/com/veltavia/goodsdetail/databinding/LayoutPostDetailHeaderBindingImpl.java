/*
 * Concrete binding for the post detail header: it finds the header's views, tracks which inputs
 * changed in a dirty-flag word, and on rebind connects a click on the like-count text to the
 * current view model. setViewModel and invalidateAll only mark flags and request a rebind.
 * executeBindings later reads and clears the flags under the same lock, then applies the listener.
 * Bit 0x1 marks a new view model and bit 0x2 marks a full refresh, and either bit makes the
 * listener be assigned again.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class LayoutPostDetailHeaderBindingImpl extends LayoutPostDetailHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and the constructor reads slots 3
        // to 8 from here. Slots 0 to 2 are not listed, so they come from the views tagged for
        // binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bannerInnerParent, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.numberIndicator, 5);
        sViewsWithIds.put(R.id.postContent, 6);
        sViewsWithIds.put(R.id.recycleList, 7);
        sViewsWithIds.put(R.id.postDetailEmptyParent, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mViewModelOnClickGiveLikeAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutPostDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 9 slots, one for each index from 0 to 8 that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutPostDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.veltavia.coreres.banner.indicator.BannerNumIndicator) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Tags are cleared on the views that were located by tag, once they have been mapped.
        this.giveLikeNum.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postDetailHeaderParent.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty so that the first rebind attaches the like listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // The cast is unchecked, so a value of another type passed under BR.viewModel throws
            // ClassCastException.
            setViewModel((com.veltavia.goodsdetail.post.vm.PostDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.post.vm.PostDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed rather than assigned, so a pending full-refresh bit (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered (local field count 0). Changes
        // made inside the model therefore trigger no rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under one lock means a change that arrives during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.goodsdetail.post.vm.PostDetailVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickGiveLikeAndroidViewViewOnClickListener = null;
        // The mask 0x3 covers both the model bit and the refresh bit. After construction the flags
        // are 0x2, and 0x2 & 0x3 is nonzero, so the listener is resolved.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the listener stays null, and the setOnClickListener call below
                // then removes any earlier click handler.
                if (viewModel != null) {
                    // read viewModel::onClickGiveLike
                    viewModelOnClickGiveLikeAndroidViewViewOnClickListener = (mViewModelOnClickGiveLikeAndroidViewViewOnClickListener == null) ? (mViewModelOnClickGiveLikeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickGiveLikeAndroidViewViewOnClickListener;
                    viewModelOnClickGiveLikeAndroidViewViewOnClickListener = viewModelOnClickGiveLikeAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.giveLikeNum.setOnClickListener(viewModelOnClickGiveLikeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.post.vm.PostDetailVM value;
        /**
         * Returns null when given null, so a null model yields no listener rather than one that
         * would fail when clicked.
         */
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.post.vm.PostDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to whichever model the last rebind stored.
            value.onClickGiveLike(view); 
        }
    }
}
