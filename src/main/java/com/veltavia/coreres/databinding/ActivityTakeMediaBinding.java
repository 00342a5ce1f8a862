/*
 * Declares the binding for the activity_take_media layout, exposing a photo ImageView and a
 * ReviewVideoPlayer as fields and holding an optional TakeMediaVM. The subclass implements
 * setViewModel and the click wiring. The static inflate and bind methods pass
 * R.layout.activity_take_media to the parent, using the default component when the caller gives
 * none.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.picture.player.ReviewVideoPlayer;
import com.veltavia.coreres.widgets.picture.takeMedia.TakeMediaVM;

/**
 * Binding for activity_take_media. The cancel button finishes the screen.
 */
public abstract class ActivityTakeMediaBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imagePhoto;
    @NonNull
    public final ReviewVideoPlayer videoPlayer;

    @Bindable
    protected TakeMediaVM mViewModel;

    /**
     * The photo view must come before the player, and the parent keeps _localFieldCount for its
     * own field tracking.
     */
    protected ActivityTakeMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imagePhoto, ReviewVideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imagePhoto = imagePhoto;
        this.videoPlayer = videoPlayer;
    }

    public abstract void setViewModel(@Nullable TakeMediaVM viewModel);

    @Nullable
    public TakeMediaVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityTakeMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTakeMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the new tree is added to root; with false, root only supplies
        // layout parameters for the returned view.
        return ViewDataBinding.<ActivityTakeMediaBinding>inflateInternal(inflater, R.layout.activity_take_media, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTakeMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTakeMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so layout parameters written on the root in XML are not applied
        // against one.
        return ViewDataBinding.<ActivityTakeMediaBinding>inflateInternal(inflater, R.layout.activity_take_media, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityTakeMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTakeMediaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Treats an already inflated view as this layout and returns its binding.
        return (ActivityTakeMediaBinding) bind(bindingComponent, view, R.layout.activity_take_media);
    }
}
