/*
 * Declares the typed binding for the activity_nickname layout. It exposes the text input, submit
 * button, character counter and title bar, together with a NicknameVM layout variable. Static
 * inflate and bind factories resolve R.layout.activity_nickname through ViewDataBinding and return
 * the concrete subclass. That subclass implements setViewModel and keeps the input synced with the
 * view model in both directions.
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
import com.veltavia.mine.account.vm.NicknameVM;

public abstract class ActivityNicknameBinding extends ViewDataBinding {
    @NonNull
    public final TextView bioCharacterCount;
    @NonNull
    public final FontTextView submit;
    @NonNull
    public final TitleHeaderBar titleBar;
    @NonNull
    public final EditText userBioInput;
    @Bindable
    protected NicknameVM mViewModel;

    protected ActivityNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bioCharacterCount, FontTextView submit, TitleHeaderBar titleBar,
        EditText userBioInput) {
        // Passes the local field count on to the base class, which sizes its table of observed
        // fields from it. The four view arguments arrive already located by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.bioCharacterCount = bioCharacterCount;
        this.submit = submit;
        this.titleBar = titleBar;
        this.userBioInput = userBioInput;
    }

    public abstract void setViewModel(@Nullable NicknameVM viewModel);

    @Nullable
    public NicknameVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNicknameBinding>inflateInternal(inflater, R.layout.activity_nickname, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must attach the returned root view
        // itself.
        return ViewDataBinding.<ActivityNicknameBinding>inflateInternal(inflater, R.layout.activity_nickname, null, false, component);
    }

    @NonNull
    public static ActivityNicknameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNicknameBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from activity_nickname. The cast relies on the
        // lookup being keyed on that layout.
        return (ActivityNicknameBinding)bind(component, view, R.layout.activity_nickname);
    }
}
