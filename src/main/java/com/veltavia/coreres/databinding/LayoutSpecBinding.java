/*
 * Abstract binding for layout_spec that exposes five views as final fields: a SkuScrollView, a
 * RelativeLayout around the quantity row, the sub and add image views and the quantity text view.
 * It declares no bindable variables, so callers handle clicks and text on these fields directly.
 * Static factories inflate the layout or bind an existing view. Overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one, which call inflateInternal
 * or bind with R.layout.layout_spec.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.spec.review.SkuScrollView;

public abstract class LayoutSpecBinding extends ViewDataBinding {
    @NonNull
    public final ImageView add;
    @NonNull
    public final RelativeLayout qtyParent;
    @NonNull
    public final FontTextView quantity;
    @NonNull
    public final SkuScrollView skuSelectScrollView;
    @NonNull
    public final ImageView sub;

    /**
     * Parameters follow the fields' alphabetical order (add, qtyParent, quantity,
     * skuSelectScrollView, sub), not their order in the layout; the subclass must pass views in
     * exactly this order, or a field gets the wrong view.
     */
    protected LayoutSpecBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView add, RelativeLayout qtyParent, FontTextView quantity, SkuScrollView skuSelectScrollView, ImageView sub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.qtyParent = qtyParent;
        this.quantity = quantity;
        this.skuSelectScrollView = skuSelectScrollView;
        this.sub = sub;
    }

    @NonNull
    public static LayoutSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutSpecBinding>inflateInternal(inflater, R.layout.layout_spec, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent leaves the view unattached.
        return ViewDataBinding.<LayoutSpecBinding>inflateInternal(inflater, R.layout.layout_spec, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutSpecBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSpecBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views inflated from layout_spec.
        return (LayoutSpecBinding)bind(bindingComponent, view, R.layout.layout_spec);
    }
}
