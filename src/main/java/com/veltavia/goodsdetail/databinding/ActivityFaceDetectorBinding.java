/*
 * Declares the view references and factory methods for bindings of the face-detector layout. The
 * constructor stores the camera view and toolbar picked out of the inflated tree, and a subclass
 * supplies setViewModel and any binding logic. The inflate overloads create a new view tree, while
 * bind wraps a view that was already inflated from the same layout.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.arwatch.vm.FaceDetectorVM;

public abstract class ActivityFaceDetectorBinding extends ViewDataBinding {

    /**
     * Set only through a subclass's setViewModel, and null until one is given.
     */
    @Nullable
    @Bindable
    protected FaceDetectorVM mViewModel;


    /**
     * _localFieldCount is how many observables the binding can register. cameraView and toolbar
     * must be the views the layout assigns to those fields.
     */
    protected ActivityFaceDetectorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.veltavia.goodsdetail.arwatch.mlkit.CameraView cameraView
            , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable FaceDetectorVM viewModel);

    @Nullable
    public FaceDetectorVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public final com.veltavia.goodsdetail.arwatch.mlkit.CameraView cameraView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public static ActivityFaceDetectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. attachToRoot decides whether the new tree is added
        // to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFaceDetectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityFaceDetectorBinding>inflateInternal(inflater, com.veltavia.goodsdetail.R.layout.activity_face_detector, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityFaceDetectorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the tree is created detached and the caller must add it to a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFaceDetectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityFaceDetectorBinding>inflateInternal(inflater, com.veltavia.goodsdetail.R.layout.activity_face_detector, null, false, component);
    }
    @NonNull
    public static ActivityFaceDetectorBinding bind(@NonNull android.view.View view) {
        // view must be the root of an already inflated activity_face_detector layout, because the
        // result is cast to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFaceDetectorBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityFaceDetectorBinding)bind(component, view, com.veltavia.goodsdetail.R.layout.activity_face_detector);
    }
}
