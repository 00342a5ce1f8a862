/*
 * Declares the view fields and view-model slot for the activity_forum_mine layout, plus static
 * factories that create a binding or attach one to an existing view. Every inflate path ends in
 * ViewDataBinding.inflateInternal and every bind path in ViewDataBinding.bind, both with
 * R.layout.activity_forum_mine. A concrete subclass receives the located views through the
 * protected constructor and implements setViewModel. Callers reach views through the public final
 * fields and the current ForumMineVM through getViewModel.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.widgets.nested.PersistentCoordinatorLayout;
import com.veltavia.forum.R;
import com.veltavia.forum.mine.vm.ForumMineVM;
import com.veltavia.loading.LoadingLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 论坛个人主页
 */
public abstract class ActivityForumMineBinding extends ViewDataBinding {
    /**
     * Each public final field holds one view from the layout and is assigned once in the
     * constructor.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final PersistentCoordinatorLayout coordinator;

    @NonNull
    public final ImageView detailMore;

    @NonNull
    public final FontTextView fansNum;

    @NonNull
    public final FontTextView followBtn;

    @NonNull
    public final FontTextView followNum;

    @NonNull
    public final RecyclerView followRecycleView;

    @NonNull
    public final FrameLayout followRecycleViewParent;

    @NonNull
    public final LinearLayout infoParent;

    @NonNull
    public final ExpandableTextView introduction;

    @NonNull
    public final FontTextView likesNum;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final LinearLayout magicIndicatorParent;

    @NonNull
    public final ImageView thumbBg;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarBackImage;

    @NonNull
    public final ImageView userIcon;

    @NonNull
    public final ImageView userIconBig;

    @NonNull
    public final FontTextView userName;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Written by the subclass's setViewModel and read by getViewModel; null until a view model is
     * set.
     */
    @Bindable
    protected ForumMineVM mViewModel;

    /**
     * The subclass passes the located views in this fixed order. _localFieldCount, the number of
     * observables it may watch, is forwarded unchanged to ViewDataBinding.
     */
    protected ActivityForumMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, PersistentCoordinatorLayout coordinator,
        ImageView detailMore, FontTextView fansNum, FontTextView followBtn,
        FontTextView followNum, RecyclerView followRecycleView, FrameLayout followRecycleViewParent,
        LinearLayout infoParent, ExpandableTextView introduction, FontTextView likesNum,
        LoadingLayout loadingLayout, MagicIndicator magicIndicator,
        LinearLayout magicIndicatorParent, ImageView thumbBg, Toolbar toolbar,
        ImageView toolbarBackImage, ImageView userIcon, ImageView userIconBig,
        FontTextView userName, ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinator = coordinator;
        this.detailMore = detailMore;
        this.fansNum = fansNum;
        this.followBtn = followBtn;
        this.followNum = followNum;
        this.followRecycleView = followRecycleView;
        this.followRecycleViewParent = followRecycleViewParent;
        this.infoParent = infoParent;
        this.introduction = introduction;
        this.likesNum = likesNum;
        this.loadingLayout = loadingLayout;
        this.magicIndicator = magicIndicator;
        this.magicIndicatorParent = magicIndicatorParent;
        this.thumbBg = thumbBg;
        this.toolbar = toolbar;
        this.toolbarBackImage = toolbarBackImage;
        this.userIcon = userIcon;
        this.userIconBig = userIconBig;
        this.userName = userName;
        this.viewPager2 = viewPager2;
    }

    /**
     * Implemented by the concrete subclass; null is accepted per the annotation.
     */
    public abstract void setViewModel(@Nullable ForumMineVM viewModel);

    @Nullable
    public ForumMineVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses whatever default binding component DataBindingUtil holds.
     */
    @NonNull
    public static ActivityForumMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_forum_mine under root; with attachToRoot false, root only supplies layout
     * parameters and the caller adds the view itself.
     */
    @NonNull
    @Deprecated
    public static ActivityForumMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityForumMineBinding>inflateInternal(inflater, R.layout.activity_forum_mine, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attaching, so the caller must add the returned root view to a
     * hierarchy.
     */
    @NonNull
    public static ActivityForumMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityForumMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityForumMineBinding>inflateInternal(inflater, R.layout.activity_forum_mine, null, false, component);
    }
    /**
     * Binds a view already inflated from activity_forum_mine, using the default component.
     */
    @NonNull
    public static ActivityForumMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityForumMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding class the view is mapped to, and the result is then
        // cast to this type.
        return (ActivityForumMineBinding)bind(component, view, R.layout.activity_forum_mine);
    }
}
