/*
 * Gives typed access to the two number views of layout_list_show_product_number and to the
 * allProductNumber string, and inflates or binds that layout. The concrete binding fills both view
 * fields through the constructor and implements setAllProductNumber. getAllProductNumber returns
 * whatever mAllProductNumber holds, which is null until something assigns it. The overloads
 * without a component use DataBindingUtil's default one.
 */
package com.veltavia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.search.R;

/**
 * Binding for layout_list_show_product_number, the "current / total" badge of a goods list: the position text and the total, bound to allProductNumber.
 */
public abstract class LayoutListShowProductNumberBinding extends ViewDataBinding {

    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView listCurrentNumber;

    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView listTotalNumber;

    /**
     * Called by the concrete binding with the two views it found by id; _localFieldCount is how
     * many observable fields that binding watches.
     */
    protected LayoutListShowProductNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, com.veltavia.core.widgets.textview.FontTextView listCurrentNumber, com.veltavia.core.widgets.textview.FontTextView listTotalNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listCurrentNumber = listCurrentNumber;
        this.listTotalNumber = listTotalNumber;
    }

    /**
     * Takes the text for the total; the annotation allows null.
     */
    public abstract void setAllProductNumber(@Nullable java.lang.String allProductNumber);

    @Nullable
    public java.lang.String getAllProductNumber() {
        return mAllProductNumber;
    }

    @Bindable
    @Nullable
    protected java.lang.String mAllProductNumber;

    @NonNull
    public static LayoutListShowProductNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; root and attachToRoot mean what they mean for
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutListShowProductNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutListShowProductNumberBinding>inflateInternal(inflater, R.layout.layout_list_show_product_number, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutListShowProductNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutListShowProductNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return ViewDataBinding.<LayoutListShowProductNumberBinding>inflateInternal(inflater, R.layout.layout_list_show_product_number, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutListShowProductNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutListShowProductNumberBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the cast holds only if that view comes from
        // layout_list_show_product_number.
        return (LayoutListShowProductNumberBinding)bind(bindingComponent, view, R.layout.layout_list_show_product_number);
    }
}
