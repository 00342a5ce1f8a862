/*
 * One queued post upload. It pairs the entity being submitted with a snapshot taken at creation
 * and an id taken from the creation time in milliseconds. It also holds a status, starting at
 * MultiTaskUploader.NONE, and a progress value, both changed through setters.
 */
package com.veltavia.forum.edits;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.veltavia.forum.edits.entity.SubmitPostEntity;

import rxhttp.wrapper.entity.Progress;

public class EditsPostTask {

    private Progress progress;

    private final SubmitPostEntity submitPostEntity;


    private int status;
    private final long postId;

    private final SubmitPostEntity originalPostEntity;


    public EditsPostTask(SubmitPostEntity submitPostEntity) {
        this.status = MultiTaskUploader.NONE;
        // Two tasks created in the same millisecond get the same id.
        this.postId = TimeUtils.getNowMills();
        this.submitPostEntity = submitPostEntity;
        // The JSON round trip builds a separate object graph, so later edits to the live entity
        // leave this snapshot untouched; only properties fastjson serializes are kept.
        originalPostEntity = copy(submitPostEntity);
    }

    private SubmitPostEntity copy(SubmitPostEntity submitPostEntity) {
        String json = JSONObject.toJSONString(submitPostEntity);
        return JSONObject.parseObject(json,SubmitPostEntity.class);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public long getPostId() {
        return postId;
    }

    public SubmitPostEntity getSubmitPostEntity() {
        return submitPostEntity;
    }

    public SubmitPostEntity getOriginalPostEntity() {
        return originalPostEntity;
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

}
