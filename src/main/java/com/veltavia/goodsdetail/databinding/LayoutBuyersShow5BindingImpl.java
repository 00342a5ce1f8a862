/*
 * Builds the concrete binding for layout_buyers_show_5. mapBindings collects the root LinearLayout
 * and twelve id-mapped views into a 13-slot array. The twelve views go to the abstract parent, and
 * the root is tagged with this binding. The class has no variables and no observed fields, so the
 * dirty flag only records the initial invalidate and executeBindings just clears it.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.goodsdetail.R;

public class LayoutBuyersShow5BindingImpl extends LayoutBuyersShow5Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Card and image pairs take consecutive slots, card then image: 1 and 2 up to 11 and 12.
        // Slot 0 is left for the root.
        sViewsWithIds.put(R.id.buyerShow1Parent, 1);
        sViewsWithIds.put(R.id.buyerShow1, 2);
        sViewsWithIds.put(R.id.buyerShow2Parent, 3);
        sViewsWithIds.put(R.id.buyerShow2, 4);
        sViewsWithIds.put(R.id.buyerShow3Parent, 5);
        sViewsWithIds.put(R.id.buyerShow3, 6);
        sViewsWithIds.put(R.id.buyerShow4Parent, 7);
        sViewsWithIds.put(R.id.buyerShow4, 8);
        sViewsWithIds.put(R.id.buyerShow5Parent, 9);
        sViewsWithIds.put(R.id.buyerShow5, 10);
        sViewsWithIds.put(R.id.buyerShow6Parent, 11);
        sViewsWithIds.put(R.id.buyerShow6, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutBuyersShow5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover index 0 for the root through 12, the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutBuyersShow5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each image precedes its card in the parent constructor, so bindings[2] is passed before
        // bindings[1], bindings[4] before bindings[3], and so on.
        super(bindingComponent, root, 0
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag by which the root was located, before setRootTag attaches this binding to
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists here, so 0x1 marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing can dirty the binding here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No values are bound to views, so a pass only clears the flags, and hasPendingBindings
        // returns false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
