package com.veltavia.coreres.base;

import androidx.databinding.ViewDataBinding;

import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.base.BaseViewModel;

/**
 * Base of the screens the app is entered through: the launcher, the main screen and the deep-link
 * screen. The type arguments are read by BaseActivity to build the view model, so subclasses name
 * their binding and view model here.
 */
public abstract class EnvironmentActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {
}
