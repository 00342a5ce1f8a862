/*
 * Uploads a post's media files, writes the returned URLs into that same entity, then submits it as
 * JSON. Results go to an Observer the caller passes in. Unlike MultiTaskUploader, it reports no
 * progress and keeps no task list.
 */
package com.veltavia.forum.edits;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.UploadImageEntity;
import com.veltavia.forum.apis.ForumApis;
import com.veltavia.forum.edits.entity.SubmitPostEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.entity.Progress;

public class SingleTaskUploader {

    //公开 发布数据 弊端 不能实时显示进度
    public static void upload(SubmitPostEntity submitPostEntity, Observer<String> observer){
        // One slot per uploaded file: every item adds a slot, and a type 2 item adds a second slot
        // for the same entity right after it. Example: [image A, video B] gives slots [A, B, B].
        final List<MediaEntity> positionMedia = new ArrayList<>();
        List<File> imageFiles = new ArrayList<>();
        List<File> videoFiles = new ArrayList<>();
        List<MediaEntity> media = submitPostEntity.media;
        for (int i = 0; i < media.size(); i++) {
            MediaEntity mediaEntity = media.get(i);
            int type = Integer.valueOf(mediaEntity.type);
            positionMedia.add(mediaEntity);
            File imageFile = new File(mediaEntity.imageUrl);
            imageFiles.add(imageFile);
            if (type == 2){
                positionMedia.add(mediaEntity);
                File videoFile = new File(mediaEntity.videoUrl);
                videoFiles.add(videoFile);
            }
        }

        // Progress reports are ignored here.
        CoreApis.INSTANCE.uploadFile(imageFiles, videoFiles, new Consumer<Progress>() {
            @Override
            public void accept(Progress progress) throws Throwable {

            }
        }).flatMap(new Function<List<UploadImageEntity>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(List<UploadImageEntity> uploadImageEntities) throws Throwable {
                // The i-th result updates the i-th slot, so results must come back in slot order.
                // With [A, B, B], results 1, 1 and 2 set A.imageUrl, B.imageUrl and B.videoUrl.
                for (int i = 0; i < uploadImageEntities.size(); i++) {
                    UploadImageEntity uploadImageEntity = uploadImageEntities.get(i);
                    MediaEntity mediaEntity = positionMedia.get(i);
                    mediaEntity.width = uploadImageEntity.width;
                    mediaEntity.height = uploadImageEntity.height;
                    int type = uploadImageEntity.type;
                    if (type == 1){
                        mediaEntity.imageUrl = uploadImageEntity.imageUrl;
                    } else if (type == 2){
                        mediaEntity.videoUrl = uploadImageEntity.videoUrl;
                    }
                }
                Map<String, String> param = new HashMap<>();
                // Serializes the same entity the caller passed in, now holding remote URLs.
                param.put("data", JSONObject.toJSONString(submitPostEntity));
                return ForumApis.INSTANCE.requestSubmitPost(param);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {

                    }
                }).subscribe(observer);
    }
}
