/*
 * Binds the birthday gift screen's layout to a BirthdayGiftVM and wires a single click handler, on
 * the settingBirthday view. The constructor collects 13 views into an array with mapBindings,
 * hands them to the base class, and calls invalidateAll so that the first executeBindings pass
 * runs. setViewModel stores the model and sets bit 0x1 of mDirtyFlags. executeBindings takes and
 * clears the flags under the lock, and rebuilds the click listener if either known bit is set. The
 * listener is a single reused OnClickListenerImpl that holds the current model.
 */
package com.veltavia.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;

public class ActivityBirthdayGiftBindingImpl extends ActivityBirthdayGiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 12 of the bindings array are views found by id only. Slots 0 to 2 are the
        // root, settingBirthday and frameLayout, which are found through their layout tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.singleText, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.birthdayInfo, 5);
        sViewsWithIds.put(R.id.coverImageParent, 6);
        sViewsWithIds.put(R.id.headImage, 7);
        sViewsWithIds.put(R.id.niceName, 8);
        sViewsWithIds.put(R.id.birthday, 9);
        sViewsWithIds.put(R.id.stateLayout, 10);
        sViewsWithIds.put(R.id.magicIndicator, 11);
        sViewsWithIds.put(R.id.viewPager2, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Held only so that its lookup tag can be cleared in the constructor; no binding step reads it
     * afterwards.
     */
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    // variables
    private OnClickListenerImpl mViewModelOnClickSettingBirthdayAndroidViewViewOnClickListener;

    public ActivityBirthdayGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, which covers slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBirthdayGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[11]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (com.drake.statelayout.StateLayout) bindings[10]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate these views keeps them from being
        // taken for binding tags later.
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        this.settingBirthday.setTag(null);
        setRootTag(root);
        // This sets flag 0x2, so the first pass runs even before a view model exists; with no
        // model the listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR is enough here, because 0x2 triggers the
                // same work as 0x1 under the 0x3 mask.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller that
        // the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.mine.member.birthday.vm.BirthdayGiftVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.mine.member.birthday.vm.BirthdayGiftVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // This schedules executeBindings, which applies flag 0x1.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a flag set by another thread during
        // binding is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickSettingBirthdayAndroidViewViewOnClickListener = null;
        com.veltavia.mine.member.birthday.vm.BirthdayGiftVM viewModel = mViewModel;

        // After setViewModel the flags are 0x1, and 0x1 & 0x3 = 1. After invalidateAll they are
        // 0x2, and 0x2 & 0x3 = 2. Either value rebinds the listener.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onClickSettingBirthday(android.view.View)
                    viewModelOnClickSettingBirthdayAndroidViewViewOnClickListener = (((mViewModelOnClickSettingBirthdayAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSettingBirthdayAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSettingBirthdayAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.settingBirthday.setOnClickListener(viewModelOnClickSettingBirthdayAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.mine.member.birthday.vm.BirthdayGiftVM value;
        public OnClickListenerImpl setValue(com.veltavia.mine.member.birthday.vm.BirthdayGiftVM value) {
            this.value = value;
            // Returning null for a null model means the caller installs no listener at all, rather
            // than one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returned
            // null otherwise.
            value.onClickSettingBirthday(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
