/*
 * Declares the binding for the activity_bio layout, exposing the bio input, character counter,
 * submit view and title bar as final fields. It holds the bound BioVm and offers static factories
 * that either inflate the layout or bind an already inflated view. The concrete setViewModel lives
 * in a subclass.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.BioVm;

public abstract class ActivityBioBinding extends ViewDataBinding {

    @NonNull
    public final TextView bioCharacterCount;

    @NonNull
    public final FontTextView submit;

    @NonNull
    public final TitleHeaderBar titleBar;

    @NonNull
    public final EditText userBioInput;

    @Bindable
    protected BioVm mViewModel;

    /**
     * The local field count tells the base class how many observable fields the subclass tracks.
     */
    protected ActivityBioBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bioCharacterCount, FontTextView submit, TitleHeaderBar titleBar, EditText userBioInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bioCharacterCount = bioCharacterCount;
        this.submit = submit;
        this.titleBar = titleBar;
        this.userBioInput = userBioInput;
    }

    public abstract void setViewModel(@Nullable BioVm viewModel);

    @Nullable
    public BioVm getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBioBinding>inflateInternal(inflater, R.layout.activity_bio, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBioBinding>inflateInternal(inflater, R.layout.activity_bio, null, false, component);
    }

    /**
     * Expects a view already inflated from activity_bio, and the cast assumes that layout.
     */
    public static ActivityBioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBioBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBioBinding)bind(component, view, R.layout.activity_bio);
    }
}
