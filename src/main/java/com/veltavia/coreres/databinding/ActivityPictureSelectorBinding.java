/*
 * Abstract binding for activity_picture_selector that exposes eleven views with ids as final
 * fields and holds a nullable PictureSelectorVM. The concrete subclass resolves the views from the
 * inflated tree and hands them to the protected constructor in parameter order, which assigns each
 * field once. Static inflate and bind helpers without a component supply DataBindingUtil's default
 * component and pass the layout id to ViewDataBinding, which builds the concrete class. The
 * subclass implements setViewModel.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.picture.vm.PictureSelectorVM;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_picture_selector. close finishes the screen and the confirm button calls viewModel.onClickConfirm.
 */
public abstract class ActivityPictureSelectorBinding extends ViewDataBinding {
    /**
     * Like every view field here, set once by the constructor and never reassigned, so callers can
     * hold the reference for the binding's lifetime.
     */
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final LinearLayout bottomSelectMediaParent;
    @NonNull
    public final TextView chooseNumber;
    @NonNull
    public final ImageView close;
    /**
     * Typed as the MagicIndicator widget, so that library must be on the classpath wherever this
     * binding is compiled.
     */
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final LinearLayout leftBtns;
    @NonNull
    public final FrameLayout mediaLoaderParent;
    @NonNull
    public final RecyclerView mediaLoaderRecyclerView;
    @NonNull
    public final TextView mediaLoaderText;
    @NonNull
    public final RecyclerView selectMediaList;
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Left null until setViewModel on the subclass stores one, and getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected PictureSelectorVM mViewModel;

    /**
     * Parameters follow field order, alphabetical by id, and two same-typed views passed in
     * swapped order would still compile but land in the wrong fields.
     */
    protected ActivityPictureSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrow, LinearLayout bottomSelectMediaParent, TextView chooseNumber, ImageView close, MagicIndicator indicator, LinearLayout leftBtns, FrameLayout mediaLoaderParent, RecyclerView mediaLoaderRecyclerView, TextView mediaLoaderText, RecyclerView selectMediaList, ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.bottomSelectMediaParent = bottomSelectMediaParent;
        this.chooseNumber = chooseNumber;
        this.close = close;
        this.indicator = indicator;
        this.leftBtns = leftBtns;
        this.mediaLoaderParent = mediaLoaderParent;
        this.mediaLoaderRecyclerView = mediaLoaderRecyclerView;
        this.mediaLoaderText = mediaLoaderText;
        this.selectMediaList = selectMediaList;
        this.viewPager2 = viewPager2;
    }

    public abstract void setViewModel(@Nullable PictureSelectorVM viewModel);

    @Nullable
    public PictureSelectorVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPictureSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPictureSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root or merely takes its
        // layout parameters.
        return ViewDataBinding.<ActivityPictureSelectorBinding>inflateInternal(inflater, R.layout.activity_picture_selector, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPictureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPictureSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the result is detached.
        return ViewDataBinding.<ActivityPictureSelectorBinding>inflateInternal(inflater, R.layout.activity_picture_selector, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityPictureSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPictureSelectorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds views already inflated from activity_picture_selector, and no new views are
        // created.
        return (ActivityPictureSelectorBinding) bind(bindingComponent, view, R.layout.activity_picture_selector);
    }
}
