package com.veltavia.goodsdetail.arwatch.mlkit.graphic;

/**
 * Size and rotation of a raw camera frame handed to a processor as a byte buffer.
 */
public class FrameMetadata {

    public final int width;
    public final int height;
    public final int rotation;

    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
