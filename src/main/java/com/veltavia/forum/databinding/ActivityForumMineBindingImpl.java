/*
 * Wires the forum "mine" screen's views to a ForumMineVM. The constructor collects the layout's
 * views into a slot array, keeps the ones it binds, and schedules a first pass. setViewModel marks
 * the model dirty and asks for a rebind. executeBindings later takes the dirty flags under the
 * lock and, when the model changed or everything was invalidated, points seven click listeners at
 * the model's handlers. mDirtyFlags is the only state shared between callers and the binding pass,
 * and every access to it is synchronized on the instance.
 */
package com.veltavia.forum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class ActivityForumMineBindingImpl extends ActivityForumMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids get fixed slots 8 to 24 in the array that mapBindings fills. Slots
        // 0 to 7 hold the eight views whose tags the constructor clears, which is why the bound
        // fields and click listeners below use only indexes up to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingLayout, 8);
        sViewsWithIds.put(R.id.coordinator, 9);
        sViewsWithIds.put(R.id.appBarLayout, 10);
        sViewsWithIds.put(R.id.infoParent, 11);
        sViewsWithIds.put(R.id.userName, 12);
        sViewsWithIds.put(R.id.introduction, 13);
        sViewsWithIds.put(R.id.followNum, 14);
        sViewsWithIds.put(R.id.fansNum, 15);
        sViewsWithIds.put(R.id.likesNum, 16);
        sViewsWithIds.put(R.id.followRecycleViewParent, 17);
        sViewsWithIds.put(R.id.followRecycleView, 18);
        sViewsWithIds.put(R.id.magicIndicatorParent, 19);
        sViewsWithIds.put(R.id.magicIndicator, 20);
        sViewsWithIds.put(R.id.viewPager2, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.toolbar_back_image, 23);
        sViewsWithIds.put(R.id.userIcon, 24);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    private final android.widget.LinearLayout mboundView3;

    @NonNull
    private final android.widget.LinearLayout mboundView4;

    @NonNull
    private final android.widget.ImageView mboundView6;

    public ActivityForumMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: one past the highest index, 24, used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityForumMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this layout observes no fields of the model, which is
        // why onFieldChange below always answers false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.veltavia.coreres.widgets.nested.PersistentCoordinatorLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[15]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[13]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[16]
            , (com.veltavia.loading.LoadingLayout) bindings[8]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[21]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        // Tags are cleared on the eight views in slots 0 to 7, the views mapBindings found by tag,
        // so the layout's binding tags do not stay on them.
        this.mboundView0.setTag(null);
        this.thumbBg.setTag(null);
        this.userIconBig.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.followBtn.setTag(null);
        this.mboundView6.setTag(null);
        this.detailMore.setTag(null);
        // setRootTag ties the root to this binding. invalidateAll then replaces the all-ones start
        // value with 0x2 and requests the first pass, so the listeners get set even if no model is
        // ever supplied; they stay null in that case.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, because 0x2 alone already passes the 0x3 test in
        // executeBindings, so a pending model bit adds nothing.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any flag is set, that is, from a change or invalidation until the next
     * executeBindings clears the flags.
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
     * Only the viewModel id is accepted; any other id returns false, so the caller knows this
     * layout has no such variable. A value of the wrong type under that id fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.mine.vm.ForumMineVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is stored before bit 0x1 is set, so the pass that the rebind request triggers
     * reads the new model. notifyPropertyChanged tells observers of this binding's viewModel
     * property about the change.
     */
    @Override
    public void setViewModel(@Nullable com.veltavia.forum.mine.vm.ForumMineVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking the flags and clearing them under the lock lets changes made during this pass set
     * flags again and schedule another pass instead of being lost. For example, after setViewModel
     * the flags are 0x1, and 0x1 & 0x3 is nonzero, so all seven listeners are reassigned; with a
     * null model each listener is set to null, which removes the old handlers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.forum.mine.vm.ForumMineVM viewModel = mViewModel;
        View.OnClickListener thumbBgClick = null;
        View.OnClickListener userIconBigClick = null;
        View.OnClickListener mboundView3Click = null;
        View.OnClickListener mboundView4Click = null;
        View.OnClickListener followBtnClick = null;
        View.OnClickListener mboundView6Click = null;
        View.OnClickListener detailMoreClick = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                thumbBgClick = viewModel::onClickChangeCover;
            }
            if (viewModel != null) {
                userIconBigClick = viewModel::onClickUserInfo;
            }
            if (viewModel != null) {
                mboundView3Click = viewModel::onClickFollowing;
            }
            if (viewModel != null) {
                mboundView4Click = viewModel::onClickFans;
            }
            if (viewModel != null) {
                followBtnClick = viewModel::onClickFollow;
            }
            if (viewModel != null) {
                mboundView6Click = viewModel::onClickCloseRecommendFollow;
            }
            if (viewModel != null) {
                detailMoreClick = viewModel::onClickMore;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.thumbBg.setOnClickListener(thumbBgClick);
            this.userIconBig.setOnClickListener(userIconBigClick);
            this.mboundView3.setOnClickListener(mboundView3Click);
            this.mboundView4.setOnClickListener(mboundView4Click);
            this.followBtn.setOnClickListener(followBtnClick);
            this.mboundView6.setOnClickListener(mboundView6Click);
            this.detailMore.setOnClickListener(detailMoreClick);
        }
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
