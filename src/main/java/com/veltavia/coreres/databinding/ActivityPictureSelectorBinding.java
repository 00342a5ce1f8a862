package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;

/**
 * Binding for activity_picture_selector.
 */
public abstract class ActivityPictureSelectorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.widget.LinearLayout leftBtns;

  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;

  @NonNull
  public final android.widget.LinearLayout bottomSelectMediaParent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectMediaList;

  @NonNull
  public final android.widget.TextView chooseNumber;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator indicator;

  @NonNull
  public final android.widget.LinearLayout mediaLoaderParent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mediaLoaderRecyclerView;

  @NonNull
  public final android.widget.TextView mediaLoaderText;

  @Bindable
  protected com.veltavia.coreres.widgets.picture.vm.PictureSelectorVM mViewModel;

  protected ActivityPictureSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView close, android.widget.LinearLayout leftBtns, android.widget.ImageView arrow, androidx.viewpager2.widget.ViewPager2 viewPager2, android.widget.LinearLayout bottomSelectMediaParent, androidx.recyclerview.widget.RecyclerView selectMediaList, android.widget.TextView chooseNumber, net.lucode.hackware.magicindicator.MagicIndicator indicator, android.widget.LinearLayout mediaLoaderParent, androidx.recyclerview.widget.RecyclerView mediaLoaderRecyclerView, android.widget.TextView mediaLoaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.leftBtns = leftBtns;
    this.arrow = arrow;
    this.viewPager2 = viewPager2;
    this.bottomSelectMediaParent = bottomSelectMediaParent;
    this.selectMediaList = selectMediaList;
    this.chooseNumber = chooseNumber;
    this.indicator = indicator;
    this.mediaLoaderParent = mediaLoaderParent;
    this.mediaLoaderRecyclerView = mediaLoaderRecyclerView;
    this.mediaLoaderText = mediaLoaderText;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.widgets.picture.vm.PictureSelectorVM viewModel);

  @Nullable
  public com.veltavia.coreres.widgets.picture.vm.PictureSelectorVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPictureSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPictureSelectorBinding>inflateInternal(inflater, R.layout.activity_picture_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPictureSelectorBinding>inflateInternal(inflater, R.layout.activity_picture_selector, null, false, component);
  }

  public static ActivityPictureSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPictureSelectorBinding)bind(component, view, R.layout.activity_picture_selector);
  }
}
