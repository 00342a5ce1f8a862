/*
 * Binds the search-result screen to a ForumSearchResultVM: a text view shows the model's
 * mInputKeyword and calls onClickSearch when tapped. Two things can change the shown text: a new
 * model through setViewModel (flag 0x2), and a change inside the observed keyword field through
 * onFieldChange (flag 0x1). invalidateAll sets 0x4. executeBindings then takes the flags under the
 * lock and updates only what the set bits reach.
 */
package com.veltavia.forum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class ActivityForumSearchResultBindingImpl extends ActivityForumSearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fixed slots 2 to 4 go to the id-only views. Slots 0 and 1 hold the root and the keyword
        // text view, so mapBindings needs 5 slots.
        sViewsWithIds.put(R.id.loadingLayout, 2);
        sViewsWithIds.put(R.id.smartRefresh, 3);
        sViewsWithIds.put(R.id.recycleView, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView1;

    public ActivityForumSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityForumSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: index 0 is mInputKeyword, matched by case 0 in
        // onFieldChange and by updateRegistration(0, ...) below.
        super(bindingComponent, root, 1
            , (com.veltavia.loading.LoadingLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.veltavia.core.widgets.textview.FontTextView) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.forumsearch.vm.ForumSearchResultVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.forum.forumsearch.vm.ForumSearchResultVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returning true marks the binding dirty and leads the base class to request a rebind. Only a
     * whole-object change, the _all id, of the keyword field counts; other property ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * The masks split the work: 0x6 covers a new model or a full invalidation and reaches the
     * click listener, while 0x7 adds the keyword bit and reaches the text. For example, when the
     * keyword changes the flags are 0x1; 0x1 & 0x6 is 0, so the listener is left alone, and 0x1 &
     * 0x7 is 1, so the text is read again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.forum.forumsearch.vm.ForumSearchResultVM viewModel = mViewModel;
        View.OnClickListener mboundView1Click = null;
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                mboundView1Click = viewModel::onClickSearch;
            }
        }
        String mboundView1Text = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // updateRegistration moves the observation to the current model's field, or drops it
            // when there is none, so edits to a replaced model's keyword no longer reach this
            // binding. With no model or no field, the text is set to null.
            androidx.databinding.ObservableField<String> mboundView1Field = viewModel != null ? viewModel.mInputKeyword : null;
            updateRegistration(0, mboundView1Field);
            if (mboundView1Field != null) {
                mboundView1Text = mboundView1Field.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setOnClickListener(mboundView1Click);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
        }
    }

    /**
     * Starts as all ones, so the binding is pending before invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mInputKeyword
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
