package com.veltavia.coreres.widgets.video;

/**
 * Told when the product video asks to go full screen (a tap on the video or its full-screen
 * button); the page moves the video into its full-screen frame.
 */
public interface GoodsDetailListener {
    void onFullScreen();
}
