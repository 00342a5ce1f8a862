package com.veltavia.core.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

/**
 * What a page hands to the presenters that build parts of its screen: its binding, view model,
 * title bar, context and inflater. BaseFragment supplies getBinding and getViewModel.
 */
public interface IPresenterView<V extends ViewDataBinding, VM extends BaseViewModel> {
    V getBinding();

    VM getViewModel();

    TitleBar getTitleBar();

    Context getViewContext();

    LayoutInflater getViewLayoutInflater();
}
