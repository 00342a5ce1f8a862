package com.veltavia.coreres.widgets.picture.takeMedia;

/**
 * Receives elapsed recording time on every progress tick.
 */
public interface CaptureTimeListener {

    /**
     * 改变进度显示
     *
     * @param time 已录制时间，毫秒单位
     */
    void changeTime(long time);
}
