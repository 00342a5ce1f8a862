/*
 * Holds sixteen id-bearing views of R.layout.activity_growth_points as final fields, together with
 * the GrowthPointsVM variable. These are the points texts, four image and text pairs along a
 * RangeSeekBar, a StateLayout, and a paging refresh layout around a RecyclerView. A concrete
 * subclass fills the fields from the mapped views, and the static inflate and bind overloads
 * create that subclass through ViewDataBinding for this layout id. None of the bindings here
 * writes content into these views, so code holding the binding sets it through the public fields.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.jaygoo.widget.RangeSeekBar;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.member.growthpoints.vm.GrowthPointsVM;

/**
 * Binding of R.layout.activity_growth_points: points, the level scale and the points history.
 */
public abstract class ActivityGrowthPointsBinding extends ViewDataBinding {
  /**
   * Text is set by code that holds the binding; the binding writes nothing here.
   */
  @NonNull
  public final FontTextView countPoints;

  @NonNull
  public final LinearLayout expiringSongParent;

  @NonNull
  public final FontTextView expiringSoon;

  /**
   * The four image fields pair by index with tvLevelPoints1 to tvLevelPoints4; the subclass passes
   * them from slots 7/8, 9/10, 11/12 and 13/14.
   */
  @NonNull
  public final ImageView ivLevelPoints1;

  @NonNull
  public final ImageView ivLevelPoints2;

  @NonNull
  public final ImageView ivLevelPoints3;

  @NonNull
  public final ImageView ivLevelPoints4;

  /**
   * Wraps recyclerView, and paging and refresh state are driven on this view. The binding only
   * keeps the reference.
   */
  @NonNull
  public final PagingStateRefreshLayout pagingStateRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A RangeSeekBar from the jaygoo widget library, held only as a view reference; no progress is
   * bound to it.
   */
  @NonNull
  public final RangeSeekBar seekBarLine;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleHeaderBar titleBar;

  @NonNull
  public final FontTextView tvLevelPoints1;

  @NonNull
  public final FontTextView tvLevelPoints2;

  @NonNull
  public final FontTextView tvLevelPoints3;

  @NonNull
  public final FontTextView tvLevelPoints4;

  /**
   * Set only through the subclass's setViewModel; it stays null until then.
   */
  @Bindable
  protected GrowthPointsVM mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order. Several
   * share the type FontTextView or ImageView, so passing two of them in swapped positions still
   * compiles and puts the wrong view in a field.
   */
  protected ActivityGrowthPointsBinding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView countPoints, LinearLayout expiringSongParent, FontTextView expiringSoon, ImageView ivLevelPoints1, ImageView ivLevelPoints2, ImageView ivLevelPoints3, ImageView ivLevelPoints4, PagingStateRefreshLayout pagingStateRefreshLayout, RecyclerView recyclerView, RangeSeekBar seekBarLine, StateLayout stateLayout, TitleHeaderBar titleBar, FontTextView tvLevelPoints1, FontTextView tvLevelPoints2, FontTextView tvLevelPoints3, FontTextView tvLevelPoints4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countPoints = countPoints;
    this.expiringSongParent = expiringSongParent;
    this.expiringSoon = expiringSoon;
    this.ivLevelPoints1 = ivLevelPoints1;
    this.ivLevelPoints2 = ivLevelPoints2;
    this.ivLevelPoints3 = ivLevelPoints3;
    this.ivLevelPoints4 = ivLevelPoints4;
    this.pagingStateRefreshLayout = pagingStateRefreshLayout;
    this.recyclerView = recyclerView;
    this.seekBarLine = seekBarLine;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
    this.tvLevelPoints1 = tvLevelPoints1;
    this.tvLevelPoints2 = tvLevelPoints2;
    this.tvLevelPoints3 = tvLevelPoints3;
    this.tvLevelPoints4 = tvLevelPoints4;
  }

  public abstract void setViewModel(@Nullable GrowthPointsVM viewModel);

  @Nullable
  public GrowthPointsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGrowthPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the caller adds the root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrowthPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGrowthPointsBinding>inflateInternal(inflater, R.layout.activity_growth_points, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGrowthPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrowthPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return ViewDataBinding.<ActivityGrowthPointsBinding>inflateInternal(inflater, R.layout.activity_growth_points, null, false, component);
  }

  @NonNull
  public static ActivityGrowthPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrowthPointsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_growth_points, because bind picks the binding
    // class by this layout id.
    return (ActivityGrowthPointsBinding)bind(component, view, R.layout.activity_growth_points);
  }
}
