/*
 * Empty class with no members; the arWatch route is served by FaceDetectorActivity.
 */
package com.veltavia.goodsdetail.arwatch;

public class ArWatchActivity {
}
