/*
 * Sends the feedback content and type to the server. When picture paths are given, it first
 * uploads them as files, replaces each path with the URL the server returns, and adds the URLs as
 * a JSON array under "pics" before posting. The caller's observer receives the upload's
 * onSubscribe and any upload failure, then is subscribed to the feedback request itself. Without
 * pictures the feedback is posted at once.
 */
package com.veltavia.mine.feedback;

import com.alibaba.fastjson.JSON;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.UploadImageEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackModel extends BaseModel {

    /**
     * The caller's feedbackPics list is changed in place: it is cleared and refilled with uploaded
     * URLs.
     */
    public void requestFeedback(String feedbackType, String feedbackInput, List<String> feedbackPics, ResponseObserver<String> responseObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("content", feedbackInput);
        params.put("type", feedbackType);
        if (feedbackPics!=null && feedbackPics.size()>0) {
            List<File> files = new ArrayList<>();
            for (int i=0; i<feedbackPics.size(); i++) {
                files.add(new File(feedbackPics.get(i)));
            }
            uploadFile(files, new ResponseObserver<List<UploadImageEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    if (responseObserver!=null) {
                        responseObserver.onSubscribe(d);
                    }
                }

                @Override
                public void onSuccess(List<UploadImageEntity> list) {
                    feedbackPics.clear();
                    // If the upload returns an empty or null list, no "pics" entry is added and
                    // the feedback is still sent.
                    if (list!=null && list.size()>0) {
                        for (int i=0; i<list.size(); i++) {
                            UploadImageEntity entity = list.get(i);
                            feedbackPics.add(entity.url);
                        }
                        // Serialised as a JSON array string, e.g. ["u1","u2"], because params only
                        // holds string values.
                        params.put("pics", JSON.toJSONString(feedbackPics));
                    }
                    requestFeedback(params, responseObserver);
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (responseObserver!=null) {
                        responseObserver.onFailed(code, msg);
                    }
                }
            });
        } else {
            requestFeedback(params, responseObserver);
        }
    }

    private void requestFeedback(Map<String, String> params, ResponseObserver<String> responseObserver) {
        // Results are moved to the main thread so the observer can touch UI; the upload below has
        // no observeOn, so its callbacks run on whatever thread the API emits on.
        MineApis.INSTANCE.requestFeedback(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    private void uploadFile(List<File> files, ResponseObserver<List<UploadImageEntity>> responseObserver) {
        Map<String, String> params = new HashMap<>();
        // Every upload from here is tagged with the fixed type "product".
        params.put("type", "product");
        MineApis.INSTANCE.uploadFile(files, params)
                .subscribe(responseObserver);
    }
}
