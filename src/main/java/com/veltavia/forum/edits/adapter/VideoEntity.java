package com.veltavia.forum.edits.adapter;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Adapter item that wraps one selected video LocalMedia for VideoBinder.
 */
public class VideoEntity {

    public LocalMedia localMedia;

    public VideoEntity(){
        super();
    }
}
