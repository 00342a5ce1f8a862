/*
 * Shows a CameraX camera preview with a GraphicOverlay stacked above it, and passes each analysis
 * frame to the registered VisionImageProcessor instances, which draw onto that overlay. The
 * constructor builds both child views and requests the process camera provider; once it resolves
 * on the main thread, a 200 ms delayed post binds the preview and analysis use cases to the
 * hosting context, which must be a LifecycleOwner. The isShutdown flag is set by onPause, onStop
 * and onDestroy and cleared by onResume, and it gates frame processing. toggleCamera rebinds both
 * use cases with the other lens, and takePictures returns the view's drawn contents as a bitmap.
 */
package com.veltavia.goodsdetail.arwatch.mlkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.common.MlKitException;
import com.luck.lib.camerax.utils.DensityUtil;
import com.veltavia.goodsdetail.arwatch.mlkit.detector.VisionImageProcessor;
import com.veltavia.goodsdetail.arwatch.mlkit.graphic.GraphicOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 相机view
 */
public class CameraView extends FrameLayout {

    /**
     * aspectRatio compares the screen's long-to-short side ratio against these two reference
     * ratios.
     */
    private static final double RATIO_4_3_VALUE = 4.0 / 3.0;
    private static final double RATIO_16_9_VALUE = 16.0 / 9.0;

    /**
     * A Handler built with no Looper argument attaches to the constructing thread's looper, so
     * this view must be created on a Looper thread such as the main thread.
     */
    private Handler mHandler;
    private Context mContext;
    private PreviewView mPreviewView;
    private GraphicOverlay mGraphicOverlay;
    private List<VisionImageProcessor> mVisionImageProcessors;
    private CameraSelector mCameraSelector;
    private ProcessCameraProvider mCameraProvider;
    private Preview mPreviewUseCase;
    private ImageAnalysis mImageAnalyzer;
    /**
     * The view starts on the front lens, and this value also decides whether overlay coordinates
     * are mirrored.
     */
    private int mLensFacing = CameraSelector.LENS_FACING_FRONT;
    private boolean isShutdown;
    /**
     * This flag is raised each time the analysis use case is rebuilt, so the first frame after
     * binding sends its size and mirroring to the overlay.
     */
    private boolean needUpdateGraphicOverlayImageSourceInfo;

