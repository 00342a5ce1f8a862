/*
 * Exposes the views of the one-video preview layout, fragment_picture_preview_video, and holds its
 * view model. Every static inflate and bind method ends in ViewDataBinding, which builds the
 * concrete binding for that layout, so callers get this abstract type back. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The layout's player is reached through
 * videoPlayer. The view model goes in through setViewModel, which a subclass implements.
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
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.picture.player.ReviewVideoPlayer;
import com.veltavia.coreres.widgets.picture.preview.fragments.vm.PreviewVideoVM;

/**
 * Binding for fragment_picture_preview_video. One video player.
 */
public abstract class FragmentPicturePreviewVideoBinding extends ViewDataBinding {
    /**
     * Mapped from the view with id videoPlayer when the binding is built; final, so it is the same
     * player view for the life of the binding.
     */
    @NonNull
    public final ReviewVideoPlayer videoPlayer;

    @Bindable
    protected PreviewVideoVM mViewModel;

    protected FragmentPicturePreviewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ReviewVideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
    }

    public abstract void setViewModel(@Nullable PreviewVideoVM viewModel);

    @Nullable
    public PreviewVideoVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPicturePreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPicturePreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout is always R.layout.fragment_picture_preview_video, whatever component is
        // passed.
        return ViewDataBinding.<FragmentPicturePreviewVideoBinding>inflateInternal(inflater, R.layout.fragment_picture_preview_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPicturePreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPicturePreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPicturePreviewVideoBinding>inflateInternal(inflater, R.layout.fragment_picture_preview_video, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPicturePreviewVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPicturePreviewVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentPicturePreviewVideoBinding) bind(bindingComponent, view, R.layout.fragment_picture_preview_video);
    }
}
