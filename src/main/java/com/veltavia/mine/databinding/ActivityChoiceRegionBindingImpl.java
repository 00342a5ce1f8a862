/*
 * Builds the region picker binding. mapBindings fills seven slots: the root LinearLayout at 0 and
 * the id'd views at 1 to 6. The private constructor passes slots 1 to 6 to the base class and
 * keeps slot 0. Bit 0x1 marks a new view model and 0x2 marks a full invalidation; setViewModel
 * sets the first and schedules a pass. executeBindings reads and clears the flags but sets nothing
 * on any view, so all screen logic lives outside this binding.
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
 * Binding of R.layout.activity_choice_region: searchable, indexed list of countries and regions.
 */
public class ActivityChoiceRegionBindingImpl extends ActivityChoiceRegionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.choiceSearch, 2);
    sViewsWithIds.put(R.id.loadingLayout, 3);
    sViewsWithIds.put(R.id.regionList, 4);
    sViewsWithIds.put(R.id.indexBar, 5);
    sViewsWithIds.put(R.id.addressLetterHint, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityChoiceRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 7 must exceed the highest slot in sViewsWithIds, which is 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityChoiceRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable is watched, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
        , (com.veltavia.coreres.widgets.input.MultiEditText) bindings[2]
        , (com.veltavia.citypicker.bar.IndexBar) bindings[5]
        , (com.veltavia.loading.LoadingLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags; any nonzero value keeps hasPendingBindings true until
      // the next pass.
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
      setViewModel((com.veltavia.mine.choiceregion.vm.ChoiceRegionVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.mine.choiceregion.vm.ChoiceRegionVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Sets the flag first, so a pass scheduled by requestRebind finds it. notifyPropertyChanged
    // lets callbacks registered on this binding react to BR.viewModel.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and zeroed in one locked step, so a flag set by another thread after
      // this point survives for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is copied to a local, but no view reads it.
    com.veltavia.mine.choiceregion.vm.ChoiceRegionVM viewModel = mViewModel;
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
