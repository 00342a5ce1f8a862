/*
 * Binds activity_picture_preview to a PicturePreviewVM by wiring two click handlers. The
 * constructor maps eight views, passes the five with ids to the base class, keeps the root and two
 * tagged views, and schedules a first rebind. When executeBindings runs with any dirty bit set, it
 * reuses one listener object per action and points it at the current view model. It then sets them
 * on the ImageView (finish) and the TextView (onClickConfirm), and with no view model both views
 * get a null listener.
 */
package com.veltavia.coreres.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.picture.preview.vm.PicturePreviewVM;

public class ActivityPicturePreviewBindingImpl extends ActivityPicturePreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 3 to 7, while slots 0 to 2 are the root and the two views found by
        // their binding tags, hence 8 array entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpPhotoView, 3);
        sViewsWithIds.put(R.id.tvCheck, 4);
        sViewsWithIds.put(R.id.bottomSelectMediaParent, 5);
        sViewsWithIds.put(R.id.selectMediaList, 6);
        sViewsWithIds.put(R.id.chooseNumber, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private OnClickListenerImplFinish mViewModelFinishListener;
    @Nullable
    private OnClickListenerImplOnClickConfirm mViewModelOnClickConfirmListener;

    public ActivityPicturePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityPicturePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices follow the id table above: 5 is the bottom strip, 7 the count text, 6 the
        // list, 4 the check text and 3 the pager.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (ViewPager2) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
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
            setViewModel((PicturePreviewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PicturePreviewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending invalidation: invalidateAll then setViewModel gives 0x3, which
            // executeBindings handles in one pass.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, and a later setViewModel sets bit 0 again and requests
        // another pass.
        PicturePreviewVM viewModel = mViewModel;
        OnClickListenerImplFinish viewModelFinishListener = null;
        OnClickListenerImplOnClickConfirm viewModelOnClickConfirmListener = null;
        // 0x3 covers both bits, so either a new view model or a full invalidation rewires the
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model both locals stay null, so the setOnClickListener calls below
            // remove any earlier handlers.
            if (viewModel != null) {
                if (mViewModelFinishListener == null) {
                    mViewModelFinishListener = new OnClickListenerImplFinish();
                }
                // setValue returns the listener itself for a non-null view model, so the same
                // instance is reused across rebinds.
                viewModelFinishListener = mViewModelFinishListener.setValue(viewModel);
                if (mViewModelOnClickConfirmListener == null) {
                    mViewModelOnClickConfirmListener = new OnClickListenerImplOnClickConfirm();
                }
                viewModelOnClickConfirmListener = mViewModelOnClickConfirmListener.setValue(viewModel);
            }
            this.mboundView1.setOnClickListener(viewModelFinishListener);
            this.mboundView2.setOnClickListener(viewModelOnClickConfirmListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImplFinish implements android.view.View.OnClickListener {
        private PicturePreviewVM value;

        public OnClickListenerImplFinish setValue(PicturePreviewVM value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the click listener
            // instead of installing one with nothing to dispatch to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Dispatches to whatever view model the last setValue stored.
            this.value.finish();
        }
    }
    public static class OnClickListenerImplOnClickConfirm implements android.view.View.OnClickListener {
        private PicturePreviewVM value;

        public OnClickListenerImplOnClickConfirm setValue(PicturePreviewVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through to the view model.
            this.value.onClickConfirm(arg0);
        }
    }
}
