/*
 * Holds the post editor's selections in one process-wide instance: chosen media, content tags and
 * goods, plus a static mode value for the picker. Screens write through the setters and read the
 * live collections back through the getters. On submit the post goes to MultiTaskUploader as an
 * EditsPostTask and every cache is then cleared. It also supplies the picker with a listener that
 * maps layout slots to this module's layouts.
 */
package com.veltavia.forum.edits;

import android.content.Context;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.entity.SubmitPostEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditsManger {


    /**
     * Holder idiom: INSTANCE is created when getEditsManger first touches Singleton, and JVM class
     * initialization runs that creation once.
     */
    private static class Singleton {
        private final static EditsManger INSTANCE = new EditsManger();
    }

    private EditsManger() {

    }

    public static EditsManger getEditsManger() {
        return Singleton.INSTANCE;
    }

    private final List<LocalMedia> cacheSelectedMedia = new ArrayList<>();

    private final Map<String, ContentTagEntity> cacheSelectedContentTags = new HashMap<>();

    private final Map<String, ResponseGoodsEntity> cacheSelectedGoods = new HashMap<>();

    /**
     * Replaces the whole selection; null leaves the current one in place, while an empty list
     * clears it.
     */
    public void setSelectMedia(List<LocalMedia> data){
        if(data!=null){
            cacheSelectedMedia.clear();
            cacheSelectedMedia.addAll(data);
        }
    }

    /**
     * Indexes at or beyond the size are ignored, as is any call on an empty cache.
     */
    public void removeMedia(int index){
        if(CollectionUtils.isNotEmpty(cacheSelectedMedia)){
            if(index<cacheSelectedMedia.size()){
                cacheSelectedMedia.remove(index);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later removals and clear() directly.
     */
    public List<LocalMedia> getCacheSelectedMedia() {
        return cacheSelectedMedia;
    }

    /**
     * Incoming keys are dropped and each tag is re-keyed as category followed by id, e.g. category
     * "brand" with id 7 gives "brand7", so tags sharing that pair collapse into one. Null input
     * leaves the cache unchanged.
     */
    public void setSelectContentTags(Map<String, ContentTagEntity> map) {
        if(map!=null) {
            cacheSelectedContentTags.clear();
            if (MapUtils.isNotEmpty(map)) {
                for (Map.Entry<String, ContentTagEntity> entry : map.entrySet()) {
                    ContentTagEntity tagEntity = entry.getValue();
                    cacheSelectedContentTags.put(tagEntity.category + tagEntity.id, entry.getValue());
                }
            }
        }
    }

    public Map<String, ContentTagEntity> getCacheSelectedContentTags() {
        return cacheSelectedContentTags;
    }

    /**
     * Goods keep the caller's keys and values may be null; null input leaves the cache unchanged,
     * an empty map clears it.
     */
    public void setSelectGoods(Map<String, ResponseGoodsEntity> map) {
        if(map!=null) {
            cacheSelectedGoods.clear();
            if (MapUtils.isNotEmpty(map)) {
                cacheSelectedGoods.clear();
                for (Map.Entry<String, ResponseGoodsEntity> entry : map.entrySet()) {
                    ResponseGoodsEntity goodsEntity = entry.getValue();
                    cacheSelectedGoods.put(entry.getKey(), goodsEntity);
                }
            }
        }
    }

    public Map<String, ResponseGoodsEntity> getCacheSelectedGoods() {
        return cacheSelectedGoods;
    }

    /**
     * Static rather than per instance: it starts at the image-only mode and keeps the last value
     * set for the life of the process.
     */
    private static int mChooseMode = SelectMimeType.ofImage();

    public static void setChooseMode(int chooseMode){
        EditsManger.mChooseMode = chooseMode;
    }

    public static int getChooseMode(){
        return mChooseMode;
    }



    /**
     * Caches are cleared right after the task is handed over, so the next editor session starts
     * empty.
     */
    public void requestSubmitPost(SubmitPostEntity submitPostEntity){
        EditsPostTask editsPostTask=new EditsPostTask(submitPostEntity);
        MultiTaskUploader.upload(editsPostTask);
        clear();
    }

    public void clear(){
        cacheSelectedMedia.clear();
        cacheSelectedContentTags.clear();
        cacheSelectedGoods.clear();
    }


    /**
     * Returns a new listener on each call; resourceSource values 1 to 9 each map to one layout,
     * and any other value returns 0.
     */
    public static OnInjectLayoutResourceListener getInjectLayoutResource() {

        return new OnInjectLayoutResourceListener() {
            @Override
            public int getLayoutResourceId(Context context, int resourceSource) {
                switch (resourceSource) {
                    case 1:
                        return R.layout.ps_fragment_selector;
                    case 2:
                        return R.layout.ps_fragment_preview;
                    case 3:
                        return R.layout.ps_item_grid_image;
                    case 4:
                        return R.layout.ps_item_grid_video;
                    case 5:
                        return R.layout.ps_item_grid_audio;
                    case 6:
                        return R.layout.ps_album_folder_item;
                    case 7:
                        return R.layout.ps_custom_preview_image;
                    case 8:
                        return R.layout.ps_preview_video;
                    case 9:
                        return R.layout.ps_preview_gallery_item;
                }
                return 0;
            }
        };
    }


}
