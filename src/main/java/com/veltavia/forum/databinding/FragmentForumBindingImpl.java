/*
 * Binds the forum layout and routes clicks on back and search to ForumVM. setViewModel stores the
 * model, sets dirty bit 0x1 and asks for a rebind. executeBindings snapshots and clears the flags
 * under the lock. When either bit is set, it points two cached listener objects at the current
 * model and installs them. Back and search have no id entries, so they come from tagged slots 1
 * and 2, while the three id-mapped views take slots 3 to 5.
 */
package com.veltavia.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class FragmentForumBindingImpl extends FragmentForumBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 3 because slots 1 and 2 hold the back and search views, which are reached
        // through layout tags.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.magicIndicator, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickLeftBtnAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickSearchAndroidViewViewOnClickListener;

    public FragmentForumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, back, search and the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentForumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            );
        // The three tag-located views have their tags cleared once they are held in fields; the
        // id-mapped views are left as they are.
        this.back.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.search.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.forum.vm.ForumVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.forum.forum.vm.ForumVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit. The lock pairs with the one in executeBindings, so
            // a bit set during a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed, then schedules executeBindings.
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
            // Copying and then zeroing under the lock means a setViewModel arriving mid-rebind
            // sets fresh bits that survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.forum.forum.vm.ForumVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickLeftBtnAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickSearchAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both the viewModel bit and the catch-all bit, so either a new model
        // or invalidateAll reaches the listener code.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model both locals stay null, and the setOnClickListener calls below
            // remove listeners left from an earlier model.
            if(viewModel != null){
                // listener instances are cached and only rebound to the current view model
                if (mViewModelOnClickLeftBtnAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickLeftBtnAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // For a non-null model, setValue returns the listener itself, so the local and the
                // cached field refer to the same object.
                viewModelOnClickLeftBtnAndroidViewViewOnClickListener = mViewModelOnClickLeftBtnAndroidViewViewOnClickListener.setValue(viewModel);

                if (mViewModelOnClickSearchAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickSearchAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnClickSearchAndroidViewViewOnClickListener = mViewModelOnClickSearchAndroidViewViewOnClickListener.setValue(viewModel);
            }


            // Runs whether or not the model is null; for example, setViewModel(vm) then
            // setViewModel(null) first installs and then clears both listeners.
            this.back.setOnClickListener(viewModelOnClickLeftBtnAndroidViewViewOnClickListener);
            this.search.setOnClickListener(viewModelOnClickSearchAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose onClickLeftBtn receives back clicks; it is replaced on each rebind.
         */
        private com.veltavia.forum.forum.vm.ForumVM value;
        public OnClickListenerImpl setValue(com.veltavia.forum.forum.vm.ForumVM value) {
            this.value = value;
            // Returning null for a null model means the caller installs no listener, so onClick
            // never runs against a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view straight to the model.
            this.value.onClickLeftBtn(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards search clicks to onClickSearch.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.forum.forum.vm.ForumVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.forum.forum.vm.ForumVM value) {
            this.value = value;
            // A null model yields a null listener, which clears the search view's click handling.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickSearch(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
