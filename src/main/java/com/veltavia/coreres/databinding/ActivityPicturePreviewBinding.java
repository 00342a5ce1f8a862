/*
 * Abstract binding for activity_picture_preview that publishes five views with ids as final fields
 * and holds a nullable PicturePreviewVM. The subclass resolves those views from the inflated tree
 * and passes them into the protected constructor, which stores them once. Inflate and bind
 * overloads without a component fall back to DataBindingUtil's default component and hand the
 * layout id to ViewDataBinding to build that subclass.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.veltavia.coreres.widgets.picture.preview.vm.PicturePreviewVM;

/**
 * Binding for activity_picture_preview. The back button finishes the screen and the confirm button calls viewModel.onClickConfirm.
 */
public abstract class ActivityPicturePreviewBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the mapped view tree, so these references stay fixed
     * for the binding's life.
     */
    @NonNull
    public final LinearLayout bottomSelectMediaParent;
    @NonNull
    public final TextView chooseNumber;
    @NonNull
    public final RecyclerView selectMediaList;
    @NonNull
    public final TextView tvCheck;
    @NonNull
    public final ViewPager2 vpPhotoView;

    /**
     * Null until setViewModel is called on the concrete binding.
     */
    @Bindable
    protected PicturePreviewVM mViewModel;

    /**
     * Views arrive already resolved and cast by the subclass, and the order here must match the
     * order it passes them.
     */
    protected ActivityPicturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomSelectMediaParent, TextView chooseNumber, RecyclerView selectMediaList, TextView tvCheck, ViewPager2 vpPhotoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSelectMediaParent = bottomSelectMediaParent;
        this.chooseNumber = chooseNumber;
        this.selectMediaList = selectMediaList;
        this.tvCheck = tvCheck;
        this.vpPhotoView = vpPhotoView;
    }

    public abstract void setViewModel(@Nullable PicturePreviewVM viewModel);

    @Nullable
    public PicturePreviewVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view is returned
        // unattached.
        return ViewDataBinding.<ActivityPicturePreviewBinding>inflateInternal(inflater, R.layout.activity_picture_preview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent leaves the root without container layout parameters.
        return ViewDataBinding.<ActivityPicturePreviewBinding>inflateInternal(inflater, R.layout.activity_picture_preview, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityPicturePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPicturePreviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reuses views already inflated from activity_picture_preview rather than creating new
        // ones.
        return (ActivityPicturePreviewBinding) bind(bindingComponent, view, R.layout.activity_picture_preview);
    }
}
