package com.veltavia.forum.edits.adapter;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Adapter item that wraps one selected image LocalMedia for PicBinder.
 */
public class PicEntity {

    public LocalMedia localMedia;

    public PicEntity(){
        super();
    }
}
