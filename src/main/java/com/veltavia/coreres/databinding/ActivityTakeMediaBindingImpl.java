/*
 * Builds the activity_take_media binding and wires one click, on the text view in slot 1, to
 * TakeMediaVM.finish. The constructor pulls the root, that text view, the photo view and the
 * player from the inflated tree, then marks the binding dirty. setViewModel and invalidateAll set
 * flag bits and request a rebind. executeBindings clears the bits and, when either is set,
 * attaches a cached listener pointed at the current view model, or removes the handler when the
 * view model is null.
 */
package com.veltavia.coreres.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.picture.player.ReviewVideoPlayer;
import com.veltavia.coreres.widgets.picture.takeMedia.TakeMediaVM;

public class ActivityTakeMediaBindingImpl extends ActivityTakeMediaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Photo and player are found by id in slots 2 and 3; the root and the text view in slots 0
        // and 1 come from layout tags.
        sViewsWithIds.put(R.id.imagePhoto, 2);
        sViewsWithIds.put(R.id.videoPlayer, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private OnClickListenerImplFinish mViewModelFinishListener;

    public ActivityTakeMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityTakeMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ReviewVideoPlayer) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Comes after every field is set because the pass it schedules reads mboundView1.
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
        // Any other id returns false and changes nothing; an object of the wrong type under this
        // id throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((TakeMediaVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TakeMediaVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Snapshot and reset under the lock, so a flag set after this point waits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TakeMediaVM viewModel = mViewModel;
        OnClickListenerImplFinish viewModelFinishListener = null;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // listener is set, or cleared if no view model was given.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // One listener instance is kept and retargeted on each pass.
                if (mViewModelFinishListener == null) {
                    mViewModelFinishListener = new OnClickListenerImplFinish();
                }
                viewModelFinishListener = mViewModelFinishListener.setValue(viewModel);
            }
            this.mboundView1.setOnClickListener(viewModelFinishListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImplFinish implements android.view.View.OnClickListener {
        private TakeMediaVM value;

        public OnClickListenerImplFinish setValue(TakeMediaVM value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the click handler with the
            // same call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Only reached after setValue received a non-null view model, because executeBindings
            // attaches this listener in no other case.
            this.value.finish();
        }
    }
}
