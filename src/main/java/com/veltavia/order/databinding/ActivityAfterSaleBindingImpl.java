/*
 * Implements the after-sale layout binding. It maps the layout's views into slots and keeps the
 * replenish text field in two-way sync with the view model's mAfterSaleReplenish. It also routes
 * clicks on the reason row and the submit text to the view model. Each change sets bits in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings then takes and clears
 * those bits and updates only the views they concern, while text typed by the user flows back
 * through the inverse binding listener.
 */
package com.veltavia.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.aftersale.vm.AfterSaleVM;

public class ActivityAfterSaleBindingImpl extends ActivityAfterSaleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 18 are views with ids that only need a reference; slots 0 to 3 are the root,
        // the reason row, the replenish field and the submit text, which are found through the
        // layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pic, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.priceParent, 6);
        sViewsWithIds.put(R.id.salePrice, 7);
        sViewsWithIds.put(R.id.quantity, 8);
        sViewsWithIds.put(R.id.onlyRefundParent, 9);
        sViewsWithIds.put(R.id.onlyRefundPic, 10);
        sViewsWithIds.put(R.id.refundAndGoodsParent, 11);
        sViewsWithIds.put(R.id.refundAndGoodsPic, 12);
        sViewsWithIds.put(R.id.exchangeGoodsParent, 13);
        sViewsWithIds.put(R.id.exchangeGoodsPic, 14);
        sViewsWithIds.put(R.id.afterSaleReason, 15);
        sViewsWithIds.put(R.id.refundAmount, 16);
        sViewsWithIds.put(R.id.replenishLength, 17);
        sViewsWithIds.put(R.id.replenishRecycleList, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl mViewModelOnClickSubmitAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickReasonAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener afterSaleReplenishandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits afterSaleReplenish. It copies the text into the view model's
        // field, and drops the edit if the view model or its field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mAfterSaleReplenish.get()
            //         is viewModel.mAfterSaleReplenish.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(afterSaleReplenish);
            // localize variables for thread safety
            // viewModel
            AfterSaleVM viewModel = mViewModel;
            // viewModel.mAfterSaleReplenish
            androidx.databinding.ObservableField<java.lang.String> viewModelMAfterSaleReplenish = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mAfterSaleReplenish != null
            boolean viewModelMAfterSaleReplenishJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMAfterSaleReplenish = viewModel.mAfterSaleReplenish;

                viewModelMAfterSaleReplenishJavaLangObjectNull = (viewModelMAfterSaleReplenish) != (null);
                if (viewModelMAfterSaleReplenishJavaLangObjectNull) {




                    // Setting the field notifies this binding, which sets bit 0x1 and rebinds with
                    // the same text; the library's setText skips text that has not changed, so
                    // typing is not disturbed.
                    viewModelMAfterSaleReplenish.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ActivityAfterSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indexes 0 to 18 in the id table and tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAfterSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable field tracked, slot 0 for mAfterSaleReplenish; the
        // bindings indexes must line up with the id table above.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags the layout used so they do not stay on the views.
        this.afterSaleReplenish.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding so a later bind on the same view finds it.
        setRootTag(root);
        // Forces a complete first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough because it passes every test in executeBindings: 0x4 &
                // 0x7, 0x4 & 0x4 and 0x4 & 0x6 are all nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((AfterSaleVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AfterSaleVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next bind re-read the replenish field, observe the new one and
            // repoint both click listeners.
            mDirtyFlags |= 0x2L;
        }
        // Tells this binding's observers that viewModel changed, then schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableField registered through updateRegistration(0,
                // ...) in executeBindings; other ids report no change.
                return onChangeViewModelMAfterSaleReplenish((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMAfterSaleReplenish(androidx.databinding.ObservableField<java.lang.String> ViewModelMAfterSaleReplenish, int fieldId) {
        // ObservableField.set reports a whole-object change as BR._all, which sets bit 0x1; any
        // other field id is ignored.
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
            // The bits are copied and cleared under the lock, so a change made while binding sets
            // new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMAfterSaleReplenishGet = null;
        com.veltavia.order.aftersale.vm.AfterSaleVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMAfterSaleReplenish = null;
        com.veltavia.order.databinding.ActivityAfterSaleBindingImpl.OnClickListenerImpl viewModelOnClickSubmitAndroidViewViewOnClickListener = null;
        com.veltavia.order.databinding.ActivityAfterSaleBindingImpl.OnClickListenerImpl1 viewModelOnClickReasonAndroidViewViewOnClickListener = null;

        // Any of the three bits re-reads the text; with a null view model the field stays null and
        // the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {







                if (viewModel != null) {
                    // read viewModel.mAfterSaleReplenish
                    viewModelMAfterSaleReplenish = viewModel.mAfterSaleReplenish;
                }
                // Moves the observer for slot 0 to the current field and drops the old one, so
                // after a view model swap only the new field drives the text.
                updateRegistration(0, viewModelMAfterSaleReplenish);


                if (viewModelMAfterSaleReplenish != null) {
                    // read viewModel.mAfterSaleReplenish.get()
                    viewModelMAfterSaleReplenishGet = viewModelMAfterSaleReplenish.get();
                }


        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.afterSaleReplenish, viewModelMAfterSaleReplenishGet);
        }
        // The watcher carrying the inverse listener is attached only on a full bind, since that
        // listener object never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.afterSaleReplenish, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, afterSaleReplenishandroidTextAttrChanged);
        }
        // Clicks are rebound for bits 0x2 or 0x4; a text change alone (0x1 & 0x6 is 0) leaves them
        // as they are.
        if ((dirtyFlags & 0x6L) != 0) {

                // Each listener object is created once and then pointed at the current model; with
                // a null model both locals stay null and the click handlers are removed.
                if (viewModel != null) {
                    // read viewModel::onClickSubmit
                    viewModelOnClickSubmitAndroidViewViewOnClickListener = (((mViewModelOnClickSubmitAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSubmitAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickReason
                    viewModelOnClickReasonAndroidViewViewOnClickListener = (((mViewModelOnClickReasonAndroidViewViewOnClickListener == null) ? (mViewModelOnClickReasonAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickReasonAndroidViewViewOnClickListener).setValue(viewModel));
                }

            this.mboundView1.setOnClickListener(viewModelOnClickReasonAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnClickSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this click goes to; one instance is cached per binding and reused across
         * binds.
         */
        private com.veltavia.order.aftersale.vm.AfterSaleVM value;
        public OnClickListenerImpl setValue(com.veltavia.order.aftersale.vm.AfterSaleVM value) {
            this.value = value;
            // Returns null for a null model so the result can be passed straight to
            // setOnClickListener to clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the clicked view to onClickSubmit on the model that was set last.
            value.onClickSubmit(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.order.aftersale.vm.AfterSaleVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.order.aftersale.vm.AfterSaleVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the clicked view to onClickReason on the model that was set last.
            value.onClickReason(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mAfterSaleReplenish
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
