// Stand-in for ML Kit's Face (ML Kit is not served): a face found in a frame, by its box in the frame.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {

    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = new Rect(boundingBox);
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
