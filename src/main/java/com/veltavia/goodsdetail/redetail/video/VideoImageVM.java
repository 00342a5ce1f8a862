package com.veltavia.goodsdetail.redetail.video;

import com.veltavia.core.base.BaseViewModel;

/**
 * View model of one banner page (VideoImageFragment); the page reads its entity from the
 * arguments, so this holds no state.
 */
public class VideoImageVM extends BaseViewModel {

    public VideoImageVM() {
    }
}
