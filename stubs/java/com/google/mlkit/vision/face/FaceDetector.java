// Stand-in for ML Kit's FaceDetector (ML Kit is not served): finds faces in frames, answering with a gms Task.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {

    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
