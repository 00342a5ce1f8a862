/*
 * Connects R.layout.activity_feedback to a FeedbackVM through click listeners only. The
 * constructor maps nine view slots, passes the id-bearing ones up to the parent class, keeps the
 * root and mboundView1, and then calls invalidateAll to schedule the first pass. setViewModel and
 * setVariable set the view-model dirty bit and request a rebind. executeBindings later takes and
 * clears mDirtyFlags under the lock, then points the clicks of mboundView1 and feedbackSubmit at
 * the current model. No model field is observed, so onFieldChange never marks anything.
 */
package com.veltavia.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;

/**
 * Binding of R.layout.activity_feedback: feedback type, text, pictures and submit.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

  /**
   * The layout includes no other layouts, so mapBindings receives null for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.feedbackTypeList, 4);
    sViewsWithIds.put(R.id.feedbackInput, 5);
    sViewsWithIds.put(R.id.feedbackCharacterCount, 6);
    sViewsWithIds.put(R.id.feedbackPicsCount, 7);
    sViewsWithIds.put(R.id.feedbackPicList, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.veltavia.core.widgets.textview.FontTextView mboundView1;
  // variables
  @Nullable
  private OnClickListenerImpl mViewModelOnClickCustomerServiceListener;
  @Nullable
  private OnClickListenerImpl1 mViewModelOnClickChangeFeedbackSubmitListener;

  public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: 0 to 2 hold the root, mboundView1 and feedbackSubmit, found by their binding
    // tags, and 3 to 8 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of zero means nothing on FeedbackVM is observed. The casts follow the
    // parent's parameter order, not slot order; for example, slot 6 is passed first.
    super(bindingComponent, root, 0
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
        , (android.widget.EditText) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // mapBindings found bound views by their tag; once a view is held in a field, the tag is
    // cleared.
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.veltavia.core.widgets.textview.FontTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.feedbackSubmit.setTag(null);
    // Stores this binding on the root so that a later bind or getBinding on the root view returns
    // it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. The bit layout is 0x1 for viewModel and 0x2 for a full rebind,
      // and either bit makes the next pass run.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.mine.feedback.FeedbackVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.mine.feedback.FeedbackVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // requestRebind batches changes, so two setViewModel calls before the next frame lead to one
    // executeBindings with the second model.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means that a setter running during this pass
    // sets a fresh bit and schedules another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.veltavia.mine.feedback.FeedbackVM viewModel = mViewModel;
    OnClickListenerImpl onClickCustomerServiceListener = null;
    OnClickListenerImpl1 onClickChangeFeedbackSubmitListener = null;
    if (viewModel != null) {
      // Each listener object is created once and reused; each pass only swaps in the current
      // model.
      if (mViewModelOnClickCustomerServiceListener == null) {
        mViewModelOnClickCustomerServiceListener = new OnClickListenerImpl();
      }
      onClickCustomerServiceListener = mViewModelOnClickCustomerServiceListener.setValue(viewModel);
      if (mViewModelOnClickChangeFeedbackSubmitListener == null) {
        mViewModelOnClickChangeFeedbackSubmitListener = new OnClickListenerImpl1();
      }
      onClickChangeFeedbackSubmitListener = mViewModelOnClickChangeFeedbackSubmitListener.setValue(viewModel);
    }
    // With a null model both listeners are null, so the clicks are removed rather than left
    // pointing at an earlier model.
    this.mboundView1.setOnClickListener(onClickCustomerServiceListener);
    this.feedbackSubmit.setOnClickListener(onClickChangeFeedbackSubmitListener);
  }

  /**
   * Forwards clicks on mboundView1 to onClickCustomerService of the held model.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.veltavia.mine.feedback.FeedbackVM value;

    public OnClickListenerImpl setValue(com.veltavia.mine.feedback.FeedbackVM value) {
      this.value = value;
      // Returns null for a null model so that executeBindings can hand the result straight to
      // setOnClickListener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickCustomerService(arg0);
    }
  }

  /**
   * Forwards clicks on feedbackSubmit to onClickChangeFeedbackSubmit of the held model.
   */
  public static class OnClickListenerImpl1 implements View.OnClickListener {
    private com.veltavia.mine.feedback.FeedbackVM value;

    public OnClickListenerImpl1 setValue(com.veltavia.mine.feedback.FeedbackVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickChangeFeedbackSubmit(arg0);
    }
  }

  /**
   * Starts with every bit set at field initialization; the constructor's invalidateAll then
   * narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
