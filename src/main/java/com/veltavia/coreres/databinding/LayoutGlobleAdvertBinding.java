/*
 * Abstract binding for layout_globle_advert that exposes a single Banner view, from the
 * com.youth.banner library, as a final field, plus static factories to inflate the layout or bind
 * an existing view. There are no bindable variables, so callers configure the banner directly
 * through the field. Overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one, and those call inflateInternal or bind with
 * R.layout.layout_globle_advert.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;
import com.youth.banner.Banner;

public abstract class LayoutGlobleAdvertBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    /**
     * The subclass supplies the banner after finding it in the inflated view; this class only
     * keeps the reference.
     */
    protected LayoutGlobleAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    @NonNull
    public static LayoutGlobleAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view joins root; with false, root only provides layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGlobleAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutGlobleAdvertBinding>inflateInternal(inflater, R.layout.layout_globle_advert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutGlobleAdvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGlobleAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false leave the new view standalone.
        return ViewDataBinding.<LayoutGlobleAdvertBinding>inflateInternal(inflater, R.layout.layout_globle_advert, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutGlobleAdvertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGlobleAdvertBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views inflated from layout_globle_advert.
        return (LayoutGlobleAdvertBinding)bind(bindingComponent, view, R.layout.layout_globle_advert);
    }
}
