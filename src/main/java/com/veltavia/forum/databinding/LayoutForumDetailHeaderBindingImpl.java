/*
 * Finds the eleven views of the forum-detail header and passes ten of them to the superclass
 * fields. The layout binds no variables, so nothing is ever written to the views. The static table
 * maps each view id to its slot in the array that mapBindings fills, and the constructor casts
 * each slot to its field's type. The dirty flags follow the same cycle as in the other bindings:
 * invalidateAll sets bit 0x1 and requests a rebind, and executeBindings only takes and clears the
 * flags.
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

public class LayoutForumDetailHeaderBindingImpl extends LayoutForumDetailHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root LinearLayout. Slots 1 to 10 must stay in step with the
        // casts in the constructor; for example, R.id.banner goes to slot 2, which is cast to
        // Banner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerParent, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.rectangleIndicator, 3);
        sViewsWithIds.put(R.id.numIndicator, 4);
        sViewsWithIds.put(R.id.currentIndicator, 5);
        sViewsWithIds.put(R.id.totalIndicator, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.contentTagRecycleView, 8);
        sViewsWithIds.put(R.id.productRecycleView, 9);
        sViewsWithIds.put(R.id.time, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutForumDetailHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 is the root plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LayoutForumDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.youth.banner.indicator.RectangleIndicator) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and then set to this binding by setRootTag, so the binding can
        // later be found from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // The layout has no variables, so every id is rejected with false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock makes hasPendingBindings return false
            // afterwards. With nothing to bind, the flags are simply dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
