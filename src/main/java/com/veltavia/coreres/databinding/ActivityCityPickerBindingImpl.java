/*
 * Binds the city picker screen's layout to a CityPickerVM. The public constructor maps the
 * inflated view tree into an array, hands the navigator RecyclerView and the ViewPager2 to the
 * base class, and keeps the root LinearLayout. A long bit mask, read and written under this
 * object's lock, tracks pending work. invalidateAll and setViewModel set bits and request a
 * rebind, hasPendingBindings reports whether any bit is set, and executeBindings takes and zeroes
 * the mask without touching any view.
 */
package com.veltavia.coreres.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.citypicker.vm.CityPickerVM;

public class ActivityCityPickerBindingImpl extends ActivityCityPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids land in slots 1 and 2 of the bindings array, and slot 0 is the
        // root, hence the 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvPickerNavigator, 1);
        sViewsWithIds.put(R.id.vp2Container, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCityPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityCityPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (ViewPager2) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces whatever was set, including the all-ones start value, so
            // the mask becomes exactly 0x2.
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
            setViewModel((CityPickerVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CityPickerVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any invalidation already pending: invalidateAll followed by this call
            // leaves 0x2 | 0x1 = 0x3.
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
            // Swapping the mask under the lock means a bit set by another thread after this point
            // stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
