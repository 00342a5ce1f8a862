/*
 * Shows the bag number in the layout's text view and hides that view when the value is null or
 * empty. setBagNumber stores the value, sets dirty bit 0x1, notifies listeners and requests a
 * rebind, while invalidateAll replaces the flags with bit 0x2. Later, executeBindings takes and
 * clears the flags under the object's lock and, if either bit is set, pushes both the text and the
 * visibility to the view. mDirtyFlags is the state shared between setters and the rebind pass, and
 * every read or write of it here is synchronized on this.
 */
package com.veltavia.coreres.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.BR;

public class LayoutBagNumberNewBindingImpl extends LayoutBagNumberNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so the views in the bindings array come from mapBindings with no includes
        // and no id lookup table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final FontTextView mboundView1;

    public LayoutBagNumberNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array from root: slot 0 is the root frame and slot 1 the text
        // view, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutBagNumberNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is tracked, which is why onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FontTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first pass; with mBagNumber still null, that pass hides the text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x2 alone already selects every update in executeBindings,
                // so a full rebind pushes the text and the visibility even if the value never
                // changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the bagNumber id is accepted; a non-String value fails the cast with
        // ClassCastException, and other ids return false to show the variable is unknown.
        if (BR.bagNumber == variableId) {
            setBagNumber((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBagNumber(@Nullable java.lang.String BagNumber) {
        this.mBagNumber = BagNumber;
        synchronized(this) {
            // ORed so that a pending full invalidation in bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told first; requestRebind then schedules executeBindings instead of
        // running it now, so several setter calls can collapse into one pass.
        notifyPropertyChanged(BR.bagNumber);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setBagNumber that races with this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared; a value set after this point sets its bit again, so a
        // later pass shows it.
        java.lang.String bagNumber = mBagNumber;
        int bagNumberVisibility = 0;

        // 0x3 covers the two bits that change the view: 0x1 from setBagNumber and 0x2 from
        // invalidateAll.
        long dirtyFlagsOrLayoutClosure = dirtyFlags & 0x3L;
        if (dirtyFlagsOrLayoutClosure != 0) {
            // the badge is hidden when there is no bag number
            boolean bagNumberEmpty = (bagNumber != null ? bagNumber.length() : 0) == 0;
            if (dirtyFlagsOrLayoutClosure != 0) {
                if(bagNumberEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: null or "" gives length 0, so visibility becomes GONE; "A12" gives length
            // 3, which keeps 0, the value of View.VISIBLE.
            if (bagNumberEmpty) {
                bagNumberVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and visibility are set together, so an emptied value both clears the text and
            // hides the view in the same pass.
            TextViewBindingAdapter.setText(this.mboundView1, bagNumber);
            this.mboundView1.setVisibility(bagNumberVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bagNumber
        flag 1 (0x2L): null
        flag 2 (0x4L): bagNumber is empty ? android.view.View.GONE : 0
        flag 3 (0x8L): bagNumber is empty ? android.view.View.GONE : 0
    flag mapping end*/
}
