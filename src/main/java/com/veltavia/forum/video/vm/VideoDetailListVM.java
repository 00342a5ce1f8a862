/*
 * ViewModel for the short-video list screen, which creates and privately holds its own
 * VideoDetailListModel when it is constructed.
 */
package com.veltavia.forum.video.vm;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.forum.video.model.VideoDetailListModel;

/**
 * 描述 short video列表内容ViewModel
 */
public class VideoDetailListVM extends BaseViewModel {
    /**
     * Model
     */
    private VideoDetailListModel mModel;

    public VideoDetailListVM() {
        this.mModel = new VideoDetailListModel();
    }
}