    public CameraView(Context context) {
        super(context);
        init(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        mHandler = new Handler();
        mContext = context;
        mVisionImageProcessors = new ArrayList<>();

        initView();

        mCameraSelector = new CameraSelector.Builder().requireLensFacing(mLensFacing).build();
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(mContext);
        // The listener runs on the main executor. If getting the provider fails, the error is only
        // printed and mCameraProvider stays null, so binding and toggleCamera then do nothing.
        cameraProviderFuture.addListener(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mCameraProvider = cameraProviderFuture.get();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bindAllCameraUseCases();
                                }
                            }, 200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                getExecutor());
    }

    private void initView() {
        // The preview is added first and the overlay second, so the overlay draws on top; -1 is
        // MATCH_PARENT, so both children fill this view.
        removeAllViews();
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        mPreviewView = new PreviewView(mContext);
        mPreviewView.setLayoutParams(layoutParams);
        addView(mPreviewView);

        // Overlay drawn on top of the camera preview.
        LayoutParams params = new LayoutParams(-1, -1);
        mGraphicOverlay = new GraphicOverlay(mContext);
        mGraphicOverlay.setLayoutParams(params);
        addView(mGraphicOverlay);
    }

    private Executor getExecutor() {
        return ContextCompat.getMainExecutor(mContext);
    }

    private void bindAllCameraUseCases() {
        if (mCameraProvider != null) {
            // As required by CameraX API, unbinds all use cases before trying to re-bind[绑定] any of them.
            mCameraProvider.unbindAll();

            // The preview is bound before analysis, and each is bound separately with the same
            // selector.
            bindPreviewUseCase();
            bindAnalysisUseCase();
        }
    }

    /**
     * 绑定预览
     */
    private void bindPreviewUseCase() {

        if (mCameraProvider == null) {
            return;
        }

        // The previous preview is unbound before it is replaced, so stale use cases do not pile up
        // on the provider.
        if (mPreviewUseCase != null) {
            mCameraProvider.unbind(mPreviewUseCase);
        }

        final int aspectRatio = aspectRatio();
        // getDisplay is null until the view is attached; in that case no target rotation is set
        // and CameraX uses its default.
        if (mPreviewView.getDisplay() != null) {
            final int rotation = mPreviewView.getDisplay().getRotation();
            mPreviewUseCase = new Preview.Builder().setTargetAspectRatio(aspectRatio).setTargetRotation(rotation).build();
        } else {
            mPreviewUseCase = new Preview.Builder().setTargetAspectRatio(aspectRatio).build();
        }
        mPreviewUseCase.setSurfaceProvider(mPreviewView.getSurfaceProvider());
        // The cast fails with ClassCastException unless the context is a LifecycleOwner; the
        // camera then starts and stops with that lifecycle.
        mCameraProvider.bindToLifecycle((LifecycleOwner) mContext,
                mCameraSelector,
                mPreviewUseCase);
    }

    /**
     * 绑定分析图片
     */
    private void bindAnalysisUseCase() {

        if (mCameraProvider == null) {
            return;
        }

        if (mImageAnalyzer != null) {
            mCameraProvider.unbind(mImageAnalyzer);
        }

        final int aspectRatio = aspectRatio();
        if (mPreviewView.getDisplay() != null) {
            final int rotation = mPreviewView.getDisplay().getRotation();
            mImageAnalyzer = new ImageAnalysis.Builder().setTargetAspectRatio(aspectRatio).setTargetRotation(rotation).build();
        } else {
            mImageAnalyzer = new ImageAnalysis.Builder().setTargetAspectRatio(aspectRatio).build();
        }

        needUpdateGraphicOverlayImageSourceInfo = true;
        mImageAnalyzer.setAnalyzer(getExecutor(), new ImageAnalysis.Analyzer() {
            @Override
            public void analyze(ImageProxy imageProxy) {
                if (needUpdateGraphicOverlayImageSourceInfo) {
                    boolean isImageFlipped = mLensFacing == CameraSelector.LENS_FACING_FRONT;
                    int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
                    // At 0 or 180 degrees the frame's axes match the display; at 90 or 270 they
                    // are swapped, so a 640x480 frame at 90 degrees is reported to the overlay as
                    // 480x640.
                    if (rotationDegrees == 0 || rotationDegrees == 180) {
                        mGraphicOverlay.setImageSourceInfo(imageProxy.getWidth(), imageProxy.getHeight(), isImageFlipped);
                    } else {
                        mGraphicOverlay.setImageSourceInfo(imageProxy.getHeight(), imageProxy.getWidth(), isImageFlipped);
                    }
                    needUpdateGraphicOverlayImageSourceInfo = false;
                }

                // The frame is closed and skipped while shut down or while no processor is
                // registered.
                if (isShutdown || CollectionUtils.isEmpty(mVisionImageProcessors)) {
                    imageProxy.close();
                    return;
                }

                try {
                    // The loop re-checks isShutdown and the list on each pass, so a shutdown
                    // during a frame stops the remaining processors; processors run in the order
                    // they were registered.
                    for (int i = 0; !isShutdown
                            && CollectionUtils.isNotEmpty(mVisionImageProcessors)
                            && i < mVisionImageProcessors.size(); i++) {
                        mVisionImageProcessors.get(i).processImageProxy(imageProxy, mGraphicOverlay);
                    }
                } catch (MlKitException e) {
                    e.printStackTrace();
                }

            }
        });
        mCameraProvider.bindToLifecycle((LifecycleOwner) mContext,
                mCameraSelector,
                mImageAnalyzer);
    }

    private int aspectRatio() {

        // Get screen metrics used to setup camera for full screen resolution
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        int screenHeight = DensityUtil.getScreenHeight(mContext);
        // For a 1080x2340 screen the ratio is about 2.17, which is 0.39 from 16:9 and 0.83 from
        // 4:3, so 16:9 is chosen. A 1536x2048 screen gives exactly 1.33 and picks 4:3.
        double previewRatio = Math.max(screenWidth, screenHeight) / (double) Math.min(screenWidth, screenHeight);
        // A ratio equally far from both references resolves to 4:3.
        if (Math.abs(previewRatio - RATIO_4_3_VALUE) <= Math.abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;
    }

    public void toggleCamera() {
        if (mCameraProvider == null) {
            return;
        }
        int lensFacing = mLensFacing == CameraSelector.LENS_FACING_FRONT ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        try {
            // If the device has no camera on the other side, the lens, the selector and the
            // bindings stay as they are.
            if (mCameraProvider.hasCamera(cameraSelector)) {
                mLensFacing = lensFacing;
                mCameraSelector = cameraSelector;
                // Rebinding rebuilds the analyzer and re-raises the overlay flag, so the new
                // lens's mirroring reaches the overlay on the next frame.
                bindAllCameraUseCases();
            }
        } catch (CameraInfoUnavailableException e) {
            e.printStackTrace();
        }
    }

    public void takePictures(TakePicturesInterface tpi) {
        if (tpi != null) {
            // This captures what this view hierarchy draws, not a camera frame; the callback runs
            // only when a non-null bitmap results.
            Bitmap bitmap = ImageUtils.view2Bitmap(this);
            if (null != bitmap) {
                tpi.onTakePicture(bitmap);
            }
        }
    }

    public interface TakePicturesInterface {
        void onTakePicture(Bitmap bitmap);
    }

    /**
     * A null processor is ignored and a duplicate is added again. The analyzer reads the list on
     * every frame, so a processor added after binding starts receiving frames.
     */
    public void addVisionImageProcessors(VisionImageProcessor visionImageProcessor) {
        if (visionImageProcessor != null) {
            mVisionImageProcessors.add(visionImageProcessor);
        }
    }

    /**
     * Clears the shutdown flag and rebinds both use cases; this does nothing if the provider has
     * not resolved yet.
     */
    public void onResume() {
        isShutdown = false;
        bindAllCameraUseCases();
    }

    /**
     * Only the flag changes here; the use cases stay bound, so frames keep arriving and are closed
     * without processing.
     */
    public void onPause() {
        isShutdown = true;
    }

    public void onStop() {
        isShutdown = true;
    }

    /**
     * Stops each processor but keeps it in the list; the shutdown flag keeps it from receiving
     * frames unless onResume runs.
     */
    public void onDestroy() {
        isShutdown = true;
        for (int i = 0; i < mVisionImageProcessors.size(); i++) {
            mVisionImageProcessors.get(i).stop();
        }
    }


}
