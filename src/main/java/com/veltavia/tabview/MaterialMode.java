package com.veltavia.tabview;

/**
 * Display modes for material tab items.
 **/
public final class MaterialMode {

    /**
     * Each mode is a separate bit, so modes combine with bitwise OR.
     */
    public static final int HIDE_TEXT = 0x00000001;

    public static final int CHANGE_BACKGROUND_COLOR = 0x00000002;

}
