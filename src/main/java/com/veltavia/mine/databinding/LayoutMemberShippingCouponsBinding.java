/*
 * Declares typed handles for the ten identified views of the layout_member_shipping_coupons layout
 * and the static factories that produce them. Inflating goes through inflateInternal with this
 * layout's ID, while bind wraps a view that already exists. In both cases the ViewDataBinding
 * library builds the concrete subclass, which passes its views into the protected constructor. The
 * three-argument and one-argument inflate, and the one-argument bind, each add DataBindingUtil's
 * default component and call the deprecated overload that takes it.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMemberShippingCouponsBinding extends ViewDataBinding {
    /**
     * Every view field is final and non-null and is assigned exactly once, in the constructor.
     */
    @NonNull
    public final android.widget.ImageView careDay;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView containerType;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView levelLock;
    @NonNull
    public final android.widget.FrameLayout levelLockParent;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView orderOver;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView orderOverTitle;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView sendNumber;
    @NonNull
    public final android.widget.RelativeLayout shippingParent;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView subTitle;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView title;
    /**
     * Parameters are in alphabetical order of field name, from careDay to title; the subclass
     * supplies a cast for each in that same order.
     */
    protected LayoutMemberShippingCouponsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.ImageView careDay
        , @NonNull com.veltavia.core.widgets.textview.FontTextView containerType
        , @NonNull com.veltavia.core.widgets.textview.FontTextView levelLock
        , @NonNull android.widget.FrameLayout levelLockParent
        , @NonNull com.veltavia.core.widgets.textview.FontTextView orderOver
        , @NonNull com.veltavia.core.widgets.textview.FontTextView orderOverTitle
        , @NonNull com.veltavia.core.widgets.textview.FontTextView sendNumber
        , @NonNull android.widget.RelativeLayout shippingParent
        , @NonNull com.veltavia.core.widgets.textview.FontTextView subTitle
        , @NonNull com.veltavia.core.widgets.textview.FontTextView title
    ) {
        // The base class receives the local field count before any view is stored; the
        // implementing class passes 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.careDay = careDay;
        this.containerType = containerType;
        this.levelLock = levelLock;
        this.levelLockParent = levelLockParent;
        this.orderOver = orderOver;
        this.orderOverTitle = orderOverTitle;
        this.sendNumber = sendNumber;
        this.shippingParent = shippingParent;
        this.subTitle = subTitle;
        this.title = title;
    }
    @NonNull
    public static com.veltavia.mine.databinding.LayoutMemberShippingCouponsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.veltavia.mine.databinding.LayoutMemberShippingCouponsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is not null, the inflated layout becomes a child of
        // root.
        return androidx.databinding.ViewDataBinding.<com.veltavia.mine.databinding.LayoutMemberShippingCouponsBinding>inflateInternal(inflater, com.veltavia.mine.R.layout.layout_member_shipping_coupons, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.veltavia.mine.databinding.LayoutMemberShippingCouponsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.veltavia.mine.databinding.LayoutMemberShippingCouponsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent the root view gets no parent layout params, and the caller must add
        // it to a hierarchy.
        return androidx.databinding.ViewDataBinding.<com.veltavia.mine.databinding.LayoutMemberShippingCouponsBinding>inflateInternal(inflater, com.veltavia.mine.R.layout.layout_member_shipping_coupons, null, false, bindingComponent);
    }
    @NonNull
    public static com.veltavia.mine.databinding.LayoutMemberShippingCouponsBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from this layout, this attaches a binding instead of
        // inflating again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.veltavia.mine.databinding.LayoutMemberShippingCouponsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The library resolves the binding from the layout ID; the cast turns its ViewDataBinding
        // result into this type.
        return (com.veltavia.mine.databinding.LayoutMemberShippingCouponsBinding)bind(bindingComponent, view, com.veltavia.mine.R.layout.layout_member_shipping_coupons);
    }
}
