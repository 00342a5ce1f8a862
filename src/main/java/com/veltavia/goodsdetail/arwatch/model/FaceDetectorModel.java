/*
 * Adds nothing to ArWatchModel; it inherits the add-to-cart request unchanged.
 */
package com.veltavia.goodsdetail.arwatch.model;

public class FaceDetectorModel extends ArWatchModel {

}
