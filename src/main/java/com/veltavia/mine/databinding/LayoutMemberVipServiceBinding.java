/*
 * Declares typed handles for the seven identified views of the layout_member_vip_service layout
 * and the static ways to obtain them. A caller inflates the layout or binds an existing view. Both
 * routes go through the ViewDataBinding library, which builds the concrete subclass and passes its
 * views to the protected constructor. The non-deprecated overloads add DataBindingUtil's default
 * component before delegating.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMemberVipServiceBinding extends ViewDataBinding {
    /**
     * Each field is final and non-null and is set once in the constructor from the view with the
     * ID of the same name.
     */
    @NonNull
    public final android.widget.ImageView careDay;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView levelLock;
    @NonNull
    public final android.widget.FrameLayout levelLockParent;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView sendNumber;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView subTitle;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView title;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView wallet;
    /**
     * Parameters run alphabetically from careDay to wallet, and the implementing class must cast
     * its slots in this same order.
     */
    protected LayoutMemberVipServiceBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.ImageView careDay
        , @NonNull com.veltavia.core.widgets.textview.FontTextView levelLock
        , @NonNull android.widget.FrameLayout levelLockParent
        , @NonNull com.veltavia.core.widgets.textview.FontTextView sendNumber
        , @NonNull com.veltavia.core.widgets.textview.FontTextView subTitle
        , @NonNull com.veltavia.core.widgets.textview.FontTextView title
        , @NonNull com.veltavia.core.widgets.textview.FontTextView wallet
    ) {
        // The base class gets the local field count first; the implementing class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.careDay = careDay;
        this.levelLock = levelLock;
        this.levelLockParent = levelLockParent;
        this.sendNumber = sendNumber;
        this.subTitle = subTitle;
        this.title = title;
        this.wallet = wallet;
    }
    @NonNull
    public static com.veltavia.mine.databinding.LayoutMemberVipServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.veltavia.mine.databinding.LayoutMemberVipServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If attachToRoot is true and root is not null, the inflated layout is added under root.
        return androidx.databinding.ViewDataBinding.<com.veltavia.mine.databinding.LayoutMemberVipServiceBinding>inflateInternal(inflater, com.veltavia.mine.R.layout.layout_member_vip_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.veltavia.mine.databinding.LayoutMemberVipServiceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as inflating without a parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.veltavia.mine.databinding.LayoutMemberVipServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give a detached root view with no parent layout params.
        return androidx.databinding.ViewDataBinding.<com.veltavia.mine.databinding.LayoutMemberVipServiceBinding>inflateInternal(inflater, com.veltavia.mine.R.layout.layout_member_vip_service, null, false, bindingComponent);
    }
    @NonNull
    public static com.veltavia.mine.databinding.LayoutMemberVipServiceBinding bind(@NonNull android.view.View view) {
        // Binds to a view already inflated from layout_member_vip_service instead of inflating
        // again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.veltavia.mine.databinding.LayoutMemberVipServiceBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The library finds the binding class from the layout ID; the cast gives it back as this
        // type.
        return (com.veltavia.mine.databinding.LayoutMemberVipServiceBinding)bind(bindingComponent, view, com.veltavia.mine.R.layout.layout_member_vip_service);
    }
}
