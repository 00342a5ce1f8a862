/*
 * Produces a cover image for a picked video off the main thread. The first frame is read with
 * MediaMetadataRetriever and written as a JPEG at quality 60 under PictureSelector's thumbnail
 * folder. Both success and failure end in the callback keyed by the video path, and a failure
 * reports a null cover.
 */
package com.veltavia.coreres.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.blankj.utilcode.util.ThreadUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Makes the cover picture of a picked video: its first frame, saved as JPEG in PictureSelector's
 * thumbnail folder. Reported as (video path, cover path), the cover null when no frame was read.
 */
public class MeOnVideoThumbnailEventListener implements OnVideoThumbnailEventListener {

    @Override
    public void onVideoThumbnail(Context context, String videoPath, com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener call) {
        // Only the application context goes into the background task, so the task holds no
        // reference to the context that was passed in.
        Context app = context.getApplicationContext();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                return thumbnail(app, videoPath);
            }

            @Override
            public void onSuccess(String result) {
                if (call != null) {
                    call.onCallback(videoPath, result);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (call != null) {
                    call.onCallback(videoPath, null);
                }
            }
        });
    }

    static String thumbnail(Context context, String videoPath) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            // Content Uris need the context-aware setDataSource; any other string is treated as a
            // file path.
            if (PictureMimeType.isContent(videoPath)) {
                retriever.setDataSource(context, Uri.parse(videoPath));
            } else {
                retriever.setDataSource(videoPath);
            }
            // The time is in microseconds, so 0 asks for the very start; a null frame means no
            // cover is written.
            frame = retriever.getFrameAtTime(0);
        } finally {
            // Released in finally, so a failing setDataSource also frees the retriever before the
            // exception moves on to onFail.
            retriever.release();
        }
        if (frame == null) {
            return null;
        }
        File out = new File(PictureFileUtils.getVideoThumbnailDir(context), "thumbnails_" + SnowFlakeUtils.getRandomStr() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 60, os);
        }
        return out.getAbsolutePath();
    }
}
