/*
 * Bus event carrying the media whose check state was toggled, so album lists can repaint its row.
 */
package com.veltavia.coreres.widgets.picture.event;

import com.luck.picture.lib.entity.LocalMedia;

public class AlbumListSelectEvent {

    public LocalMedia mLocalMedia;

    public AlbumListSelectEvent(LocalMedia mLocalMedia) {
        this.mLocalMedia = mLocalMedia;
    }
}
