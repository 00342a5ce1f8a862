/*
 * Checks three password fields (old, new and confirm) through the view model while the user types
 * and when a field loses focus. Each field's clear mark follows its focus and text. The view
 * model's results come back as one event stream per field, and each stream sets the helper text on
 * that field's TextInputLayout. initData must hook up the listeners before any input, and
 * initViewObservable connects each event stream to its own field.
 */
package com.veltavia.mine.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputLayout;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.ValidateInputState;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.databinding.ActivityChangePasswordBinding;
import com.veltavia.mine.password.vm.ChangePasswordVM;

/**
 * Change password: each field is checked as it is typed and when it loses focus, and the result
 * shows as its helper text; confirm sends the change, after which the user signs in again.
 */
@Route(path = "/mine/changePsd")
public class ChangePasswordActivity extends BaseActivity<ActivityChangePasswordBinding, ChangePasswordVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Each field gets its own validator, so an edit in one field checks only that field.
        watch(binding.oldPsd, binding.oldPsdClear, new Runnable() {
            @Override
            public void run() {
                viewModel.validateOldInputPassword();
            }
        });
        watch(binding.newPsd, binding.newPsdClear, new Runnable() {
            @Override
            public void run() {
                viewModel.validateNewInputPassword();
            }
        });
        watch(binding.confirmPsd, binding.confirmPsdClear, new Runnable() {
            @Override
            public void run() {
                viewModel.validateConfirmInputPassword();
            }
        });
    }

    /**
     * Validates the field when it loses focus and after each change; its clear mark shows while it
     * has focus and text.
     */
    private void watch(final EditText input, final ImageView clear, final Runnable validate) {
        // The mark starts hidden, because a field has neither focus nor text when the page opens.
        clear.setVisibility(View.GONE);
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A field is checked only when it loses focus, so tabbing into an empty field
                // raises no error.
                if (!hasFocus) {
                    validate.run();
                }
                // While the field has focus, the mark shows only if there is text to clear; once
                // focus leaves, it hides whatever the text.
                clear.setVisibility(hasFocus && !TextUtils.isEmpty(input.getText()) ? View.VISIBLE : View.GONE);
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A check after every edit updates the helper text as the user types, not only
                // when focus leaves.
                validate.run();
                // After an edit, the mark shows whenever text remains and hides once the field is
                // empty; focus is not checked here.
                clear.setVisibility(!TextUtils.isEmpty(editable) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each stream drives the helper text of its own field only, so one field's result never
        // overwrites another's.
        viewModel.mUc.validateOldPasswordEvent.observe(this, helper(binding.oldPsdParent));
        viewModel.mUc.validateNewPasswordEvent.observe(this, helper(binding.newPsdParent));
        viewModel.mUc.validateConfirmPasswordEvent.observe(this, helper(binding.confirmPsdParent));
    }

    private Observer<ValidateInputState> helper(final TextInputLayout parent) {
        return new Observer<ValidateInputState>() {
            @Override
            public void onChanged(ValidateInputState state) {
                // A valid result clears the helper text to empty; otherwise the message is parsed
                // as HTML, so any markup in it is shown styled.
                parent.setHelperText(state.isValidate ? "" : Html.fromHtml(state.message));
            }
        };
    }
}
