/*
 * Keeps the editor screen's views in step with a ForumEditVM. Three observable strings fill the
 * tags, product and content text views, and three click handlers on the view model go to two
 * frames and a text view. Text typed into the content field is written back to the view model.
 * Each change only sets bits in mDirtyFlags and asks for a rebind; executeBindings later takes and
 * clears those bits and updates just the views whose masks match. Bit 0 is productNum, bit 1
 * tagsStr, bit 2 inputContent, bit 3 the view model itself and bit 4 a full invalidation.
 */
package com.veltavia.forum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class ActivityForumEditBindingImpl extends ActivityForumEditBinding  {

    /**
     * No included layouts, so mapBindings is given null here and looks for no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by id rather than by binding tag and go to fixed slots in the
        // bindings array: the RecyclerView to slot 7 and inputNum to slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectPicRecycleView, 7);
        sViewsWithIds.put(R.id.inputNum, 8);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Views with no id that bindings still touch: mboundView2 gets the tags click handler,
     * mboundView4 the product handler and mboundView6 the submit handler.
     */
    private final FrameLayout mboundView2;
    private final FrameLayout mboundView4;
    private final FontTextView mboundView6;
    // listeners
    private OnClickListenerImpl mViewModelOnClickSubmitPostAndroidViewViewOnClickListener;
    /**
     * Listener objects are cached in these fields, so each rebind reuses the same instance and
     * only swaps the view model held inside it.
     */
    private OnClickListenerImpl1 mViewModelOnClickSelectProductAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickSelectTagsAndroidViewViewOnClickListener;

    /**
     * Maps 9 views (slots 0 to 8) from root into an array and hands it to the private constructor.
     */
    public ActivityForumEditBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 given to the superclass is how many observables this binding can watch, matching
     * registration slots 0 to 2 used in executeBindings; slots 1, 8, 5, 7 and 3 become the
     * superclass's view fields in its constructor's order.
     */
    private ActivityForumEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.widget.EditText) bindings[1]
                , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
                , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
                );
        // Binding tags are cleared once the views are mapped, leaving the views' tags free.
        this.inputContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.veltavia.core.widgets.textview.FontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.productItem.setTag(null);
        this.tagsItem.setTag(null);
        // Stores this binding as the root view's tag so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first full bind; without it the views stay empty until some variable or
        // field changes.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 4 alone rather than adding to them. Every mask tested in
     * executeBindings contains bit 4, so the next pass refreshes all views and also attaches the
     * text watcher, which only bit 4 triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is between a change and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the viewModel variable and returns false for any other id, so the caller can
     * tell the variable is not part of this layout. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.edits.vm.ForumEditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before bit 3 is set, so the next executeBindings reads the new view
     * model. Bit 3 re-reads all three fields and rebuilds the click listeners but does not re-add
     * the text watcher. A null view model clears the texts and listeners on the next pass.
     */
    public void setViewModel(@Nullable com.veltavia.forum.edits.vm.ForumEditVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 productNum, 1 tagsStr, 2
     * inputContent. Returning true asks the base class to schedule a rebind; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTagsStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInputContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value notification (BR._all, which ObservableField sends on set) marks bit 0;
     * any other property id returns false and causes no rebind.
     */
    private boolean onChangeViewModelProductNum(androidx.databinding.ObservableField<java.lang.String> ViewModelProductNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for tagsStr, marking bit 1.
     */
    private boolean onChangeViewModelTagsStr(androidx.databinding.ObservableField<java.lang.String> ViewModelTagsStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for inputContent, marking bit 2.
     */
    private boolean onChangeViewModelInputContent(androidx.databinding.ObservableField<java.lang.String> ViewModelInputContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: productNum.set("3") leaves dirtyFlags at 0x1. 0x1 & 0x19 is non-zero while 0x1a,
     * 0x18 and 0x1c give zero, so only productItem's text is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change arriving while views are
        // updated sets a fresh bit and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProductNumGet = null;
        com.veltavia.forum.edits.vm.ForumEditVM viewModel = mViewModel;
        java.lang.String viewModelTagsStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProductNum = null;
        OnClickListenerImpl ViewModelOnClickSubmitPostAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagsStr = null;
        OnClickListenerImpl1 ViewModelOnClickSelectProductAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputContent = null;
        OnClickListenerImpl2 ViewModelOnClickSelectTagsAndroidViewViewOnClickListener = null;
        java.lang.String viewModelInputContentGet = null;
        OnClickListenerImpl viewModelOnClickSubmitPostAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickSelectProductAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnClickSelectTagsAndroidViewViewOnClickListener = null;

        // 0x1f covers bits 0 to 4; when none is set there is nothing to read from the view model.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.productNum
                        viewModelProductNum = viewModel.productNum;
                    }
                    // Runs even when the field is null, so a new or removed view model moves slot
                    // 0 off the old observable and its changes stop reaching this binding.
                    updateRegistration(0, viewModelProductNum);


                    if (viewModelProductNum != null) {
                        // read viewModel.productNum.get()
                        viewModelProductNumGet = viewModelProductNum.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tagsStr
                        viewModelTagsStr = viewModel.tagsStr;
                    }
                    updateRegistration(1, viewModelTagsStr);


                    if (viewModelTagsStr != null) {
                        // read viewModel.tagsStr.get()
                        viewModelTagsStrGet = viewModelTagsStr.get();
                    }
            }
            // Listeners depend only on the view model (bit 3) or a full invalidation (bit 4). With
            // a null view model these locals stay null, and the views get a null listener.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::onClickSubmitPost
                        viewModelOnClickSubmitPostAndroidViewViewOnClickListener = mViewModelOnClickSubmitPostAndroidViewViewOnClickListener;

                        // read ViewModel::onClickSubmitPost.setValue(viewModel);
                        if (viewModelOnClickSubmitPostAndroidViewViewOnClickListener == null) {
                            viewModelOnClickSubmitPostAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            mViewModelOnClickSubmitPostAndroidViewViewOnClickListener = viewModelOnClickSubmitPostAndroidViewViewOnClickListener;
                        }
                        // setValue returns the same cached instance, now pointing at viewModel.
                        ViewModelOnClickSubmitPostAndroidViewViewOnClickListener = viewModelOnClickSubmitPostAndroidViewViewOnClickListener.setValue(viewModel);



                        // read ViewModel::onClickSelectProduct
                        viewModelOnClickSelectProductAndroidViewViewOnClickListener = mViewModelOnClickSelectProductAndroidViewViewOnClickListener;

                        // read ViewModel::onClickSelectProduct.setValue(viewModel);
                        if (viewModelOnClickSelectProductAndroidViewViewOnClickListener == null) {
                            viewModelOnClickSelectProductAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                            mViewModelOnClickSelectProductAndroidViewViewOnClickListener = viewModelOnClickSelectProductAndroidViewViewOnClickListener;
                        }
                        ViewModelOnClickSelectProductAndroidViewViewOnClickListener = viewModelOnClickSelectProductAndroidViewViewOnClickListener.setValue(viewModel);



                        // read ViewModel::onClickSelectTags
                        viewModelOnClickSelectTagsAndroidViewViewOnClickListener = mViewModelOnClickSelectTagsAndroidViewViewOnClickListener;

                        // read ViewModel::onClickSelectTags.setValue(viewModel);
                        if (viewModelOnClickSelectTagsAndroidViewViewOnClickListener == null) {
                            viewModelOnClickSelectTagsAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                            mViewModelOnClickSelectTagsAndroidViewViewOnClickListener = viewModelOnClickSelectTagsAndroidViewViewOnClickListener;
                        }
                        ViewModelOnClickSelectTagsAndroidViewViewOnClickListener = viewModelOnClickSelectTagsAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            // 0x1c is bits 2, 3 and 4: content changed, view model replaced or full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inputContent
                        viewModelInputContent = viewModel.inputContent;
                    }
                    updateRegistration(2, viewModelInputContent);


                    if (viewModelInputContent != null) {
                        // read viewModel.inputContent.get()
                        viewModelInputContentGet = viewModelInputContent.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputContent, viewModelInputContentGet);
        }
        // Bit 4 is set only by invalidateAll, so the watcher that writes typed text back is
        // attached on the first bind and after each full invalidation, not on every content
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView2.setOnClickListener(ViewModelOnClickSelectTagsAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(ViewModelOnClickSelectProductAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(ViewModelOnClickSubmitPostAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productItem, viewModelProductNumGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagsItem, viewModelTagsStrGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model whose handler runs on click; each rebind with a view model replaces it.
         */
        private com.veltavia.forum.edits.vm.ForumEditVM value;
        public OnClickListenerImpl setValue(com.veltavia.forum.edits.vm.ForumEditVM value) {
            this.value = value;
            // Returning null for a null view model makes the caller set a null listener, so a
            // listener is attached only while it holds a view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSubmitPost(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.forum.edits.vm.ForumEditVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.forum.edits.vm.ForumEditVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelectProduct(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.forum.edits.vm.ForumEditVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.forum.edits.vm.ForumEditVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelectTags(arg0); 
        }
    }
    /**
     * Reverse side of the two-way binding on inputContent. The text watcher calls it after the
     * text changes, and it copies the EditText's current text into viewModel.inputContent. If the
     * view model or its field is null, the text is not stored. Setting the field marks bit 2, so
     * the next pass writes that same text back to the EditText.
     */
    private androidx.databinding.InverseBindingListener inputContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputContent.get()
            //         is viewModel.inputContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputContent);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.inputContent != null
            boolean viewModelInputContentJavaLangObjectNull = false;
            // viewModel
            com.veltavia.forum.edits.vm.ForumEditVM viewModel = mViewModel;
            // viewModel.inputContent
            androidx.databinding.ObservableField<java.lang.String> viewModelInputContent = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputContent = viewModel.inputContent;

                viewModelInputContentJavaLangObjectNull = (viewModelInputContent) != (null);
                if (viewModelInputContentJavaLangObjectNull) {




                    viewModelInputContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.productNum
        flag 1 (0x2L): viewModel.tagsStr
        flag 2 (0x4L): viewModel.inputContent
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
