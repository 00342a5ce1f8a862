/*
 * Builds the concrete binding for layout_buyers_show_6. mapBindings fills an 18-slot array with
 * the root ConstraintLayout and seventeen id-mapped views, which are reordered into the parent
 * constructor's parameter order. The root's lookup tag is replaced by this binding. With no
 * variables or observed fields, the dirty flag only records the initial invalidate and
 * executeBindings just clears it.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.goodsdetail.R;

public class LayoutBuyersShow6BindingImpl extends LayoutBuyersShow6Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots come in groups of three, card then image then icon: 1 to 3, 4 to 6, and on up to
        // 13 to 15. The sixth group has only image 16 and icon 17, and slot 0 is the root.
        sViewsWithIds.put(R.id.buyerShow1Parent, 1);
        sViewsWithIds.put(R.id.buyerShow1, 2);
        sViewsWithIds.put(R.id.icPlay1, 3);
        sViewsWithIds.put(R.id.buyerShow2Parent, 4);
        sViewsWithIds.put(R.id.buyerShow2, 5);
        sViewsWithIds.put(R.id.icPlay2, 6);
        sViewsWithIds.put(R.id.buyerShow3Parent, 7);
        sViewsWithIds.put(R.id.buyerShow3, 8);
        sViewsWithIds.put(R.id.icPlay3, 9);
        sViewsWithIds.put(R.id.buyerShow4Parent, 10);
        sViewsWithIds.put(R.id.buyerShow4, 11);
        sViewsWithIds.put(R.id.icPlay4, 12);
        sViewsWithIds.put(R.id.buyerShow5Parent, 13);
        sViewsWithIds.put(R.id.buyerShow5, 14);
        sViewsWithIds.put(R.id.icPlay5, 15);
        sViewsWithIds.put(R.id.buyerShow6, 16);
        sViewsWithIds.put(R.id.icPlay6, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBuyersShow6BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover index 0 through 17, the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutBuyersShow6BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order differs from slot order. Image and card pairs come first (2, 1, 5, 4,
        // and so on), then image 16, then the icons 3, 6, 9, 12, 15 and 17.
        super(bindingComponent, root, 0
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (com.veltavia.coreres.widgets.imageView.YImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            );
        // Clears the tag by which the root was located, before setRootTag attaches this binding to
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
