/*
 * Declares the binding for the web video layout, holding its two frame views, videoParent and
 * webVideo, which a subclass constructor supplies. Every static inflate and bind overload ends in
 * the data binding library with R.layout.layout_web_video. The overloads without a component pass
 * DataBindingUtil's default component, and the deprecated ones take it explicitly.
 */
package com.veltavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.home.R;

public abstract class LayoutWebVideoBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout videoParent;
    @NonNull
    public final FrameLayout webVideo;

    protected LayoutWebVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout videoParent
            , FrameLayout webVideo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoParent = videoParent;
        this.webVideo = webVideo;
    }

    @NonNull
    public static LayoutWebVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutWebVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached.
        return ViewDataBinding.<LayoutWebVideoBinding>inflateInternal(inflater, R.layout.layout_web_video, null, false, component);
    }

    @NonNull
    public static LayoutWebVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutWebVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root is passed
        // but the layout is not added to it.
        return ViewDataBinding.<LayoutWebVideoBinding>inflateInternal(inflater, R.layout.layout_web_video, root, attachToRoot, component);
    }

    public static LayoutWebVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWebVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from layout_web_video for the cast to this binding type to hold.
        return (LayoutWebVideoBinding) bind(component, view, R.layout.layout_web_video);
    }
}
