/*
 * Uploads each comment's local pictures, then posts the whole review once every comment is ready.
 * Uploaded URLs replace local paths on the caller's params, comments without pictures count as
 * ready at once, and a shared counter decides which step sends the final post.
 */
package com.veltavia.order.reviews.model;

import com.alibaba.fastjson.JSON;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ExceptionType;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entity.UploadFileEntity;
import com.veltavia.order.apis.OrderApis;
import com.veltavia.order.reviews.entity.RequestGoodsReviewParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewsModel extends BaseModel {

    /**
     * An empty or null comment list sends nothing and never calls httpCallBack. A failed upload
     * reports onFailed, but the counter can then never reach the total, so no review is posted.
     */
    public void requestGoodsReview(RequestGoodsReviewParams params, ResponseObserver<Object> httpCallBack) {
        final List<RequestGoodsReviewParams.CommentListEntity> commentList = params.commentList;
        // This is a single-element array so the anonymous observers can increment one counter
        // shared across the loop.
        final int[] resultSuccessCount = {0};
        if (commentList != null && commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                RequestGoodsReviewParams.CommentListEntity commentListEntity = commentList.get(i);
                List<File> files = new ArrayList<>();
                List<String> commentPics = commentListEntity.commentPics;
                if (commentPics != null && commentPics.size() > 0) {
                    for (int pi = 0; pi < commentPics.size(); pi++) {
                        File file = new File(commentPics.get(pi));
                        files.add(file);
                    }
                    // Each upload forwards its own onSubscribe, so httpCallBack can receive
                    // several disposables, one per comment with pictures and one for the final
                    // post.
                    uploadFile(files, new ResponseObserver<List<UploadFileEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            httpCallBack.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(List<UploadFileEntity> uploadFileEntities) {
                            resultSuccessCount[0] = resultSuccessCount[0] + 1;
                            List<String> commentPic = new ArrayList<>();
                            for (int u = 0; u < uploadFileEntities.size(); u++) {
                                commentPic.add(uploadFileEntities.get(u).url);
                            }
                            // This replaces the local paths on the same object that is later
                            // serialized, so the posted JSON carries the uploaded URLs.
                            commentListEntity.commentPics = commentPic;

                            // Example: with three comments where the second has no pictures, the
                            // loop sets the count to 1. The two uploads then bring it to 3 in
                            // whichever order they finish, and the last one to finish posts.
                            if (resultSuccessCount[0] == commentList.size()) {
                                Map<String, String> jsonMap = new HashMap<>();
                                jsonMap.put("data", JSON.toJSONString(params));
                                requestGoodsReview(jsonMap, httpCallBack);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            httpCallBack.onFailed(code, message);
                        }
                    });
                } else {
                    // This count happens synchronously. If no comment has pictures, the post is
                    // sent from inside the loop on its final pass.
                    resultSuccessCount[0] = resultSuccessCount[0] + 1;
                    if (resultSuccessCount[0] == commentList.size()) {
                        Map<String, String> jsonMap = new HashMap<>();
                        jsonMap.put("data", JSON.toJSONString(params));
                        requestGoodsReview(jsonMap, httpCallBack);
                    }
                }
            }
        }
    }

    /**
     * Sends the form map whose data entry holds the params JSON, and observes the response on the
     * Android main thread.
     */
    private void requestGoodsReview(Map<String, String> jsonMap, ResponseObserver<Object> responseObserver) {
        OrderApis.INSTANCE.requestGoodsReview(jsonMap).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    private void uploadFile(List<File> files, ResponseObserver<List<UploadFileEntity>> responseObserver) {
        Map<String, String> params = new HashMap<>();
        // Every upload is tagged with type product alongside the files.
        params.put("type", "product");
        OrderApis.INSTANCE.uploadFile(files, params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<List<UploadFileEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (responseObserver != null) {
                    responseObserver.onSubscribe(d);
                }
            }

            @Override
            public void onSuccess(List<UploadFileEntity> uploadFileEntities) {
                // A null or empty result is turned into a parse-data failure, so the success path
                // above always gets at least one entry.
                if (uploadFileEntities != null && uploadFileEntities.size() > 0) {
                    if (responseObserver != null) {
                        responseObserver.onSuccess(uploadFileEntities);
                    }
                } else {
                    onFailed(ExceptionType.PARSE_DATA_ERROR.CODE, ExceptionType.PARSE_DATA_ERROR.MESSAGE);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (responseObserver != null) {
                    responseObserver.onFailed(code, message);
                }
            }
        });
    }
}
