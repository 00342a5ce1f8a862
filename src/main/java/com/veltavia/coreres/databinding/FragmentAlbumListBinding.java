/*
 * Gives typed access to the fragment_album_list views, the RecyclerView and the StateLayout, and
 * holds an AlbumListVM. A subclass hands both views to the constructor, which stores them as final
 * fields. It also implements setViewModel to write mViewModel for getViewModel to read. The
 * inflate overloads build a new tree through inflateInternal and the bind overloads wrap an
 * existing view, all with R.layout.fragment_album_list. The ones without a component pass
 * DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.picture.fragments.vm.AlbumListVM;

/**
 * Binding for fragment_album_list. The media grid inside its state layout.
 */
public abstract class FragmentAlbumListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StateLayout stateLayout;

    @Bindable
    protected AlbumListVM mViewModel;

    /**
     * The parameter order is recyclerView then stateLayout, and a subclass must pass its views in
     * that order.
     */
    protected FragmentAlbumListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, StateLayout stateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }

    public abstract void setViewModel(@Nullable AlbumListVM viewModel);

    @Nullable
    public AlbumListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the new root is added to the parent, and when false the parent
        // only lends layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentAlbumListBinding>inflateInternal(inflater, R.layout.fragment_album_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With the parent null and attach false, the root is returned on its own.
        return ViewDataBinding.<FragmentAlbumListBinding>inflateInternal(inflater, R.layout.fragment_album_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAlbumListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlbumListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_album_list.
        return (FragmentAlbumListBinding) bind(bindingComponent, view, R.layout.fragment_album_list);
    }
}
