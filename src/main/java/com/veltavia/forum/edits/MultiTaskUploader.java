/*
 * Uploads an edited post's local media, writes the returned remote URLs and sizes into the submit
 * entity, then submits the post as JSON, while keeping a static list of tasks that are sending or
 * failed. upload builds slot lists, calls CoreApis.uploadFile, and uses flatMap to chain the
 * submit request once the files are uploaded. The observer adds the task as SENDING on subscribe,
 * removes it on success, and marks it FAILED on error. Every change goes out through one LiveData.
 * All state is static, so the singleton instance carries none.
 */
package com.veltavia.forum.edits;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.UploadImageEntity;
import com.veltavia.forum.apis.ForumApis;
import com.veltavia.forum.edits.entity.SubmitPostEntity;
import com.veltavia.forum.edits.events.EditUpdateSuccessEvent;
import com.veltavia.forum.forum.events.ForumTabEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.entity.Progress;

public class MultiTaskUploader {

    /**
     * Republishes the same mAllUploaderTask list object on every change; setValue must be called
     * on the main thread.
     */
    private static final MutableLiveData<List<EditsPostTask>> mAllTaskUploaderNotify = new MutableLiveData<>();

    /**
     * Holds the subscription of each running upload so that clear() can cancel all of them at
     * once.
     */
    private static final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Status codes stored on a task with setStatus: SENDING while its upload runs, FAILED after an
     * error.
     */
    public static final int NONE = 0;
    public static final int SENDING = 2;
    //发送失败
    public static final int FAILED = 3;

    /**
     * Private because every member is static; the instance holds no data of its own.
     */
    private MultiTaskUploader(){

    }

    //使用 静态内部类实现 单例模式
    private static final class Singleton {
        private static final MultiTaskUploader INSTANCE = new MultiTaskUploader();

    }
    /**
     * The holder class is loaded, and the instance created, only on the first call.
     */
    public static MultiTaskUploader getInstance(){
        return Singleton.INSTANCE;
    }
    /**
     * Tasks that are sending or have failed, matched by getPostId, so it holds at most one entry
     * per post id.
     */
    public static final LinkedList<EditsPostTask> mAllUploaderTask = new LinkedList<>();

    /**
     * If an entry with the same post id is already queued, that first entry stays and the new
     * object is not added. The list is published in both cases.
     */
    private static void addTask(EditsPostTask editsPostTask){
        boolean canAdd = true;
        for (int i = 0; i < mAllUploaderTask.size(); i++) {
            EditsPostTask queuedTask = mAllUploaderTask.get(i);
            if (editsPostTask.getPostId() == queuedTask.getPostId()){
                canAdd = false;
                break;
            }
        }
        if (canAdd){
            mAllUploaderTask.add(editsPostTask);
        }
        updateTask();
    }

    /**
     * Removes only the first entry with a matching post id. It does nothing if there is none, but
     * still publishes the list.
     */
    public static void removeTask(EditsPostTask editsPostTask){
        int position = -1;
        for (int i = 0; i < mAllUploaderTask.size(); i++) {
            EditsPostTask queuedTask = mAllUploaderTask.get(i);
            if (editsPostTask.getPostId() == queuedTask.getPostId()){
                position = i;
                break;
            }
        }
        if (position > -1){
            mAllUploaderTask.remove(position);
        }
        updateTask();
    }


