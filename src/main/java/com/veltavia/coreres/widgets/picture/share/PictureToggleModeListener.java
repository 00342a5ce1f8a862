package com.veltavia.coreres.widgets.picture.share;

/**
 * <pre>
 *     desc  : 切换模式监听器
 * </pre>
 */
public interface PictureToggleModeListener {
    /**
     * Called when the mode is switched.
     */
    void onToggleMode();
}
