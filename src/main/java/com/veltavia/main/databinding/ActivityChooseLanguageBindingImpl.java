/*
 * Drives the language screen from a ChooseLanguageVM through a six-bit dirty mask: bits 0 to 3 are
 * the four observed fields, bit 4 is the model and bit 5 is a full refresh. setViewModel,
 * onFieldChange and invalidateAll set bits. executeBindings takes the mask, re-reads and
 * re-registers only the affected fields, then writes text and click listeners. The currency row
 * shows the code and unit joined by one space, so a change to either field re-reads both.
 */
package com.veltavia.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.main.BR;
import com.veltavia.main.launch.chooselanguage.ChooseLanguageVM;

/**
 * Shows viewModel.countryName, languageName and "currencyCode currencyUnit" in the three rows, and
 * sends the row and submit clicks to the view model's onClick methods.
 */
public class ActivityChooseLanguageBindingImpl extends ActivityChooseLanguageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Every view with an id also carries an expression, so none is found by id alone.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  @Nullable
  private OnClickListenerImpl mViewModelOnClickChooseLocationAndroidViewViewOnClickListener;
  @Nullable
  private OnClickListenerImpl1 mViewModelOnClickChooseLanguageAndroidViewViewOnClickListener;
  @Nullable
  private OnClickListenerImpl2 mViewModelOnClickChooseCurrencyAndroidViewViewOnClickListener;
  @Nullable
  private OnClickListenerImpl3 mViewModelOnClickSubmitAndroidViewViewOnClickListener;

  public ActivityChooseLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are eight slots: 0 root, 1 chooseRegion, 2 countryName, 3 chooseLanguage, 4
    // languageName, 5 chooseCurrency, 6 currency and 7 submit, following the casts in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityChooseLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observed fields: 0 countryName, 1 languageName, 2 currencyCode, 3 currencyUnit.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    this.chooseCurrency.setTag(null);
    this.chooseLanguage.setTag(null);
    this.chooseRegion.setTag(null);
    this.countryName.setTag(null);
    this.currency.setTag(null);
    this.languageName.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.submit.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting mask with just 0x20, which every mask in executeBindings
    // includes, so the first pass reads every field and sets every listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ChooseLanguageVM) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChooseLanguageVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x10 re-reads all four fields and resets all four listeners, since each may differ
        // on the new model.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A whole-value change (BR._all) of an observed field dirties its bit.
    if (fieldId != BR._all || localFieldId < 0 || localFieldId > 3) {
      // Any other property id, or a slot outside 0 to 3, sets nothing and returns false.
      return false;
    }
    synchronized(this) {
        // The slot number is also the bit index: currencyCode in slot 2 gives 1L << 2 = 0x4, which
        // the 0x3c mask below catches.
        mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the mask under the lock keeps bits from changes that arrive during this
      // pass for the next one.
      mDirtyFlags = 0;
    }
    ChooseLanguageVM viewModel = mViewModel;
    ObservableField<String> viewModelCountryName = null;
    ObservableField<String> viewModelLanguageName = null;
    ObservableField<String> viewModelCurrencyCode = null;
    ObservableField<String> viewModelCurrencyUnit = null;
    String viewModelCountryNameGet = null;
    String viewModelLanguageNameGet = null;
    String viewModelCurrencyCodeGet = null;
    String viewModelCurrencyUnitGet = null;
    String currencyText = null;
    OnClickListenerImpl viewModelOnClickChooseLocationListener = null;
    OnClickListenerImpl1 viewModelOnClickChooseLanguageListener = null;
    OnClickListenerImpl2 viewModelOnClickChooseCurrencyListener = null;
    OnClickListenerImpl3 viewModelOnClickSubmitListener = null;

    // 0x31 is the countryName bit plus the model and full-refresh bits. With a null model the
    // field stays null, and updateRegistration drops any listener on the previous field.
    if ((dirtyFlags & 0x31L) != 0) {
        if (viewModel != null) {
            // read viewModel.countryName
            viewModelCountryName = viewModel.getCountryName();
        }
        updateRegistration(0, viewModelCountryName);
        if (viewModelCountryName != null) {
            viewModelCountryNameGet = viewModelCountryName.get();
        }
    }
    if ((dirtyFlags & 0x32L) != 0) {
        if (viewModel != null) {
            // read viewModel.languageName
            viewModelLanguageName = viewModel.getLanguageName();
        }
        updateRegistration(1, viewModelLanguageName);
        if (viewModelLanguageName != null) {
            viewModelLanguageNameGet = viewModelLanguageName.get();
        }
    }
    // 0x3c covers either currency field plus the model and refresh bits, so a change to the unit
    // alone still re-reads the code needed for the joined text.
    if ((dirtyFlags & 0x3cL) != 0) {
        if (viewModel != null) {
            // read viewModel.currencyCode, viewModel.currencyUnit
            viewModelCurrencyCode = viewModel.getCurrencyCode();
            viewModelCurrencyUnit = viewModel.getCurrencyUnit();
        }
        updateRegistration(2, viewModelCurrencyCode);
        updateRegistration(3, viewModelCurrencyUnit);
        if (viewModelCurrencyCode != null) {
            viewModelCurrencyCodeGet = viewModelCurrencyCode.get();
        }
        if (viewModelCurrencyUnit != null) {
            viewModelCurrencyUnitGet = viewModelCurrencyUnit.get();
        }
        // viewModel.currencyCode + ' ' + viewModel.currencyUnit
        currencyText = ((viewModelCurrencyCodeGet) + (' ')) + (viewModelCurrencyUnitGet);
    }
    // Listeners change only with the model or a full refresh. With a null model they stay null,
    // and the four views lose their click handlers.
    if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
        // One listener object per method is reused across rebinds; only the model it calls changes.
        viewModelOnClickChooseLocationListener = (((mViewModelOnClickChooseLocationAndroidViewViewOnClickListener == null)
            ? (mViewModelOnClickChooseLocationAndroidViewViewOnClickListener = new OnClickListenerImpl())
            : mViewModelOnClickChooseLocationAndroidViewViewOnClickListener).setValue(viewModel));
        viewModelOnClickChooseLanguageListener = (((mViewModelOnClickChooseLanguageAndroidViewViewOnClickListener == null)
            ? (mViewModelOnClickChooseLanguageAndroidViewViewOnClickListener = new OnClickListenerImpl1())
            : mViewModelOnClickChooseLanguageAndroidViewViewOnClickListener).setValue(viewModel));
        viewModelOnClickChooseCurrencyListener = (((mViewModelOnClickChooseCurrencyAndroidViewViewOnClickListener == null)
            ? (mViewModelOnClickChooseCurrencyAndroidViewViewOnClickListener = new OnClickListenerImpl2())
            : mViewModelOnClickChooseCurrencyAndroidViewViewOnClickListener).setValue(viewModel));
        viewModelOnClickSubmitListener = (((mViewModelOnClickSubmitAndroidViewViewOnClickListener == null)
            ? (mViewModelOnClickSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl3())
            : mViewModelOnClickSubmitAndroidViewViewOnClickListener).setValue(viewModel));
    }
    // batch finished
    if ((dirtyFlags & 0x30L) != 0) {
        // chooseRegion calls onClickChooseLocation, chooseLanguage calls onClickChooseLanguage,
        // chooseCurrency calls onClickChooseCurrency and submit calls onClickSubmit.
        this.chooseRegion.setOnClickListener(viewModelOnClickChooseLocationListener);
        this.chooseLanguage.setOnClickListener(viewModelOnClickChooseLanguageListener);
        this.chooseCurrency.setOnClickListener(viewModelOnClickChooseCurrencyListener);
        this.submit.setOnClickListener(viewModelOnClickSubmitListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // Worked case: a new country name sets only 0x1. 0x1 & 0x31 is nonzero, while 0x1 & 0x32,
        // 0x1 & 0x3c and 0x1 & 0x30 are all 0, so only countryName is rewritten.
        TextViewBindingAdapter.setText(this.countryName, viewModelCountryNameGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        TextViewBindingAdapter.setText(this.languageName, viewModelLanguageNameGet);
    }
    if ((dirtyFlags & 0x3cL) != 0) {
        TextViewBindingAdapter.setText(this.currency, currencyText);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private ChooseLanguageVM value;
    /**
     * Returns null for a null model, which clears the view's click handler; otherwise it returns
     * the same instance, now calling the given model.
     */
    public OnClickListenerImpl setValue(ChooseLanguageVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickChooseLocation(arg0);
    }
  }
  /**
   * Same shape as OnClickListenerImpl, but forwards clicks to onClickChooseLanguage.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private ChooseLanguageVM value;
    public OnClickListenerImpl1 setValue(ChooseLanguageVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickChooseLanguage(arg0);
    }
  }
  /**
   * Same shape as OnClickListenerImpl, but forwards clicks to onClickChooseCurrency.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private ChooseLanguageVM value;
    public OnClickListenerImpl2 setValue(ChooseLanguageVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickChooseCurrency(arg0);
    }
  }
  /**
   * Same shape as OnClickListenerImpl, but forwards clicks to onClickSubmit.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private ChooseLanguageVM value;
    public OnClickListenerImpl3 setValue(ChooseLanguageVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickSubmit(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.countryName
      flag 1 (0x2L): viewModel.languageName
      flag 2 (0x4L): viewModel.currencyCode
      flag 3 (0x8L): viewModel.currencyUnit
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
  flag mapping end*/
}
