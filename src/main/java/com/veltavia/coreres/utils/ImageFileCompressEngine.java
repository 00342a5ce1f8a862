/*
 * Decides for each picked image whether to shrink it. It counts the bytes of the source and leaves
 * small files alone; otherwise it decodes the bounds, picks a power-of-two sample size and writes
 * a JPEG into the cache's compress folder. Uris are handled one after another on the caller's
 * thread, and each is reported before the next starts.
 */
package com.veltavia.coreres.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Compresses picked images before upload: images whose file is at most {@link #IGNORE_KB} KB are
 * kept; others are scaled down by powers of two until the longer side is at most
 * {@link #MAX_SIDE} px and saved as JPEG. The result is reported per source (null: keep the
 * original).
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    static final int IGNORE_KB = 100;
    static final int MAX_SIDE = 1920;
    static final int QUALITY = 80;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            String compressed = null;
            // Any exception leaves compressed null, and the callback still fires for that Uri, so
            // each source gets one answer.
            try {
                compressed = compress(context, uri);
            } catch (Exception ignored) {
                // an unreadable or undecodable source stays as it is
            }
            if (call != null) {
                call.onCallback(uri.toString(), compressed);
            }
        }
    }

    static String compress(Context context, Uri uri) throws Exception {
        long length;
        // The size comes from reading the whole stream, because a content Uri need not map to a
        // file of known length. Each later step reopens the stream, because a decode consumes it.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            long total = 0;
            int read;
            while ((read = in.read(buffer)) != -1) total += read;
            length = total;
        }
        // 100 KB is 102400 bytes, and a file of exactly that size is kept as it is.
        if (length <= IGNORE_KB * 1024L) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Example: 4000×3000 gives 4000 > 1920, then 2000 > 1920, then 1000, so sample is 4 and
        // the bitmap decodes at about 1000×750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, SnowFlakeUtils.getRandomStr() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            // The bitmap is recycled even when writing fails; the exception still reaches
            // onStartCompress, which reports null.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
