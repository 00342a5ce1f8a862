/*
 * Declares the binding for the activity_birthday_gift layout. It exposes eleven views, among them
 * a MagicIndicator, a ViewPager2, a StateLayout and several text, image and layout views, and
 * holds the BirthdayGiftVM. Static factories either inflate the layout or bind an existing view to
 * it. Binding the view model onto the views is left to a subclass through setViewModel.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.mine.R;
import com.veltavia.mine.member.birthday.vm.BirthdayGiftVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityBirthdayGiftBinding extends ViewDataBinding {

    @NonNull
    public final FontTextView birthday;

    @NonNull
    public final RelativeLayout birthdayInfo;

    @NonNull
    public final CardView coverImageParent;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final FontTextView niceName;

    @NonNull
    public final RelativeLayout settingBirthday;

    /**
     * Typed as a plain View, so callers can rely only on View methods for it.
     */
    @NonNull
    public final View singleText;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final TitleHeaderBar titleBar;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Starts null; getViewModel returns it as it stands.
     */
    @Bindable
    protected BirthdayGiftVM mViewModel;

    /**
     * Each view argument is stored as-is in its public field, and the local field count goes to
     * the base class.
     */
    protected ActivityBirthdayGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView birthday, RelativeLayout birthdayInfo, CardView coverImageParent, ImageView headImage, MagicIndicator magicIndicator, FontTextView niceName, RelativeLayout settingBirthday, View singleText, StateLayout stateLayout, TitleHeaderBar titleBar, ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthday = birthday;
        this.birthdayInfo = birthdayInfo;
        this.coverImageParent = coverImageParent;
        this.headImage = headImage;
        this.magicIndicator = magicIndicator;
        this.niceName = niceName;
        this.settingBirthday = settingBirthday;
        this.singleText = singleText;
        this.stateLayout = stateLayout;
        this.titleBar = titleBar;
        this.viewPager2 = viewPager2;
    }

    public abstract void setViewModel(@Nullable BirthdayGiftVM viewModel);

    @Nullable
    public BirthdayGiftVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityBirthdayGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBirthdayGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBirthdayGiftBinding>inflateInternal(inflater, R.layout.activity_birthday_gift, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBirthdayGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBirthdayGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBirthdayGiftBinding>inflateInternal(inflater, R.layout.activity_birthday_gift, null, false, component);
    }

    /**
     * Binds a view that must come from activity_birthday_gift, and the result is cast to this
     * type.
     */
    public static ActivityBirthdayGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBirthdayGiftBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBirthdayGiftBinding)bind(component, view, R.layout.activity_birthday_gift);
    }
}
