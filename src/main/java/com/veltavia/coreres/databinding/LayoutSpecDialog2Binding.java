/*
 * Abstract binding for layout_spec_dialog2 that exposes fourteen views as final fields: a
 * ViewPager2, a NestedScrollView from the project's own widgets package, a SkuScrollView, several
 * FontTextViews for name, prices, discount and the viewmore label, the quantity row with sub and
 * add image views, a bottom FrameLayout container and a close image view. It declares no bindable
 * variables, so callers fill and wire these views themselves. Static factories inflate the layout
 * or bind an existing view. Overloads without a component pass DataBindingUtil's default component
 * to the overloads that take one, and those call inflateInternal or bind with
 * R.layout.layout_spec_dialog2.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.nested.NestedScrollView;
import com.veltavia.coreres.widgets.spec.review.SkuScrollView;

public abstract class LayoutSpecDialog2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView add;
    @NonNull
    public final FrameLayout bottomBtnContainer;
    @NonNull
    public final ImageView close;
    @NonNull
    public final FontTextView discount;
    @NonNull
    public final FontTextView orgPrice;
    @NonNull
    public final FontTextView productName;
    @NonNull
    public final RelativeLayout qtyParent;
    @NonNull
    public final FontTextView quantity;
    @NonNull
    public final FontTextView salePrice;
    /**
     * This NestedScrollView is com.veltavia.coreres.widgets.nested.NestedScrollView, not the
     * androidx class, so code that expects the androidx type needs this import.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SkuScrollView skuSelectScrollView;
    @NonNull
    public final ImageView sub;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final FontTextView viewmore;

    /**
     * The fourteen view parameters follow the fields' alphabetical order, from add to viewmore,
     * not their order in the layout; the subclass must pass its array slots in this exact order,
     * or a field receives the wrong view or a cast fails.
     */
    protected LayoutSpecDialog2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView add, FrameLayout bottomBtnContainer, ImageView close, FontTextView discount, FontTextView orgPrice, FontTextView productName, RelativeLayout qtyParent, FontTextView quantity, FontTextView salePrice, NestedScrollView scrollView, SkuScrollView skuSelectScrollView, ImageView sub, ViewPager2 viewPager, FontTextView viewmore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.bottomBtnContainer = bottomBtnContainer;
        this.close = close;
        this.discount = discount;
        this.orgPrice = orgPrice;
        this.productName = productName;
        this.qtyParent = qtyParent;
        this.quantity = quantity;
        this.salePrice = salePrice;
        this.scrollView = scrollView;
        this.skuSelectScrollView = skuSelectScrollView;
        this.sub = sub;
        this.viewPager = viewPager;
        this.viewmore = viewmore;
    }

    @NonNull
    public static LayoutSpecDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSpecDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutSpecDialog2Binding>inflateInternal(inflater, R.layout.layout_spec_dialog2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutSpecDialog2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSpecDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false leave the inflated view standalone.
        return ViewDataBinding.<LayoutSpecDialog2Binding>inflateInternal(inflater, R.layout.layout_spec_dialog2, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutSpecDialog2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSpecDialog2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views inflated from layout_spec_dialog2.
        return (LayoutSpecDialog2Binding)bind(bindingComponent, view, R.layout.layout_spec_dialog2);
    }
}
