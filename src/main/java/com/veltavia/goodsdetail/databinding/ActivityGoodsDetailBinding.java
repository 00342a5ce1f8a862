/*
 * Declares typed view fields and static factories for the activity_goods_detail layout, with a
 * redetail GoodsDetailVM as its bound variable. A concrete subclass supplies setViewModel and the
 * binding logic. The inflate overloads build the hierarchy from the layout, and the bind overloads
 * wrap an already inflated view; both use the default binding component unless one is passed.
 */
package com.veltavia.goodsdetail.databinding;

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
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM;
import com.veltavia.loading.LoadingLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityGoodsDetailBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView addToBag;

  @NonNull
  public final FrameLayout bottomBtnContainer;

  @NonNull
  public final LinearLayout bottomCollectServiceParent;

  @NonNull
  public final ImageView detailMore;

  @NonNull
  public final FontTextView eChatNumber;

  @NonNull
  public final FrameLayout evaluateContainer;

  @NonNull
  public final ImageView goodsCollect;

  @NonNull
  public final ImageView goodsCover;

  @NonNull
  public final FrameLayout goodsPicsOutParent;

  @NonNull
  public final ImageView goodsShare;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FrameLayout screenParent;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final FontTextView soldOut;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarLeft;

  @NonNull
  public final MagicIndicator topIndicator;

  @Bindable
  protected GoodsDetailVM mViewModel;

  /**
   * The local field count tells the base class how many observables a subclass may register. The
   * eighteen views are stored as given and are never reassigned.
   */
  protected ActivityGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView addToBag, FrameLayout bottomBtnContainer,
      LinearLayout bottomCollectServiceParent, ImageView detailMore, FontTextView eChatNumber,
      FrameLayout evaluateContainer, ImageView goodsCollect, ImageView goodsCover,
      FrameLayout goodsPicsOutParent, ImageView goodsShare, LoadingLayout loadingLayout,
      RecyclerView recyclerview, FrameLayout screenParent, SmartRefreshLayout smartRefresh,
      FontTextView soldOut, LinearLayout toolbar, ImageView toolbarLeft,
      MagicIndicator topIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToBag = addToBag;
    this.bottomBtnContainer = bottomBtnContainer;
    this.bottomCollectServiceParent = bottomCollectServiceParent;
    this.detailMore = detailMore;
    this.eChatNumber = eChatNumber;
    this.evaluateContainer = evaluateContainer;
    this.goodsCollect = goodsCollect;
    this.goodsCover = goodsCover;
    this.goodsPicsOutParent = goodsPicsOutParent;
    this.goodsShare = goodsShare;
    this.loadingLayout = loadingLayout;
    this.recyclerview = recyclerview;
    this.screenParent = screenParent;
    this.smartRefresh = smartRefresh;
    this.soldOut = soldOut;
    this.toolbar = toolbar;
    this.toolbarLeft = toolbarLeft;
    this.topIndicator = topIndicator;
  }

  /**
   * Implemented by the concrete subclass; getViewModel only reads the protected field.
   */
  public abstract void setViewModel(@Nullable GoodsDetailVM viewModel);

  @Nullable
  public GoodsDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component. With attachToRoot true, the hierarchy is added to root,
   * which must then be non-null.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_goods_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters that need a parent are not
   * applied to the root view.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_goods_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityGoodsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast throws ClassCastException if the binding returned for the view is of another class.
   */
  @Deprecated
  public static ActivityGoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoodsDetailBinding)bind(component, view, R.layout.activity_goods_detail);
  }
}
