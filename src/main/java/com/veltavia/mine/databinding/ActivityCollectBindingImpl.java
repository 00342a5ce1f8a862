/*
 * Keeps the wishlist views in step with CollectVM. Bits 0x1 and 0x2 mark the mIsEditStatus and
 * mIsCheckAll observables, 0x4 a new model and 0x8 a full invalidation. Changes set bits through
 * onFieldChange or setViewModel, and the library then calls executeBindings. That pass ignores
 * which bits are set: it re-registers both observables, reads their values, and reapplies every
 * listener, the edit/done text and the check-all selection. Three reusable listener classes
 * forward clicks to the current model.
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
 * Binding of R.layout.activity_collect: the wishlist with its edit bar.
 */
public class ActivityCollectBindingImpl extends ActivityCollectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 4);
    sViewsWithIds.put(R.id.loadingLayout, 5);
    sViewsWithIds.put(R.id.smartRefresh, 6);
    sViewsWithIds.put(R.id.collectRecycleList, 7);
    sViewsWithIds.put(R.id.editParent, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * The delete view has no id, so mapBindings finds it by tag at slot 3 and only this field
   * reaches it.
   */
  @NonNull
  private final com.veltavia.core.widgets.textview.FontTextView mboundView3;
  // variables
  @Nullable
  private OnClickListenerImpl mViewModelOnClickEditDoneListener;
  @Nullable
  private OnClickListenerImpl1 mViewModelOnClickCheckAllListener;
  @Nullable
  private OnClickListenerImpl2 mViewModelOnClickDeleteListener;

  public ActivityCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots cover 0 to 3 for the tagged views with expressions and 4 to 8 for the id'd ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
        , (android.widget.FrameLayout) bindings[8]
        , (com.veltavia.loading.LoadingLayout) bindings[5]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
        , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // editDone and checkAll were also found by tag (slots 1 and 2), so their tags are cleared like
    // the root's and mboundView3's.
    this.editDone.setTag(null);
    this.checkAll.setTag(null);
    this.mboundView3 = (com.veltavia.core.widgets.textview.FontTextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-invalidation bit; it leaves hasPendingBindings true until the next pass.
      mDirtyFlags = 0x8L;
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
      setViewModel((com.veltavia.mine.collect.vm.CollectVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.mine.collect.vm.CollectVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4 marks the model, above the two field bits 0x1 and 0x2.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each observed field of the view model has its own dirty bit.
    if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing in one locked step keeps a change that arrives during the pass for the
      // following pass.
      mDirtyFlags = 0;
    }
    com.veltavia.mine.collect.vm.CollectVM viewModel = mViewModel;
    androidx.databinding.ObservableBoolean mIsEditStatusField = null;
    androidx.databinding.ObservableBoolean mIsCheckAllField = null;
    OnClickListenerImpl onClickEditDoneListener = null;
    OnClickListenerImpl1 onClickCheckAllListener = null;
    OnClickListenerImpl2 onClickDeleteListener = null;
    // With a null model every local stays null. The pass then removes all three click listeners,
    // shows the edit string and leaves checkAll unselected.
    if (viewModel != null) {
      mIsEditStatusField = viewModel.mIsEditStatus;
      mIsCheckAllField = viewModel.mIsCheckAll;
      if (mViewModelOnClickEditDoneListener == null) {
        mViewModelOnClickEditDoneListener = new OnClickListenerImpl();
      }
      onClickEditDoneListener = mViewModelOnClickEditDoneListener.setValue(viewModel);
      if (mViewModelOnClickCheckAllListener == null) {
        mViewModelOnClickCheckAllListener = new OnClickListenerImpl1();
      }
      onClickCheckAllListener = mViewModelOnClickCheckAllListener.setValue(viewModel);
      if (mViewModelOnClickDeleteListener == null) {
        mViewModelOnClickDeleteListener = new OnClickListenerImpl2();
      }
      onClickDeleteListener = mViewModelOnClickDeleteListener.setValue(viewModel);
    }
    // updateRegistration moves the observer in slot 0 from any earlier field to this one, or drops
    // it when the field is null. It must run before the read so later changes reach onFieldChange.
    updateRegistration(0, mIsEditStatusField);
    boolean mIsEditStatus = mIsEditStatusField != null && mIsEditStatusField.get();
    updateRegistration(1, mIsCheckAllField);
    boolean mIsCheckAll = mIsCheckAllField != null && mIsCheckAllField.get();
    this.editDone.setOnClickListener(onClickEditDoneListener);
    // For example, with mIsEditStatus true the button reads R.string.mine_done; when it is false
    // or there is no model, it reads R.string.mine_edit.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDone, mIsEditStatus ? editDone.getResources().getString(R.string.mine_done) : editDone.getResources().getString(R.string.mine_edit));
    this.checkAll.setOnClickListener(onClickCheckAllListener);
    this.checkAll.setSelected(mIsCheckAll);
    // The delete view gets only a listener; whether it is shown depends on code outside this
    // binding.
    this.mboundView3.setOnClickListener(onClickDeleteListener);
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.veltavia.mine.collect.vm.CollectVM value;

    /**
     * Returns null for a null model, so the result can be passed straight to setOnClickListener to
     * remove the listener.
     */
    public OnClickListenerImpl setValue(com.veltavia.mine.collect.vm.CollectVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // A listener is attached only after setValue with a non-null model, so value is set whenever
      // a click arrives.
      this.value.onClickEditDone(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements View.OnClickListener {
    private com.veltavia.mine.collect.vm.CollectVM value;

    public OnClickListenerImpl1 setValue(com.veltavia.mine.collect.vm.CollectVM value) {
      this.value = value;
      // Same null rule as OnClickListenerImpl, for the check-all view.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickCheckAll(arg0);
    }
  }

  public static class OnClickListenerImpl2 implements View.OnClickListener {
    private com.veltavia.mine.collect.vm.CollectVM value;

    public OnClickListenerImpl2 setValue(com.veltavia.mine.collect.vm.CollectVM value) {
      this.value = value;
      // Same null rule as OnClickListenerImpl, for the delete view.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickDelete(arg0);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
