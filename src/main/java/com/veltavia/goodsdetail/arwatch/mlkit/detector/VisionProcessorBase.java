/*
 * Base for the frame processors: turns a CameraX ImageProxy into an ML Kit InputImage, runs the
 * subclass's detectInImage, then redraws the overlay with the results. The success and failure
 * listeners go through a ScopedExecutor wrapping the main thread, so onSuccess and onFailure are
 * called there. Subclasses supply detection and result handling; the base clears the overlay and
 * invalidates it.
 */
package com.veltavia.goodsdetail.arwatch.mlkit.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.veltavia.goodsdetail.arwatch.mlkit.BitmapUtils;
import com.veltavia.goodsdetail.arwatch.mlkit.CameraImageGraphic;
import com.veltavia.goodsdetail.arwatch.mlkit.ScopedExecutor;
import com.veltavia.goodsdetail.arwatch.mlkit.graphic.FrameMetadata;
import com.veltavia.goodsdetail.arwatch.mlkit.graphic.GraphicOverlay;

import java.nio.ByteBuffer;

public abstract class VisionProcessorBase<T> implements VisionImageProcessor {

    private final String TAG = "VisionProcessorBase";
    private final ScopedExecutor executor;
    protected Context mContext;

    public VisionProcessorBase(Context context) {
        mContext = context;
        // The listeners in setUpListener post through this executor, so all overlay changes happen
        // on the main thread.
        executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
    }

    @Override
    public void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay) {

    }

    @Override
    public void processByteBuffer(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) throws MlKitException {

    }

    @Override
    public void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) throws MlKitException {
        // Bitmap copy of the frame, drawn as the overlay's background; when it is null no camera
        // image is added.
        @Nullable Bitmap bitmap = BitmapUtils.getBitmap(image);
        // The rotation from the image info is passed along so detection sees the frame upright.
        // The ImageProxy is closed when the task completes, on success or failure, and CameraX
        // needs that before it delivers the next frame.
        requestDetectInImage(
                InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees()),
                graphicOverlay,
                /* originalCameraImage= */ bitmap)
                .addOnCompleteListener(task -> image.close());
    }

    private Task<T> requestDetectInImage(
            final InputImage image,
            final GraphicOverlay graphicOverlay,
            @Nullable final Bitmap originalCameraImage) {

        return setUpListener(
                detectInImage(image), graphicOverlay, originalCameraImage);
    }

    private Task<T> setUpListener(
            Task<T> task,
            final GraphicOverlay graphicOverlay,
            @Nullable final Bitmap originalCameraImage) {
        return task.addOnSuccessListener(
                executor,
                results -> {
                    // Clearing first removes the previous frame's graphics. The camera image is
                    // added before onSuccess adds the result graphics, and postInvalidate then
                    // requests a redraw.
                    graphicOverlay.clear();
                    if (originalCameraImage != null) {
                        graphicOverlay.add(new CameraImageGraphic(graphicOverlay, originalCameraImage));
                    }
                    onSuccess(results, graphicOverlay);
                    graphicOverlay.postInvalidate();
                })
                .addOnFailureListener(
                        executor,
                        e -> {
                            // On failure the overlay is emptied and redrawn, so no graphics from
                            // an earlier frame remain; the subclass hook runs afterwards.
                            graphicOverlay.clear();
                            graphicOverlay.postInvalidate();
                            Log.d(TAG, "Failed to process. Error: " + e.getLocalizedMessage());
                            e.printStackTrace();
                            onFailure(e);
                        });
    }

    protected abstract Task<T> detectInImage(InputImage image);

    protected abstract void onSuccess(T results, GraphicOverlay graphicOverlay);

    protected abstract void onFailure(Exception e);
}
