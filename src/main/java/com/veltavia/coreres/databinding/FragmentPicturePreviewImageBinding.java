/*
 * Exposes the views of the one-picture preview layout, fragment_picture_preview_image, and holds
 * its view model. Every static inflate and bind method ends in ViewDataBinding, which builds the
 * concrete binding for that layout, so callers get this abstract type back. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The layout's PhotoView is reached
 * through imagePhoto. The view model goes in through setViewModel, which a subclass implements.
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
import com.luck.picture.lib.photoview.PhotoView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.picture.preview.fragments.vm.PreviewImageVM;

/**
 * Binding for fragment_picture_preview_image. One zoomable picture.
 */
public abstract class FragmentPicturePreviewImageBinding extends ViewDataBinding {
    /**
     * Mapped from the view with id imagePhoto when the binding is built; final, so it is the same
     * view for the life of the binding.
     */
    @NonNull
    public final PhotoView imagePhoto;

    @Bindable
    protected PreviewImageVM mViewModel;

    protected FragmentPicturePreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView imagePhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imagePhoto = imagePhoto;
    }

    public abstract void setViewModel(@Nullable PreviewImageVM viewModel);

    @Nullable
    public PreviewImageVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPicturePreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPicturePreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout is always R.layout.fragment_picture_preview_image, whatever component is
        // passed.
        return ViewDataBinding.<FragmentPicturePreviewImageBinding>inflateInternal(inflater, R.layout.fragment_picture_preview_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPicturePreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPicturePreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPicturePreviewImageBinding>inflateInternal(inflater, R.layout.fragment_picture_preview_image, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPicturePreviewImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPicturePreviewImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentPicturePreviewImageBinding) bind(bindingComponent, view, R.layout.fragment_picture_preview_image);
    }
}
