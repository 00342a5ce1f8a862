/*
 * Binds the ReHomeVM view model into the re-home fragment layout, wiring its click handlers onto
 * two icon views. The constructor fills an 11-slot bindings array, passes the views found by id to
 * the base binding and keeps the root frame and two icons as private fields. Dirty bits record
 * what must be rebound: setViewModel sets 0x1 and invalidateAll sets 0x2. executeBindings reads
 * and clears them under the lock before acting. On each pass the first icon gets a listener that
 * calls onClickRN and the second one that calls onClickMessage, both pointing at the current view
 * model.
 */
package com.veltavia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.coreres.widgets.icon.YIconView;
import com.veltavia.home.BR;
import com.veltavia.home.R;
import com.veltavia.home.rehome.ReHomeVM;
import com.veltavia.loading.LoadingLayout;
import com.youth.banner.Banner;

public class FragmentReHomeBindingImpl extends FragmentReHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to slots of the bindings array; slots 0 to 2 hold the root frame and the
        // two icons, slots 3 to 10 hold these id views, 11 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.loadingLayout, 5);
        sViewsWithIds.put(R.id.smartRefresh, 6);
        sViewsWithIds.put(R.id.rvMultiStyleList, 7);
        sViewsWithIds.put(R.id.bottom_login_action_layout, 8);
        sViewsWithIds.put(R.id.bottom_hint, 9);
        sViewsWithIds.put(R.id.bottom_action, 10);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final YIconView mboundView1;
    @NonNull
    private final YIconView mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnClickMessageAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickRNAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set so nothing counts as clean before the first pass; the
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentReHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array size, matching slots 0 through 10 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentReHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (Banner) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[8]
                , (LoadingLayout) bindings[5]
                , (RecyclerView) bindings[7]
                , (SmartRefreshLayout) bindings[6]
                , (FrameLayout) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the binding tag the layout put on the view, so the tag is free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (YIconView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (YIconView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no view model yet, the icons' click listeners are set to
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is caught by the 0x3 mask in executeBindings, so listeners are rebound even when
            // the view model did not change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, telling the caller
        // nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.home.rehome.ReHomeVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.home.rehome.ReHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORed rather than assigned, so a pending invalidateAll bit survives until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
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
        synchronized (this) {
            // Reading and clearing together under the lock means a change during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.home.rehome.ReHomeVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickMessage = null;
        OnClickListenerImpl1 viewModelOnClickRN = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model both listeners stay null, so the icons below lose their click
            // listeners.
            if (viewModel != null) {
                // read viewModel.onClickMessage
                mViewModelOnClickMessageAndroidViewViewOnClickListener = mViewModelOnClickMessageAndroidViewViewOnClickListener == null ? new OnClickListenerImpl() : mViewModelOnClickMessageAndroidViewViewOnClickListener;
                // The wrapper is made once and reused; setValue repoints it at the current model.
                viewModelOnClickMessage = mViewModelOnClickMessageAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel.onClickRN
                mViewModelOnClickRNAndroidViewViewOnClickListener = mViewModelOnClickRNAndroidViewViewOnClickListener == null ? new OnClickListenerImpl1() : mViewModelOnClickRNAndroidViewViewOnClickListener;
                viewModelOnClickRN = mViewModelOnClickRNAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnClickRN);
            this.mboundView2.setOnClickListener(viewModelOnClickMessage);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ReHomeVM value;

        public OnClickListenerImpl setValue(ReHomeVM value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener instead of
            // installing one whose onClick would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickMessage(view);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ReHomeVM value;

        public OnClickListenerImpl1 setValue(ReHomeVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickRN(view);
        }
    }
}
