/*
 * Abstract binding for layout_bag_number_new that holds one bindable string, the bag number, and
 * offers static factories that either inflate the layout or attach to a view already inflated from
 * it. Each inflate or bind overload without a component argument passes DataBindingUtil's default
 * component to the overload that takes one. That overload calls ViewDataBinding.inflateInternal or
 * bind with R.layout.layout_bag_number_new, which returns the concrete subclass. Callers write the
 * value through setBagNumber, which the subclass implements, and read it back with getBagNumber.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;

public abstract class LayoutBagNumberNewBinding extends ViewDataBinding {
    @Bindable
    protected String mBagNumber;

    protected LayoutBagNumberNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract so that the concrete class, besides storing the value, can mark it dirty and
     * schedule a rebind of the view.
     */
    public abstract void setBagNumber(@Nullable String bagNumber);

    @Nullable
    public String getBagNumber() {
        // Returns the last value given to setBagNumber, or null if none has been set yet.
        return mBagNumber;
    }

    @NonNull
    public static LayoutBagNumberNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBagNumberNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutBagNumberNewBinding>inflateInternal(inflater, R.layout.layout_bag_number_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutBagNumberNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBagNumberNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the new view unattached, with no layout
        // params taken from a parent.
        return ViewDataBinding.<LayoutBagNumberNewBinding>inflateInternal(inflater, R.layout.layout_bag_number_new, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutBagNumberNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBagNumberNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from layout_bag_number_new, since bind looks the
        // binding up by that layout id.
        return (LayoutBagNumberNewBinding)bind(bindingComponent, view, R.layout.layout_bag_number_new);
    }
}
