/*
 * Connects the picture selector layout to a PictureSelectorVM. The constructor gathers thirteen
 * views from the inflated tree, passes eleven to the parent binding and marks the binding dirty.
 * setViewModel and invalidateAll then set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object lock. When either bit is set, it
 * points the close view at the view model's finish and the text view in slot 2 at onClickConfirm,
 * reusing two listener objects that hold the current view model.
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
import com.veltavia.coreres.widgets.picture.vm.PictureSelectorVM;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityPictureSelectorBindingImpl extends ActivityPictureSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view found by id is mapped to its slot in the bindings array; slots 0 to 2 are not
        // listed and are filled from views tagged in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftBtns, 3);
        sViewsWithIds.put(R.id.mediaLoaderText, 4);
        sViewsWithIds.put(R.id.arrow, 5);
        sViewsWithIds.put(R.id.viewPager2, 6);
        sViewsWithIds.put(R.id.mediaLoaderParent, 7);
        sViewsWithIds.put(R.id.mediaLoaderRecyclerView, 8);
        sViewsWithIds.put(R.id.bottomSelectMediaParent, 9);
        sViewsWithIds.put(R.id.selectMediaList, 10);
        sViewsWithIds.put(R.id.chooseNumber, 11);
        sViewsWithIds.put(R.id.indicator, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private OnClickListenerImplFinish mViewModelFinishListener;
    @Nullable
    private OnClickListenerImplOnClickConfirm mViewModelOnClickConfirmListener;

    public ActivityPictureSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, covering slots 0 to 12; the highest slot mapped above is 12, so a
        // smaller size would leave no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityPictureSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange never reports a change. The casts must follow the parent's parameter
        // order, and slot 1 arrives as close, as the setTag call below shows.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[11]
            , (ImageView) bindings[1]
            , (MagicIndicator) bindings[12]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[7]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[10]
            , (ViewPager2) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.close.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs after every field is set because the pass it schedules reads close and mboundView2.
        // Field initializers have already put all ones in mDirtyFlags, and this replaces them with
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending viewModel bit is dropped; that is harmless
            // because executeBindings tests both bits together with 0x3.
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
            setViewModel((PictureSelectorVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PictureSelectorVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit; a null view model is accepted and later clears
            // both click handlers.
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
        // Reading and zeroing under the same lock as the setters means a flag set after this point
        // is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PictureSelectorVM viewModel = mViewModel;
        OnClickListenerImplFinish viewModelFinishListener = null;
        OnClickListenerImplOnClickConfirm viewModelOnClickConfirmListener = null;
        // 0x3 covers bit 0 (setViewModel) and bit 1 (invalidateAll). For example, a fresh binding
        // holds 0x2, and 0x2 & 0x3 = 2, so the listeners are assigned even if no view model was
        // ever set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                if (mViewModelFinishListener == null) {
                    mViewModelFinishListener = new OnClickListenerImplFinish();
                }
                viewModelFinishListener = mViewModelFinishListener.setValue(viewModel);
                if (mViewModelOnClickConfirmListener == null) {
                    mViewModelOnClickConfirmListener = new OnClickListenerImplOnClickConfirm();
                }
                viewModelOnClickConfirmListener = mViewModelOnClickConfirmListener.setValue(viewModel);
            }
            // With a null view model both locals stay null, so these calls remove earlier handlers
            // instead of leaving them bound to an old view model.
            this.close.setOnClickListener(viewModelFinishListener);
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
        private PictureSelectorVM value;

        public OnClickListenerImplFinish setValue(PictureSelectorVM value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener to clear the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Relies on executeBindings attaching this listener only after setValue received a
            // non-null view model.
            this.value.finish();
        }
    }
    public static class OnClickListenerImplOnClickConfirm implements android.view.View.OnClickListener {
        private PictureSelectorVM value;

        public OnClickListenerImplOnClickConfirm setValue(PictureSelectorVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickConfirm(arg0);
        }
    }
}
