// Stand-in for GSYVideoPlayer's GSYVideoType (library not served): the process-wide way a video is fitted
// into its player (read by the player's texture view each time it is measured) and the render type
// (always a TextureView here).
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {

    /** The whole video inside the view, keeping its aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** The view filled, keeping the aspect ratio and cropping what overflows. */
    public static final int SCREEN_TYPE_FULL = 4;
    /** The view filled, stretching the video. */
    public static final int SCREEN_MATCH_FULL = -4;

    public static final int TEXTURE = 0;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    private GSYVideoType() {
    }

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int showType) {
        sShowType = showType;
    }

    public static int getRenderType() {
        return TEXTURE;
    }
}
