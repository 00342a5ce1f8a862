// Stand-in for ML Kit's FaceDetection (ML Kit is not served). Its on-device face model cannot be had, so
// this detector is a plain stand-in: each frame's Task (served play-services-tasks) completes at once
// with no faces, or fails with an MlKitException when there is no frame or the detector is closed.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            private boolean closed;

            @Override
            public Task<List<Face>> process(InputImage image) {
                TaskCompletionSource<List<Face>> source = new TaskCompletionSource<>();
                if (closed) {
                    source.setException(new MlKitException("detector closed", MlKitException.UNAVAILABLE));
                } else if (image == null || image.getMediaImage() == null) {
                    source.setException(new MlKitException("no image", MlKitException.INVALID_ARGUMENT));
                } else {
                    source.setResult(new ArrayList<>());
                }
                return source.getTask();
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
