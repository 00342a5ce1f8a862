/*
 * Grid adapter for the post editor's selected media. Each LocalMedia becomes a PicEntity or
 * VideoEntity by mime type, each type is drawn by its registered binder, and an EmptyEntity add
 * cell may follow. Taps on picDelete are reported as child clicks.
 */
package com.veltavia.forum.edits.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.veltavia.forum.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPicAdapter extends BaseBinderAdapter {

    public SelectPicAdapter(){
        super();
        addItemBinder(VideoEntity.class, new VideoBinder());
        addItemBinder(PicEntity.class, new PicBinder());
        addItemBinder(EmptyEntity.class, new EmptyBinder());
        addChildClickViewIds(R.id.picDelete);
    }

    /**
     * Items are checked by mime type, image first. Media that is neither image nor video is
     * skipped. The loop stops at the first video, so anything after it is dropped. Example:
     * [image, video, image] gives [pic, video].
     */
    public void setListData(List<LocalMedia> localMediaList){
        List<Object> binderDataProviders = new ArrayList<>();
        boolean hasVideo = false;
        for (int i = 0; i < localMediaList.size(); i++) {
            LocalMedia localMedia = localMediaList.get(i);
            if (PictureMimeType.isHasImage(localMedia.getMimeType())){
                PicEntity pic = new PicEntity();
                pic.localMedia = localMedia;
                binderDataProviders.add(pic);
            } else if (PictureMimeType.isHasVideo(localMedia.getMimeType())){
                VideoEntity video = new VideoEntity();
                video.localMedia = localMedia;
                binderDataProviders.add(video);
                hasVideo = true;
                break;
            }
        }

        // a selected video leaves no room for the add-item entry
        if (!hasVideo && binderDataProviders.size() < 9){
            binderDataProviders.add(new EmptyEntity());
        }

        super.setList(binderDataProviders);

    }
}
