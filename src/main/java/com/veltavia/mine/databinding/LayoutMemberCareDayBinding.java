/*
 * Declares typed handles for the views of the layout_member_care_day layout and the static ways to
 * obtain them. A caller either inflates the layout through an inflate overload or wraps an already
 * inflated view with bind. Every path ends in the ViewDataBinding library, which builds the
 * concrete subclass and hands its views to the protected constructor. The overloads without a
 * component argument supply DataBindingUtil's default component and forward to the deprecated
 * versions that take one.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMemberCareDayBinding extends ViewDataBinding {
    /**
     * Each field is final and non-null, set once in the constructor from the view carrying the ID
     * of the same name.
     */
    @NonNull
    public final android.widget.ImageView careDay;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout customerService;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView levelLock;
    @NonNull
    public final android.widget.FrameLayout levelLockParent;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout sendEmail;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView subTitle;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView title;
    /**
     * Parameters run in alphabetical order of field name; the implementing class must cast each
     * slot to the type at the same position.
     */
    protected LayoutMemberCareDayBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.ImageView careDay
        , @NonNull com.hjq.shape.layout.ShapeLinearLayout customerService
        , @NonNull com.veltavia.core.widgets.textview.FontTextView levelLock
        , @NonNull android.widget.FrameLayout levelLockParent
        , @NonNull com.hjq.shape.layout.ShapeLinearLayout sendEmail
        , @NonNull com.veltavia.core.widgets.textview.FontTextView subTitle
        , @NonNull com.veltavia.core.widgets.textview.FontTextView title
    ) {
        // _localFieldCount sets how many observable fields the base class tracks;
        // LayoutMemberCareDayBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.careDay = careDay;
        this.customerService = customerService;
        this.levelLock = levelLock;
        this.levelLockParent = levelLockParent;
        this.sendEmail = sendEmail;
        this.subTitle = subTitle;
        this.title = title;
    }
    @NonNull
    public static com.veltavia.mine.databinding.LayoutMemberCareDayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.veltavia.mine.databinding.LayoutMemberCareDayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; if root is null, nothing is
        // attached.
        return androidx.databinding.ViewDataBinding.<com.veltavia.mine.databinding.LayoutMemberCareDayBinding>inflateInternal(inflater, com.veltavia.mine.R.layout.layout_member_care_day, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.veltavia.mine.databinding.LayoutMemberCareDayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.veltavia.mine.databinding.LayoutMemberCareDayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned view is detached and has no parent
        // layout params.
        return androidx.databinding.ViewDataBinding.<com.veltavia.mine.databinding.LayoutMemberCareDayBinding>inflateInternal(inflater, com.veltavia.mine.R.layout.layout_member_care_day, null, false, bindingComponent);
    }
    @NonNull
    public static com.veltavia.mine.databinding.LayoutMemberCareDayBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from layout_member_care_day instead of inflating a new
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.veltavia.mine.databinding.LayoutMemberCareDayBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout ID lets the library choose the binding class; the cast narrows its general
        // result to this type.
        return (com.veltavia.mine.databinding.LayoutMemberCareDayBinding)bind(bindingComponent, view, com.veltavia.mine.R.layout.layout_member_care_day);
    }
}
