// Stand-in for GlidePalette's BitmapPalette (library not served): runs the served androidx.palette
// Palette on a loaded bitmap and hands it to the CallBacks; palettes are remembered per image URL.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

public abstract class BitmapPalette {

    public static final int VIBRANT = 0;
    public static final int VIBRANT_DARK = 1;
    public static final int VIBRANT_LIGHT = 2;
    public static final int MUTED = 3;
    public static final int MUTED_DARK = 4;
    public static final int MUTED_LIGHT = 5;

    private static final LruCache<String, Palette> CACHE = new LruCache<>(40);

    public interface CallBack {
        void onPaletteLoaded(@Nullable Palette palette);
    }

    protected String url;
    protected int paletteProfile = VIBRANT;
    protected final List<CallBack> callbacks = new ArrayList<>();

    /** The swatch profile (VIBRANT ... MUTED_LIGHT) the app is after. */
    protected void setPaletteProfile(int profile) {
        paletteProfile = profile;
    }

    protected void addCallBack(CallBack callBack) {
        if (callBack != null) {
            callbacks.add(callBack);
        }
    }

    /** Makes (or recalls) the palette of bitmap and hands it to the callbacks; null when there is no bitmap. */
    protected void start(@Nullable Bitmap bitmap) {
        Palette palette = url == null ? null : CACHE.get(url);
        if (palette == null && bitmap != null && !bitmap.isRecycled()) {
            palette = Palette.from(bitmap).generate();
            if (url != null) {
                CACHE.put(url, palette);
            }
        }
        for (CallBack callBack : callbacks) {
            callBack.onPaletteLoaded(palette);
        }
    }
}
