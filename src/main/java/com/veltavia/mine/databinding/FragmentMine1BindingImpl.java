package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.mine.vm.MineVM;

/**
 * Binds MineVM to fragment_mine1. The unread badge text and visibility follow
 * viewModel.mUnreadCount, and three views forward clicks to the model.
 */
public class FragmentMine1BindingImpl extends FragmentMine1Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array, slots 5 to 10. Slots 0 to 4 have no id entry
    // and are found by their binding tags, which the constructor clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.pageRefreshLayout, 5);
    sViewsWithIds.put(R.id.rv, 6);
    sViewsWithIds.put(R.id.statusBackground, 7);
    sViewsWithIds.put(R.id.mineStatusBar, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.messageNumber, 10);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  @NonNull
  private final android.widget.FrameLayout mboundView3;
  // cached click listeners
  private OnClickListenerImpl mViewModelOnClickSettingAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mViewModelOnClickMessageAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mViewModelOnClickEChatAndroidViewViewOnClickListener;

  public FragmentMine1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots in all: five tagged views (0 to 4) plus six views found by id (5 to 10).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentMine1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: mUnreadCount, registered as local field 0.
    super(bindingComponent, root, 1
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.veltavia.coreres.widgets.icon.YIconView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.FrameLayout) bindings[9]
        );
    // Clears the tags mapBindings used to locate slots 0 to 4.
    this.eChatNumber.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.setting.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the views start in step with a null model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind flag. It lies inside both the 0x7 and 0x6 masks, so the next
        // executeBindings sets the badge and the listeners.
        mDirtyFlags = 0x4L;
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
    // Only BR.viewModel is accepted. Any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((MineVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MineVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 means the model itself changed. It lies in both masks, so the badge and all three
      // listeners rebind.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the ObservableField registered by updateRegistration(0, ...) in
        // executeBindings.
        return onChangeViewModelMUnreadCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMUnreadCount(androidx.databinding.ObservableField<java.lang.String> ViewModelMUnreadCount, int fieldId) {
    // Only BR._all dirties the badge (flag 0x1). Any other field id returns false and schedules
    // nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock. A change arriving during the bind sets fresh
      // bits and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.veltavia.mine.mine.vm.MineVM viewModel = mViewModel;
    java.lang.String viewModelMUnreadCountGet = null;
    boolean viewModelMUnreadCountLengthInt0 = false;
    OnClickListenerImpl viewModelOnClickSettingListener = null;
    OnClickListenerImpl1 viewModelOnClickMessageListener = null;
    OnClickListenerImpl2 viewModelOnClickEChatListener = null;
    int booleanViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableField<java.lang.String> viewModelMUnreadCount = null;

    if ((dirtyFlags & 0x7L) != 0) {

            // Listeners are rebuilt only for a new model or a full rebind, not for an unread-count
            // change. With a null model all three stay null, which removes the click handlers.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel::onClickSetting
                if (mViewModelOnClickSettingAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickSettingAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // Reuses one cached listener object and only swaps its target model, so a rebind
                // allocates no new listener.
                viewModelOnClickSettingListener = mViewModelOnClickSettingAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel::onClickMessage
                if (mViewModelOnClickMessageAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickMessageAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnClickMessageListener = mViewModelOnClickMessageAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel::onClickEChat
                if (mViewModelOnClickEChatAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickEChatAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                viewModelOnClickEChatListener = mViewModelOnClickEChatAndroidViewViewOnClickListener.setValue(viewModel);
            }

            if (viewModel != null) {
                // read viewModel.mUnreadCount
                viewModelMUnreadCount = viewModel.mUnreadCount;
            }
            // Re-registers local field 0 on every pass, so observation follows the current model's
            // field. A null field ends observation.
            updateRegistration(0, viewModelMUnreadCount);

            if (viewModelMUnreadCount != null) {
                // read viewModel.mUnreadCount.get()
                viewModelMUnreadCountGet = viewModelMUnreadCount.get();
            }

            // read viewModel.mUnreadCount.get().length() > 0
            viewModelMUnreadCountLengthInt0 = (viewModelMUnreadCountGet != null ? viewModelMUnreadCountGet.length() : 0) > 0;
            // A null or empty string hides the badge. For example "3" has length 1 > 0 and gives
            // VISIBLE, while "" gives GONE.
            if(viewModelMUnreadCountLengthInt0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            // read viewModel.mUnreadCount.get().length() > 0 ? View.VISIBLE : View.GONE
            booleanViewVISIBLEViewGONE = ((viewModelMUnreadCountLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Text and visibility are always set together whenever any of flags 0x1, 0x2 or 0x4 is
        // set.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eChatNumber, viewModelMUnreadCountGet);
        this.eChatNumber.setVisibility(booleanViewVISIBLEViewGONE);
    }
    // Click listeners change only with the model (0x2) or on a full rebind (0x4).
    if ((dirtyFlags & 0x6L) != 0) {
        this.mboundView1.setOnClickListener(viewModelOnClickEChatListener);
        this.mboundView3.setOnClickListener(viewModelOnClickMessageListener);
        this.setting.setOnClickListener(viewModelOnClickSettingListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * setValue returns null for a null model, so the view gets no listener. onClick assumes value
     * is not null.
     */
    private MineVM value;
    public OnClickListenerImpl setValue(MineVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickSetting(arg0);
    }
  }
  /**
   * Same contract as OnClickListenerImpl, forwarding to onClickMessage.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private MineVM value;
    public OnClickListenerImpl1 setValue(MineVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickMessage(arg0);
    }
  }
  /**
   * Same contract as OnClickListenerImpl, forwarding to onClickEChat.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private MineVM value;
    public OnClickListenerImpl2 setValue(MineVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickEChat(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.mUnreadCount
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.mUnreadCount.get().length() > 0 ? View.VISIBLE : View.GONE
      flag 4 (0x10L): viewModel.mUnreadCount.get().length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
