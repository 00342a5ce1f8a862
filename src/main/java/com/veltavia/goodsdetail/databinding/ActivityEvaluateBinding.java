/*
 * Gives typed access to the views of the evaluate screen's layout, along with an EvaluateVM that a
 * concrete subclass binds to them. The subclass resolves the views, passes them to the protected
 * constructor and implements setViewModel. getViewModel only reads the field that setViewModel
 * writes. The inflate and bind overloads that take no component forward to the overloads that do,
 * passing DataBindingUtil's default component. Every path ends in ViewDataBinding.inflateInternal
 * or bind, always with R.layout.activity_evaluate.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.coreres.databinding.LayoutWhiteBagNumberBinding;
import com.veltavia.coreres.widgets.nested.PersistentCoordinatorLayout;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.evaluate.vm.EvaluateVM;
import com.veltavia.loading.LoadingLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView coverPic;

  @NonNull
  public final LayoutWhiteBagNumberBinding layoutBagNumber;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final MagicIndicator navigator;

  @NonNull
  public final ViewPager2 navigatorContent;

  @NonNull
  public final PersistentCoordinatorLayout persistentLayout;

  @NonNull
  public final ImageView share;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final TextView toolbarTitle;

  @Bindable
  protected EvaluateVM mViewModel;

  /**
   * _localFieldCount sets how many observable slots ViewDataBinding reserves; the subclass passes
   * 2, one for the view model's bag-number field and one for the included binding.
   */
  protected ActivityEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView coverPic, LayoutWhiteBagNumberBinding layoutBagNumber,
      LoadingLayout loadingLayout, MagicIndicator navigator, ViewPager2 navigatorContent,
      PersistentCoordinatorLayout persistentLayout, ImageView share,
      SmartRefreshLayout smartRefresh, Toolbar toolbar, ImageView toolbarBackImage,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coverPic = coverPic;
    this.layoutBagNumber = layoutBagNumber;
    this.loadingLayout = loadingLayout;
    this.navigator = navigator;
    this.navigatorContent = navigatorContent;
    this.persistentLayout = persistentLayout;
    this.share = share;
    this.smartRefresh = smartRefresh;
    this.toolbar = toolbar;
    this.toolbarBackImage = toolbarBackImage;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setViewModel(@Nullable EvaluateVM viewModel);

  @Nullable
  public EvaluateVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was set globally on DataBindingUtil and may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so no parent layout params are applied;
    // the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityEvaluateBinding>inflateInternal(inflater, R.layout.activity_evaluate, null, false, component);
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated top view, and attachToRoot decides whether the
    // tree is also added to root; the returned binding is the same either way.
    return ViewDataBinding.<ActivityEvaluateBinding>inflateInternal(inflater, R.layout.activity_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree that must have been inflated from R.layout.activity_evaluate for
    // the cast to this type to hold.
    return (ActivityEvaluateBinding)bind(component, view, R.layout.activity_evaluate);
  }
}
