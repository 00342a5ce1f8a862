/*
 * Declares the typed binding for the banner video layout: it exposes the layout's player view as a
 * public final field and offers static inflate and bind factories. Each inflate overload ends in
 * the data binding library's inflateInternal with the layout_detail_banner_video resource. Each
 * bind overload ends in the library's bind, which chooses the concrete binding class from that
 * layout id. The subclass that follows holds the dirty-flag state and the rebind logic.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.R;
import com.veltavia.coreres.widgets.video.GoodsDetailPlayer;

public abstract class LayoutDetailBannerVideoBinding extends ViewDataBinding {
  @NonNull
  public final GoodsDetailPlayer player;

  /**
   * Views arrive from the subclass, which reads them out of the array the library builds while
   * walking the inflated tree. The local field count is how many observables the subclass watches.
   */
  protected LayoutDetailBannerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GoodsDetailPlayer player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
  }

  @NonNull
  public static LayoutDetailBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component, so callers only give the inflater, parent
    // and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutDetailBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params, and the returned binding's root is
    // the newly inflated view.
    return ViewDataBinding.<LayoutDetailBannerVideoBinding>inflateInternal(inflater, R.layout.layout_detail_banner_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less deprecated overload, but with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutDetailBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params until it is added to a
    // container.
    return ViewDataBinding.<LayoutDetailBannerVideoBinding>inflateInternal(inflater, R.layout.layout_detail_banner_video, null, false, component);
  }

  public static LayoutDetailBannerVideoBinding bind(@NonNull View view) {
    // Uses the default component; view must be the root of this layout for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutDetailBannerVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class from the layout id, so passing a view from another
    // layout fails this cast.
    return (LayoutDetailBannerVideoBinding)bind(component, view, R.layout.layout_detail_banner_video);
  }
}
