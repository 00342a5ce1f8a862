/*
 * Concrete binding for fragment_category. It maps view ids to slots in a bindings array and stores
 * a CategoryVM. In executeBindings it sets one shared OnClickListenerImpl on the banner and the
 * card, which forwards clicks to onClickCategory. Dirty flags guarded by synchronized(this) record
 * what changed: bit 0x1 for a new view model and bit 0x2 for a full invalidate. executeBindings
 * copies and clears them. No observable fields are tracked, so only setViewModel and invalidateAll
 * cause a rebind.
 */
package com.veltavia.category.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.category.BR;
import com.veltavia.category.R;
import com.veltavia.category.category.vm.CategoryVM;

public class FragmentCategoryBindingImpl extends FragmentCategoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 hold views found by id; slots 0 to 2 go to the root, the card and the
        // banner, which is why mapBindings is sized 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.loadingLayout, 4);
        sViewsWithIds.put(R.id.container, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * The card carries the same click listener as the banner.
     */
    private final androidx.cardview.widget.CardView mboundView1;
    // variables
    private OnClickListenerImpl mViewModelOnClickCategoryAndroidViewViewOnClickListener;

    public FragmentCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.veltavia.loading.LoadingLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.banner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone still passes the 0x3 mask test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable exists here; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.category.category.vm.CategoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.category.category.vm.CategoryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0 so pending flags are kept until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.category.category.vm.CategoryVM viewModel = mViewModel;
        // read viewModel::onClickCategory
        OnClickListenerImpl viewModelOnClickCategoryAndroidViewViewOnClickListener = null;
        // True when either bit is set: 0x1 & 0x3 = 1 and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // A null view model leaves the listener null, so the views below lose their click
            // handler.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                    // The listener object is created once and reused; only its target changes on
                    // later passes.
                    if (mViewModelOnClickCategoryAndroidViewViewOnClickListener == null) {
                        viewModelOnClickCategoryAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mViewModelOnClickCategoryAndroidViewViewOnClickListener = viewModelOnClickCategoryAndroidViewViewOnClickListener;
                    }
                    // setValue returns this for a non-null view model and null otherwise.
                    viewModelOnClickCategoryAndroidViewViewOnClickListener = mViewModelOnClickCategoryAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.banner.setOnClickListener(viewModelOnClickCategoryAndroidViewViewOnClickListener);
            // Both views share the same listener, so both open search.
            this.mboundView1.setOnClickListener(viewModelOnClickCategoryAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x3L): viewModel != null ? viewModel::onClickCategory : null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the click; replaced on each binding pass.
         */
        private CategoryVM value;
        public OnClickListenerImpl setValue(CategoryVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the view model.
            this.value.onClickCategory(arg0);
        }
    }
}
