/*
 * Wires the activity_reviews_center layout to its typed views: a static table maps seven
 * id-bearing views to slots 1 to 7 and the root LinearLayout to slot 0, and the constructor passes
 * the cast views to the superclass. The layout has no expressions reading the view model, so the
 * dirty flags only track that a pass was requested, and executeBindings just clears them.
 */
package com.veltavia.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.order.BR;
import com.veltavia.order.R;

public class ActivityReviewsCenterBindingImpl extends ActivityReviewsCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is an index into the array from mapBindings; the constructor's casts use the
        // same indices, for example slot 7 for the ViewPager2, so both must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.smartRefreshLayout, 2);
        sViewsWithIds.put(R.id.coordinator, 3);
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.thumbBg, 5);
        sViewsWithIds.put(R.id.magicIndicator, 6);
        sViewsWithIds.put(R.id.viewPager2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReviewsCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReviewsCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable value is registered, so onFieldChange never
        // has work.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.veltavia.coreres.widgets.nested.PersistentCoordinatorLayout) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark the root for mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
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
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.order.reviewscenter.vm.ReviewsCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.order.reviewscenter.vm.ReviewsCenterVM ViewModel) {
            // Stores the reference without setting a dirty bit or requesting a rebind;
            // executeBindings reads nothing from it.
            this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no view values to apply, a pass only marks the pending work as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
