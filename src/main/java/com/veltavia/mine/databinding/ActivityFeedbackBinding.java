/*
 * Declares the typed binding for activity_feedback. It has public final fields for an EditText,
 * three FontTextViews and two RecyclerViews, plus a bindable FeedbackVM slot that a subclass fills
 * through setViewModel. Inflate and bind overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated overloads. Those pass R.layout.activity_feedback
 * to ViewDataBinding and cast the result to this type.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.mine.R;
import com.veltavia.mine.feedback.FeedbackVM;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView feedbackCharacterCount;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final RecyclerView feedbackPicList;

  @NonNull
  public final FontTextView feedbackPicsCount;

  @NonNull
  public final FontTextView feedbackSubmit;

  @NonNull
  public final RecyclerView feedbackTypeList;

  /**
   * Null until a subclass's setViewModel runs, so getViewModel may return null.
   */
  @Bindable
  protected FeedbackVM mViewModel;

  /**
   * Stores the six views in parameter order. The parent receives _localFieldCount as the number of
   * observable fields to track.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView feedbackCharacterCount, EditText feedbackInput, RecyclerView feedbackPicList,
      FontTextView feedbackPicsCount, FontTextView feedbackSubmit, RecyclerView feedbackTypeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackCharacterCount = feedbackCharacterCount;
    this.feedbackInput = feedbackInput;
    this.feedbackPicList = feedbackPicList;
    this.feedbackPicsCount = feedbackPicsCount;
    this.feedbackSubmit = feedbackSubmit;
    this.feedbackTypeList = feedbackTypeList;
  }

  /**
   * Concrete subclasses decide how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable FeedbackVM viewModel);

  @Nullable
  public FeedbackVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params. With attachToParent true, the root is also added
    // to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ActivityFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; no parent is given, so the root is built detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_feedback, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets the library pick the binding for view. The result is cast to this type.
    return (ActivityFeedbackBinding)bind(bindingComponent, view, R.layout.activity_feedback);
  }
}
