/*
 * Adds nothing to ArWatchVM; the implicit super call still creates its model.
 */
package com.veltavia.goodsdetail.arwatch.vm;

public class FaceDetectorVM extends ArWatchVM {

    public FaceDetectorVM() {

    }

}
