package com.veltavia.coreres.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops a picked image for the profile photo: the largest centred square, saved as JPEG to the Uri
 * PictureSelector asks for, with its result delivered to the picker as a crop screen's would be.
 * (The interactive crop screen's library is not available; the square is what an avatar shows.)
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Intent result;
        try {
            result = cropToSquare(fragment.requireContext(), srcUri, destinationUri);
        } catch (Exception e) {
            result = null;
        }
        final Intent data = result;
        // delivered after this call returns, as an activity result would be
        ThreadUtils.runOnUiThread(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
            }
        });
    }

    /** The largest centred square of src, written to dest; the intent holds the crop's output extras. */
    static Intent cropToSquare(Context context, Uri src, Uri dest) throws Exception {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(src)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(bitmap, x, y, size, size);
        return writeResult(context, square, dest, x, y);
    }

    static Intent writeResult(Context context, Bitmap bitmap, Uri dest, int offsetX, int offsetY) throws Exception {
        try (OutputStream os = context.getContentResolver().openOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        Intent data = new Intent();
        data.putExtra(MediaStore.EXTRA_OUTPUT, dest);
        data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, bitmap.getWidth());
        data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, bitmap.getHeight());
        data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, bitmap.getWidth() / (float) bitmap.getHeight());
        data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, offsetX);
        data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, offsetY);
        return data;
    }
}
