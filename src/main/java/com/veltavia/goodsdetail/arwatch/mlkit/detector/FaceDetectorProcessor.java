/*
 * Runs ML Kit face detection on camera frames and places a downloaded sticker bitmap under each
 * detected face. The constructor builds the detector and starts the sticker download straight
 * away. For each frame, VisionProcessorBase calls detectInImage, then calls onSuccess through its
 * main-thread executor, and onSuccess adds one StickerGraphic per face. Until the download sets
 * mBitmap, frames produce no stickers. stop closes the detector.
 */
package com.veltavia.goodsdetail.arwatch.mlkit.detector;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.veltavia.goodsdetail.arwatch.mlkit.graphic.GraphicOverlay;
import com.veltavia.goodsdetail.arwatch.mlkit.graphic.StickerGraphic;
import com.veltavia.goodsdetail.utils.GoodsDetailUtils;

import java.io.File;
import java.util.List;

public class FaceDetectorProcessor extends VisionProcessorBase<List<Face>> {

    private final FaceDetector mFaceDetector;
    /**
     * Sticker image shared by every StickerGraphic created afterwards; it stays null until the
     * download has been decoded.
     */
    private Bitmap mBitmap;

    public FaceDetectorProcessor(Context context, String bagUrl) {
        super(context);

        // All landmarks and all contours are requested, classification is off and the fast mode is
        // used; faces smaller than 0.1 of the image, as ML Kit measures it, are not reported.
        FaceDetectorOptions options =
                new FaceDetectorOptions.Builder()
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                        .setMinFaceSize(0.1f)
                        .build();

        mFaceDetector = FaceDetection.getClient(options);

        loadBitmap(context, bagUrl);
    }

    // Downloads the sticker image; retries on failure
    private void loadBitmap(Context context, String bagUrl) {
        Glide.with(context).downloadOnly().load(bagUrl).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                loadBitmap(context, bagUrl);
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                // Decodes the downloaded file into the bitmap that onSuccess hands to each new
                // sticker, then calls arTryViewSuccess.
                mBitmap = ImageUtils.getBitmap(resource);
                GoodsDetailUtils.arTryViewSuccess();
                return false;
            }
        }).preload();
    }

    @Override
    public void stop() {
        mFaceDetector.close();
    }

    @Override
    protected Task<List<Face>> detectInImage(InputImage image) {
        return mFaceDetector.process(image);
    }

    @Override
    protected void onSuccess(List<Face> faces, GraphicOverlay graphicOverlay) {
        if (mBitmap != null) {
            // Every face in the frame gets its own StickerGraphic sharing the same bitmap; an
            // empty list adds nothing, so the overlay keeps only what setUpListener put there.
            for (int i = 0; mBitmap != null && i < faces.size(); i++) {
                Face face = faces.get(i);
                graphicOverlay.add(new StickerGraphic(graphicOverlay, face, mBitmap));
            }
        }

    }

    @Override
    protected void onFailure(Exception e) {

    }
}
