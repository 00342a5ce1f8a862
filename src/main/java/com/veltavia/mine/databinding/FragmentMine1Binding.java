package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.widgets.icon.YIconView;
import com.veltavia.mine.R;
import com.veltavia.mine.mine.vm.MineVM;

/**
 * Typed access to the views of R.layout.fragment_mine1. Each public field is assigned once in the
 * constructor and never reassigned.
 */
public abstract class FragmentMine1Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView eChatNumber;

  @NonNull
  public final FontTextView messageNumber;

  @NonNull
  public final LinearLayout mineStatusBar;

  @NonNull
  public final SmartRefreshLayout pageRefreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final YIconView setting;

  @NonNull
  public final ImageView statusBackground;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Holds the last MineVM passed to setViewModel. It is null until one is set, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected MineVM mViewModel;

  protected FragmentMine1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView eChatNumber, FontTextView messageNumber, LinearLayout mineStatusBar,
      SmartRefreshLayout pageRefreshLayout, RecyclerView rv, YIconView setting,
      ImageView statusBackground, FrameLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eChatNumber = eChatNumber;
    this.messageNumber = messageNumber;
    this.mineStatusBar = mineStatusBar;
    this.pageRefreshLayout = pageRefreshLayout;
    this.rv = rv;
    this.setting = setting;
    this.statusBackground = statusBackground;
    this.toolbar = toolbar;
  }

  /**
   * An implementation must store the model and schedule a rebind. FragmentMine1BindingImpl sets
   * dirty flag 0x2 so the unread badge and all three click listeners are bound again.
   */
  public abstract void setViewModel(@Nullable MineVM viewModel);

  @Nullable
  public MineVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; only the deprecated overloads take an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentMine1Binding>inflateInternal(inflater, R.layout.fragment_mine1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout params apply and the caller must attach the
    // returned root view.
    return ViewDataBinding.<FragmentMine1Binding>inflateInternal(inflater, R.layout.fragment_mine1, null, false, component);
  }

  public static FragmentMine1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMine1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_mine1 layout for this binding to apply.
    return (FragmentMine1Binding)bind(component, view, R.layout.fragment_mine1);
  }
}
