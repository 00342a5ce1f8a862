/*
 * Binds the tag-selection screen to a SelectTagsVM, whose only use here is the confirm button's
 * click handler. setViewModel stores the model, sets flag 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings clears the flags under the lock and, on either bit,
 * points confirm at onClickConfirm, or at null when no model is set. No observable fields are
 * watched, so onFieldChange always refuses.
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

public class ActivitySelectTagBindingImpl extends ActivitySelectTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 go to the id-only views; slot 0 is the root and slot 1 is confirm, which
        // gives 4 slots.
        sViewsWithIds.put(R.id.loadingLayout, 2);
        sViewsWithIds.put(R.id.recycleView, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * The local field count of 0 matches onFieldChange returning false.
     */
    private ActivitySelectTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
            , (com.veltavia.loading.LoadingLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags and calling setRootTag both happen before invalidateAll, which sets
        // 0x2 and schedules the first pass.
        this.mboundView0.setTag(null);
        this.confirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, because 0x2 alone passes the 0x3 test, so a pending
        // 0x1 is not needed.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.edits.selecttags.vm.SelectTagsVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting the same model again still marks it dirty and triggers a rebind; the listener is
     * simply rebuilt.
     */
    @Override
    public void setViewModel(@Nullable com.veltavia.forum.edits.selecttags.vm.SelectTagsVM viewModel) {
        this.mViewModel = viewModel;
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

    /**
     * For example, the flags are 0x1 after setViewModel; 0x1 & 0x3 is 1, so confirm gets a new
     * listener bound to that model, or null if the model is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.forum.edits.selecttags.vm.SelectTagsVM viewModel = mViewModel;
        View.OnClickListener confirmClick = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                confirmClick = viewModel::onClickConfirm;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirm.setOnClickListener(confirmClick);
        }
    }

    /**
     * Starts as all ones, so the binding reports pending work until the first pass clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