    //公开 发布数据
    public static void upload(EditsPostTask editsPostTask){
        // Clears progress left from an earlier attempt, so a retried task does not show stale
        // numbers.
        editsPostTask.setProgress(null);
        SubmitPostEntity reformationSubmitPostEntity = editsPostTask.getOriginalPostEntity();
        SubmitPostEntity submitPostEntity = editsPostTask.getSubmitPostEntity();

        final List<MediaEntity> positionMedia = new ArrayList<>();
        final List<MediaEntity> videoMedia = new ArrayList<>();
        List<File> imageFiles = new ArrayList<>();
        List<File> videoFiles = new ArrayList<>();
        // Local files are read from the original entity, while upload results are written into the
        // submit entity. Both media lists must line up by index, and submitMedia needs at least as
        // many entries.
        List<MediaEntity> media = reformationSubmitPostEntity.media;
        List<MediaEntity> submitMedia = submitPostEntity.media;
        for (int i = 0; i < media.size(); i++) {
            MediaEntity mediaEntity = media.get(i);
            MediaEntity submitMediaEntity = submitMedia.get(i);
            // The type is stored as a string. A non-numeric value makes Integer.valueOf throw
            // before any upload starts.
            int type = Integer.valueOf(mediaEntity.type);
            // One slot per uploaded file. Every item takes an image slot; type 2 items also take
            // a video slot, both pointing at the same entity.
            positionMedia.add(submitMediaEntity);
            File imageFile = new File(mediaEntity.imageUrl);
            imageFiles.add(imageFile);
            if (type == 2){
                videoMedia.add(submitMediaEntity);
                File videoFile = new File(mediaEntity.videoUrl);
                videoFiles.add(videoFile);
            }
        }

        // Each progress report is stored on the task and the list is republished, so observers can
        // redraw the bar.
        CoreApis.INSTANCE.uploadFile(imageFiles, videoFiles, new Consumer<Progress>() {
            @Override
            public void accept(Progress progress) throws Throwable {
                editsPostTask.setProgress(progress);
                updateTask();
            }
        }).flatMap(new Function<List<UploadImageEntity>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(List<UploadImageEntity> uploadImageEntities) throws Throwable {
                // Each result updates the next slot of its type. Its type decides whether imageUrl
                // or videoUrl is replaced, so a video item gets both URLs across its two slots.
                int imageIndex = 0;
                int videoIndex = 0;
                for (int i = 0; i < uploadImageEntities.size(); i++) {
                    UploadImageEntity uploadImageEntity = uploadImageEntities.get(i);
                    int type = uploadImageEntity.type;
                    // Example: media [image A, video B] gives positionMedia [A, B] and videoMedia
                    // [B]. Results of types 1, 1 and 2 set A.imageUrl, then B.imageUrl, then
                    // B.videoUrl, which holds only if B's cover comes back as type 1.
                    MediaEntity mediaEntity = type == 2 ? videoMedia.get(videoIndex++) : positionMedia.get(imageIndex++);
                    mediaEntity.width = uploadImageEntity.width;
                    mediaEntity.height = uploadImageEntity.height;
                    if (type == 1){
                        mediaEntity.imageUrl = uploadImageEntity.imageUrl;
                    } else if (type == 2){
                        mediaEntity.videoUrl = uploadImageEntity.videoUrl;
                    }
                }
                Map<String, String> param = new HashMap<>();
                // The whole entity, now holding remote URLs, is sent as JSON under "data", and the
                // submit response replaces the upload stream.
                param.put("data", JSONObject.toJSONString(submitPostEntity));
                return ForumApis.INSTANCE.requestSubmitPost(param);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {
                        updateTask();
                    }
                })
                .subscribe(new Observer<String>() {
            private Disposable mDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                RxBus.getDefault().post(new ForumTabEvent(0));
                mDisposable = d;
                // The disposable is tracked so that clear() can cancel this upload.
                mCompositeDisposable.add(d);
                editsPostTask.setStatus(SENDING);
                // onSubscribe runs before any upload work, so the task is listed before its first
                // progress report arrives.
                addTask(editsPostTask);
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
                // delete drops the disposable without disposing it. The failed task stays in the
                // list so it can be shown and uploaded again.
                mCompositeDisposable.delete(mDisposable);
                editsPostTask.setStatus(FAILED);
            }

            @Override
            public void onComplete() {
                mCompositeDisposable.delete(mDisposable);
                // On success the task leaves the list and EditUpdateSuccessEvent tells other
                // screens the post was saved.
                removeTask(editsPostTask);
                RxBus.getDefault().post(new EditUpdateSuccessEvent());
            }

        });

    }

    /**
     * Observers receive the live list itself, not a copy.
     */
    private static void updateTask(){
        mAllTaskUploaderNotify.setValue(getAllTasks());
    }
    public static List<EditsPostTask> getAllTasks(){
        return mAllUploaderTask;
    }
    public static MutableLiveData<List<EditsPostTask>> getAllTaskUploaderNotify(){
        return mAllTaskUploaderNotify;
    }


    /**
     * Disposes all running uploads and publishes an empty list. mAllUploaderTask keeps its
     * entries, so the next updateTask publishes them again.
     */
    public static void clear(){
        mCompositeDisposable.clear();
        mAllTaskUploaderNotify.setValue(new ArrayList<>());
    }

}
