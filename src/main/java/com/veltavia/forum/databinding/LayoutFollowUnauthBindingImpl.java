/*
 * Binds a FollowVM to the signed-out following layout, and its only effect is that a click on the
 * text view mboundView1 calls the view model's onClickAuth. Setting the view model, either
 * directly or through setVariable with BR.viewModel, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the
 * lock. When either bit was set, it installs the listener, or clears it if the view model is null.
 * No observable fields are watched, so onFieldChange never reports a change.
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

public class LayoutFollowUnauthBindingImpl extends LayoutFollowUnauthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView1;

    public LayoutFollowUnauthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 2-slot array: slot 0 holds the root LinearLayout and
        // slot 1 the FontTextView. Both the include table and the id table are null here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutFollowUnauthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.veltavia.core.widgets.textview.FontTextView) bindings[1];
        // The tags that let mapBindings find these views are cleared. setRootTag then ties the
        // root view to this binding so the binding can be found from the root later.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs and sets the listener, which stays null
        // until a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for all bindings rather than one variable, so it overwrites the flags
            // instead of OR-ing into them.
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
        // Only BR.viewModel is accepted, and any other id returns false to show the variable does
        // not belong to this layout. A value of another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.follow.vm.FollowVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.forum.follow.vm.FollowVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The lock guards mDirtyFlags against executeBindings, which reads and clears the
            // flags; mViewModel itself is assigned outside the lock.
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
        com.veltavia.forum.follow.vm.FollowVM viewModel = mViewModel;
        View.OnClickListener mboundView1Click = null;
        // The mask 0x3 covers both the view-model bit and the invalidate-all bit. Example: after
        // only setViewModel, the flags are 0x1, and 0x1 & 0x3 = 1, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // The method reference is bound to this particular viewModel instance, so a
                // different view model only takes effect after another setViewModel.
                mboundView1Click = viewModel::onClickAuth;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(mboundView1Click);
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2
     * straight away.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
