// Stand-in for GlidePalette (library not served): a Glide RequestListener that, once the image of url is
// loaded, runs the served androidx.palette Palette on its bitmap and hands the palette to the CallBacks
// given with intoCallBack; Glide then shows the image as usual.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlidePalette<TranscodeType> extends BitmapPalette implements RequestListener<TranscodeType> {

    protected GlidePalette() {
    }

    public static GlidePalette<Drawable> with(String url) {
        GlidePalette<Drawable> glidePalette = new GlidePalette<>();
        glidePalette.url = url;
        return glidePalette;
    }

    public GlidePalette<TranscodeType> use(int paletteProfile) {
        setPaletteProfile(paletteProfile);
        return this;
    }

    public GlidePalette<TranscodeType> intoCallBack(BitmapPalette.CallBack callBack) {
        addCallBack(callBack);
        return this;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<TranscodeType> target,
                                boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(TranscodeType resource, Object model, Target<TranscodeType> target,
                                   DataSource dataSource, boolean isFirstResource) {
        start(toBitmap(resource));
        return false;
    }

    private static Bitmap toBitmap(Object resource) {
        if (resource instanceof Bitmap) {
            return (Bitmap) resource;
        }
        if (resource instanceof BitmapDrawable) {
            return ((BitmapDrawable) resource).getBitmap();
        }
        if (resource instanceof Drawable) {
            Drawable drawable = (Drawable) resource;
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect bounds = drawable.copyBounds();
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            drawable.setBounds(bounds);
            return bitmap;
        }
        return null;
    }
}
