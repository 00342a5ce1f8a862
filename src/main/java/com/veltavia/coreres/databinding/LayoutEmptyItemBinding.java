/*
 * Abstract binding for layout_empty_item that exposes the layout's image and text views as final
 * fields and offers static factories that inflate the layout or bind an existing view. It declares
 * no bindable variables, so callers use it as a typed holder and set the image and text on the
 * fields themselves. Overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those call inflateInternal or bind with R.layout.layout_empty_item and
 * return the concrete subclass.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;

public abstract class LayoutEmptyItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final TextView emptyText;

    /**
     * The subclass constructor looks the views up in the inflated hierarchy and passes them in;
     * this class only stores them.
     */
    protected LayoutEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView emptyImage, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
    }

    @NonNull
    public static LayoutEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutEmptyItemBinding>inflateInternal(inflater, R.layout.layout_empty_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent leaves the view unattached and without parent layout params.
        return ViewDataBinding.<LayoutEmptyItemBinding>inflateInternal(inflater, R.layout.layout_empty_item, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutEmptyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view came from layout_empty_item.
        return (LayoutEmptyItemBinding)bind(bindingComponent, view, R.layout.layout_empty_item);
    }
}
