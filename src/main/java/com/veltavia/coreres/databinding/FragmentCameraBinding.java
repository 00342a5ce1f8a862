/*
 * Gives typed access to the fragment_camera views and holds a CameraVM. The four views arrive
 * through the constructor, in the order cameraView, captureContainer, changeFacing, duration, and
 * are kept as final fields. A subclass implements setViewModel to write mViewModel, which the
 * getter returns. The inflate overloads create a new tree via inflateInternal and the bind
 * overloads wrap an existing one, all keyed by R.layout.fragment_camera. DataBindingUtil's default
 * component fills in when none is passed.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.otaliastudios.cameraview.CameraView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.picture.fragments.vm.CameraVM;

/**
 * Binding for fragment_camera. The camera preview, the recording time, the switch-camera button and the capture button's container.
 */
public abstract class FragmentCameraBinding extends ViewDataBinding {
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final FrameLayout captureContainer;
    @NonNull
    public final ImageView changeFacing;
    @NonNull
    public final TextView duration;

    @Bindable
    protected CameraVM mViewModel;

    /**
     * A subclass must pass its views in this parameter order: preview, capture container, facing
     * switch, duration text.
     */
    protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, CameraView cameraView, FrameLayout captureContainer, ImageView changeFacing, TextView duration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
        this.captureContainer = captureContainer;
        this.changeFacing = changeFacing;
        this.duration = duration;
    }

    public abstract void setViewModel(@Nullable CameraVM viewModel);

    @Nullable
    public CameraVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new root to the parent, while false only takes the parent's
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the root comes back detached.
        return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from fragment_camera.
        return (FragmentCameraBinding) bind(bindingComponent, view, R.layout.fragment_camera);
    }
}
