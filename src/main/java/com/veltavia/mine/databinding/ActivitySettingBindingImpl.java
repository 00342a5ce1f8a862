/*
 * Binds the settings layout to a SettingVM. On each rebind it wires eleven row views and the
 * logout text to click listeners that forward to the view model. It also shows the view model's
 * currency name in one text view. Listener objects are created on first use, kept across rebinds
 * and re-pointed at the current view model. The long mDirtyFlags records what changed: bit 0 for
 * the observed currency field, bit 1 for a new view model and bit 2 for invalidateAll.
 * setViewModel, onFieldChange and invalidateAll set bits and request a rebind, and executeBindings
 * clears the bits and reapplies every binding.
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
 * Binding of R.layout.activity_setting: the settings list.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

  /**
   * No included layouts, so mapBindings has no nested bindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The slot numbers in this map must match the indices that the private constructor casts. For
   * example, titleBar is read from bindings[14] and versionName from bindings[19].
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 14);
    sViewsWithIds.put(R.id.userCover, 15);
    sViewsWithIds.put(R.id.userName, 16);
    sViewsWithIds.put(R.id.countryRegion, 17);
    sViewsWithIds.put(R.id.language, 18);
    sViewsWithIds.put(R.id.versionName, 19);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Row views reached only through these fields. mboundView1 gets the user-info listener, and
   * mboundView2 to mboundView5 and mboundView7 to mboundView12 get the other row listeners.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.FrameLayout mboundView2;
  @NonNull
  private final android.widget.FrameLayout mboundView3;
  @NonNull
  private final android.widget.FrameLayout mboundView4;
  @NonNull
  private final android.widget.FrameLayout mboundView5;
  /**
   * The only view whose text is bound, from the view model's currency name.
   */
  @NonNull
  private final com.veltavia.core.widgets.textview.FontTextView mboundView6;
  @NonNull
  private final android.widget.FrameLayout mboundView7;
  @NonNull
  private final android.widget.FrameLayout mboundView8;
  @NonNull
  private final android.widget.FrameLayout mboundView9;
  @NonNull
  private final android.widget.FrameLayout mboundView10;
  @NonNull
  private final android.widget.FrameLayout mboundView11;
  @NonNull
  private final android.widget.FrameLayout mboundView12;
  // variables
  @Nullable
  private OnClickListenerImpl mViewModelOnClickUserInfoListener;
  /**
   * Each cached listener is created the first time a rebind sees a non-null view model, and is
   * then reused; later rebinds only change its target.
   */
  @Nullable
  private OnClickListenerImpl1 mViewModelOnClickChangePsdListener;
  @Nullable
  private OnClickListenerImpl2 mViewModelOnClickCountryRegionListener;
  @Nullable
  private OnClickListenerImpl3 mViewModelOnClickSelectLanguageListener;
  @Nullable
  private OnClickListenerImpl4 mViewModelOnClickSelectCurrencyListener;
  @Nullable
  private OnClickListenerImpl5 mViewModelOnClickShippingPolicyListener;
  @Nullable
  private OnClickListenerImpl6 mViewModelOnClickPaymentMethodListener;
  @Nullable
  private OnClickListenerImpl7 mViewModelOnClickTermsConditionsListener;
  @Nullable
  private OnClickListenerImpl8 mViewModelOnClickPrivacyCookiePolicyListener;
  @Nullable
  private OnClickListenerImpl9 mViewModelOnClickFeedbackListener;
  @Nullable
  private OnClickListenerImpl10 mViewModelOnClickDeactivateAccountListener;
  @Nullable
  private OnClickListenerImpl11 mViewModelOnClickLogoutListener;

  /**
   * mapBindings walks root and fills a 20-slot array. Slots 0 to 13 are the views marked for
   * binding, and slots 14 to 19 come from sViewsWithIds. The size must exceed the highest slot,
   * 19.
   */
  public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observable slots (only the currency field). logout sits at slot 13
    // because it carries a click expression, while the other public views come from the id-only
    // slots 14 to 19.
    super(bindingComponent, root, 1
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[17]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[18]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[13]
        , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[16]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[19]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that marked each bound view for mapBindings, leaving the view's tag free once
    // the views have been found.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.FrameLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.FrameLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (com.veltavia.core.widgets.textview.FontTextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.FrameLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.FrameLayout) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.FrameLayout) bindings[9];
    this.mboundView9.setTag(null);
    this.mboundView10 = (android.widget.FrameLayout) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.FrameLayout) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.FrameLayout) bindings[12];
    this.mboundView12.setTag(null);
    this.logout.setTag(null);
    // Stores this binding on the root, so that a later bind on the same view returns this instance
    // instead of mapping again.
    setRootTag(root);
    // Called last, so every field is assigned before the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of OR-ing, since 0x4 stands for everything. executeBindings does not test
      // single bits, so any nonzero value reapplies all bindings.
      mDirtyFlags = 0x4L;
    }
    // Schedules executeBindings for a later frame instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still pending; this layout has no child bindings to ask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Unknown ids return false, so a caller can tell that the variable is not in this layout. A
    // matching id with an object of the wrong type fails at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.mine.setting.vm.SettingVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.mine.setting.vm.SettingVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 1 (0x2) records a new view model, and the rebind then re-points every listener and
      // re-registers the currency field.
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of the @Bindable viewModel property before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each observed field of the view model has its own dirty bit.
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
      // Only slot 0 exists, and ObservableField.set reports BR._all. A change to mCurrencyName
      // therefore sets 1L << 0 = 0x1 and returns true, which requests a rebind; any other slot or
      // field id leaves the flags untouched.
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads and clears the flags under the lock. A change that arrives while this pass runs sets a
    // fresh bit and schedules another pass, so it is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the view model once, so the whole pass works on one instance even if setViewModel runs
    // meanwhile.
    com.veltavia.mine.setting.vm.SettingVM viewModel = mViewModel;
    // Every local starts null. With a null view model each view gets a null listener, which clears
    // its click handler, and the currency text is set to null.
    androidx.databinding.ObservableField<java.lang.String> mCurrencyNameField = null;
    OnClickListenerImpl onClickUserInfoListener = null;
    OnClickListenerImpl1 onClickChangePsdListener = null;
    OnClickListenerImpl2 onClickCountryRegionListener = null;
    OnClickListenerImpl3 onClickSelectLanguageListener = null;
    OnClickListenerImpl4 onClickSelectCurrencyListener = null;
    OnClickListenerImpl5 onClickShippingPolicyListener = null;
    OnClickListenerImpl6 onClickPaymentMethodListener = null;
    OnClickListenerImpl7 onClickTermsConditionsListener = null;
    OnClickListenerImpl8 onClickPrivacyCookiePolicyListener = null;
    OnClickListenerImpl9 onClickFeedbackListener = null;
    OnClickListenerImpl10 onClickDeactivateAccountListener = null;
    OnClickListenerImpl11 onClickLogoutListener = null;
    if (viewModel != null) {
      // The one observable that this layout watches; the click listeners need no observation.
      mCurrencyNameField = viewModel.mCurrencyName;
      if (mViewModelOnClickUserInfoListener == null) {
        mViewModelOnClickUserInfoListener = new OnClickListenerImpl();
      }
      // setValue returns the listener itself because viewModel is non-null here, so the view
      // receives a working handler.
      onClickUserInfoListener = mViewModelOnClickUserInfoListener.setValue(viewModel);
      if (mViewModelOnClickChangePsdListener == null) {
        mViewModelOnClickChangePsdListener = new OnClickListenerImpl1();
      }
      onClickChangePsdListener = mViewModelOnClickChangePsdListener.setValue(viewModel);
      if (mViewModelOnClickCountryRegionListener == null) {
        mViewModelOnClickCountryRegionListener = new OnClickListenerImpl2();
      }
      onClickCountryRegionListener = mViewModelOnClickCountryRegionListener.setValue(viewModel);
      if (mViewModelOnClickSelectLanguageListener == null) {
        mViewModelOnClickSelectLanguageListener = new OnClickListenerImpl3();
      }
      onClickSelectLanguageListener = mViewModelOnClickSelectLanguageListener.setValue(viewModel);
      if (mViewModelOnClickSelectCurrencyListener == null) {
        mViewModelOnClickSelectCurrencyListener = new OnClickListenerImpl4();
      }
      onClickSelectCurrencyListener = mViewModelOnClickSelectCurrencyListener.setValue(viewModel);
      if (mViewModelOnClickShippingPolicyListener == null) {
        mViewModelOnClickShippingPolicyListener = new OnClickListenerImpl5();
      }
      onClickShippingPolicyListener = mViewModelOnClickShippingPolicyListener.setValue(viewModel);
      if (mViewModelOnClickPaymentMethodListener == null) {
        mViewModelOnClickPaymentMethodListener = new OnClickListenerImpl6();
      }
      onClickPaymentMethodListener = mViewModelOnClickPaymentMethodListener.setValue(viewModel);
      if (mViewModelOnClickTermsConditionsListener == null) {
        mViewModelOnClickTermsConditionsListener = new OnClickListenerImpl7();
      }
      onClickTermsConditionsListener = mViewModelOnClickTermsConditionsListener.setValue(viewModel);
      if (mViewModelOnClickPrivacyCookiePolicyListener == null) {
        mViewModelOnClickPrivacyCookiePolicyListener = new OnClickListenerImpl8();
      }
      onClickPrivacyCookiePolicyListener = mViewModelOnClickPrivacyCookiePolicyListener.setValue(viewModel);
      if (mViewModelOnClickFeedbackListener == null) {
        mViewModelOnClickFeedbackListener = new OnClickListenerImpl9();
      }
      onClickFeedbackListener = mViewModelOnClickFeedbackListener.setValue(viewModel);
      if (mViewModelOnClickDeactivateAccountListener == null) {
        mViewModelOnClickDeactivateAccountListener = new OnClickListenerImpl10();
      }
      onClickDeactivateAccountListener = mViewModelOnClickDeactivateAccountListener.setValue(viewModel);
      if (mViewModelOnClickLogoutListener == null) {
        mViewModelOnClickLogoutListener = new OnClickListenerImpl11();
      }
      onClickLogoutListener = mViewModelOnClickLogoutListener.setValue(viewModel);
    }
    // Moves slot 0 to the current field and drops the old one. After a view-model swap, changes to
    // the previous model's field no longer mark this binding dirty; a null field just unregisters.
    updateRegistration(0, mCurrencyNameField);
    // Both a null field and a null value give null text.
    java.lang.String mCurrencyName = mCurrencyNameField != null ? mCurrencyNameField.get() : null;
    this.mboundView1.setOnClickListener(onClickUserInfoListener);
    this.mboundView2.setOnClickListener(onClickChangePsdListener);
    this.mboundView3.setOnClickListener(onClickCountryRegionListener);
    this.mboundView4.setOnClickListener(onClickSelectLanguageListener);
    this.mboundView5.setOnClickListener(onClickSelectCurrencyListener);
    // TextViewBindingAdapter.setText skips the update when the shown text already matches, so
    // repeated rebinds do not reset the view.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mCurrencyName);
    this.mboundView7.setOnClickListener(onClickShippingPolicyListener);
    this.mboundView8.setOnClickListener(onClickPaymentMethodListener);
    this.mboundView9.setOnClickListener(onClickTermsConditionsListener);
    this.mboundView10.setOnClickListener(onClickPrivacyCookiePolicyListener);
    this.mboundView11.setOnClickListener(onClickFeedbackListener);
    this.mboundView12.setOnClickListener(onClickDeactivateAccountListener);
    // logout is the base-class field, wired the same way as the row views.
    this.logout.setOnClickListener(onClickLogoutListener);
  }

  /**
   * Holds the view model and forwards each click, with the clicked view, to one SettingVM method.
   * All twelve listener classes share this shape and differ only in the method they call; this one
   * serves mboundView1.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      // A null target yields a null listener, so the caller's setOnClickListener clears the
      // handler instead of attaching one that would dereference null.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // value is never null while this listener is attached, because executeBindings only calls
      // setValue with a non-null view model and attaches null otherwise.
      this.value.onClickUserInfo(arg0);
    }
  }

  /**
   * Attached to mboundView2.
   */
  public static class OnClickListenerImpl1 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl1 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickChangePsd(arg0);
    }
  }

  /**
   * Attached to mboundView3.
   */
  public static class OnClickListenerImpl2 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl2 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickCountryRegion(arg0);
    }
  }

  /**
   * Attached to mboundView4.
   */
  public static class OnClickListenerImpl3 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl3 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickSelectLanguage(arg0);
    }
  }

  /**
   * Attached to mboundView5; mboundView6, between the rows, shows the currency name instead.
   */
  public static class OnClickListenerImpl4 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl4 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickSelectCurrency(arg0);
    }
  }

  /**
   * Attached to mboundView7.
   */
  public static class OnClickListenerImpl5 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl5 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickShippingPolicy(arg0);
    }
  }

  /**
   * Attached to mboundView8.
   */
  public static class OnClickListenerImpl6 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl6 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickPaymentMethod(arg0);
    }
  }

  /**
   * Attached to mboundView9.
   */
  public static class OnClickListenerImpl7 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl7 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickTermsConditions(arg0);
    }
  }

  /**
   * Attached to mboundView10.
   */
  public static class OnClickListenerImpl8 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl8 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickPrivacyCookiePolicy(arg0);
    }
  }

  /**
   * Attached to mboundView11.
   */
  public static class OnClickListenerImpl9 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl9 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickFeedback(arg0);
    }
  }

  /**
   * Attached to mboundView12.
   */
  public static class OnClickListenerImpl10 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl10 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickDeactivateAccount(arg0);
    }
  }

  /**
   * Attached to the public logout view, slot 13.
   */
  public static class OnClickListenerImpl11 implements View.OnClickListener {
    private com.veltavia.mine.setting.vm.SettingVM value;

    public OnClickListenerImpl11 setValue(com.veltavia.mine.setting.vm.SettingVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickLogout(arg0);
    }
  }

  /**
   * Starts as all ones, so hasPendingBindings already reports true before the constructor's
   * invalidateAll narrows the value to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
