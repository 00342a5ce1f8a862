/*
 * Converts a CameraX analysis frame to an upright Bitmap. The YUV_420_888 planes are first packed
 * into an NV21 byte array, which YuvImage compresses to JPEG. The JPEG is then decoded and rotated
 * by the frame's rotation degrees. toNv21 and copyPlane read each plane through its row and pixel
 * strides, so padded rows and interleaved chroma both come out tightly packed.
 */
package com.veltavia.goodsdetail.arwatch.mlkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Turns a camera analysis frame into an upright bitmap.
 */
public class BitmapUtils {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private BitmapUtils() {
    }

    /**
     * The frame (YUV_420_888, as CameraX analyses it) as a bitmap turned by the frame's rotation;
     * null for another format.
     */
    @Nullable
    public static Bitmap getBitmap(ImageProxy image) {
        // A frame with fewer than three planes would make toNv21 index past the plane array, so
        // such frames get null as well.
        if (image.getFormat() != ImageFormat.YUV_420_888 || image.getPlanes().length < 3) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // width and height are the frame's unrotated size; the rotation is applied only after
        // decoding.
        byte[] nv21 = toNv21(image.getPlanes(), width, height);
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Uses quality 90 out of 100, and a failed compression returns null rather than a partial
        // image.
        if (!yuvImage.compressToJpeg(new Rect(0, 0, width, height), 90, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int rotation = image.getImageInfo().getRotationDegrees();
        // A null decode is returned unchanged, and a rotation of 0 skips the rotated copy.
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Passing filter true smooths the rotated pixels. Example: a 640x480 frame with rotation
        // 90 comes out 480x640.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source bitmap itself, so the source is recycled only when a
        // new bitmap was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** Y plane, then V and U interleaved, each plane read with its own row and pixel strides. */
    private static byte[] toNv21(ImageProxy.PlaneProxy[] planes, int width, int height) {
        // Sized for a full-size Y plane plus quarter-size V and U planes. Example: 640x480 gives
        // 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        int pos = copyPlane(planes[0], width, height, nv21);
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        // The strides of plane 1 are used to read plane 2 as well, so both chroma planes must
        // share one layout.
        int rowStride = planes[1].getRowStride();
        int pixelStride = planes[1].getPixelStride();
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                int index = row * rowStride + col * pixelStride;
                // Each chroma pair is stored V first, then U, as NV21 orders them.
                nv21[pos++] = v.get(index);
                nv21[pos++] = u.get(index);
            }
        }
        return nv21;
    }

    /**
     * Returns the number of bytes written (width * height for the Y plane), which is where toNv21
     * starts writing chroma.
     */
    private static int copyPlane(ImageProxy.PlaneProxy plane, int width, int height, byte[] out) {
        int pos = 0;
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // The row stride can exceed width when rows are padded, and the pixel stride skips
                // bytes that belong to interleaved data.
                out[pos++] = buffer.get(row * rowStride + col * pixelStride);
            }
        }
        return pos;
    }
}
