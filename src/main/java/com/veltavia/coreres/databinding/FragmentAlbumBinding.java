/*
 * Gives typed access to the fragment_album views and holds the AlbumVM for that layout. A subclass
 * passes the indicator and pager it finds to the constructor, where they become final fields. It
 * also implements setViewModel to fill mViewModel, which getViewModel returns. The inflate
 * overloads create a new tree through inflateInternal and the bind overloads wrap an existing
 * view. Both use R.layout.fragment_album and add DataBindingUtil's default component when none is
 * given.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.picture.fragments.vm.AlbumVM;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_album. The tabs (indicator) above the pages of media kinds (viewPager2).
 */
public abstract class FragmentAlbumBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ViewPager2 viewPager2;

    @Bindable
    protected AlbumVM mViewModel;

    /**
     * The local field count goes straight to ViewDataBinding as the number of observed fields.
     */
    protected FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator indicator, ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager2 = viewPager2;
    }

    public abstract void setViewModel(@Nullable AlbumVM viewModel);

    @Nullable
    public AlbumVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new root to the given parent, while false only borrows the
        // parent's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, R.layout.fragment_album, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the view comes back detached with no parent layout params.
        return ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, R.layout.fragment_album, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlbumBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentAlbumBinding) bind(bindingComponent, view, R.layout.fragment_album);
    }
}
