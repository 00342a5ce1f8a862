/*
 * Sends profile edits for the account screen to the server through MineApis and passes results to
 * a caller's ResponseObserver. Changing the portrait chains two requests: the local image file is
 * uploaded first, then the URL of the first uploaded entry is written to the user record with
 * requestUpdateUserInfo. Nickname, birthday and gender each send one requestUpdateUserInfo call
 * with a single field plus the user id. Update results are observed on the Android main thread;
 * the upload stream is not switched, so its failure is moved to the main thread by hand.
 */
package com.veltavia.mine.account.model;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ExceptionType;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.UploadImageEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountSettingModel extends BaseModel {
    /**
     * The caller sees two subscriptions, because the Disposable of the upload and of the update
     * are both forwarded. On success the caller receives the uploaded image URL rather than the
     * update's response body.
     */
    public void requestUpdateUserPortrait(String file, String userId, ResponseObserver<String> responseObserver) {
        List<File> files = CollectionUtils.newArrayList();
        // The single path is wrapped in a one-element list because uploadFile takes a list.
        files.add(new File(file));

        uploadFile(files, new ResponseObserver<List<UploadImageEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (responseObserver != null) {
                    responseObserver.onSubscribe(d);
                }
            }

            @Override
            public void onSuccess(List<UploadImageEntity> bean) {
                // Only the first uploaded entry is used. A null or empty result is turned into a
                // failure through this observer's own onFailed.
                if (CollectionUtils.isNotEmpty(bean)) {
                    Map<String, String> params = new HashMap<>();
                    String url = bean.get(0).url;
                    params.put("headImage", url);
                    params.put("id", userId);
                    MineApis.INSTANCE.requestUpdateUserInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (responseObserver != null) {
                                responseObserver.onSubscribe(d);
                            }
                        }

                        @Override
                        public void onSuccess(String bean) {
                            if (responseObserver != null) {
                                // Passes url instead of the response body, so the caller gets the
                                // new image address to store locally.
                                responseObserver.onSuccess(url);
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            if (responseObserver != null) {
                                responseObserver.onFailed(code, msg);
                            }
                        }
                    });
                } else {
                    // An empty upload result is reported with the NULL_POINTER code and message,
                    // and is routed through the outer onFailed so that it also reaches the main
                    // thread.
                    onFailed(ExceptionType.NULL_POINTER.CODE, ExceptionType.NULL_POINTER.MESSAGE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (responseObserver != null) {
                    // The upload stream has no observeOn, so the failure is posted to the main
                    // thread before the caller receives it.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> responseObserver.onFailed(code, msg));
                }
            }
        });
    }

    private void uploadFile(List<File> files, ResponseObserver<List<UploadImageEntity>> responseObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "product");
        // No observeOn is applied here, so callbacks run on whatever thread the upload stream
        // emits on.
        MineApis.INSTANCE.uploadFile(files, params).subscribe(responseObserver);
    }

    /**
     * Each single-field update below sends its field along with the user id as "id". The caller's
     * observer receives the server's response string unchanged, on the main thread.
     */
    public void requestChangeNickname(String userName, String userId, ResponseObserver<String> responseObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", userName);
        params.put("id", userId);

        MineApis.INSTANCE.requestUpdateUserInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    public void requestBirthdayTime(String birthTime, String userId, ResponseObserver<String> responseObserver) {
        Map<String, String> params = new HashMap<>();
        // The birthday is sent in whatever form the caller gives; AccountSettingVM passes
        // month-day.
        params.put("birthday", birthTime);
        params.put("id", userId);

        MineApis.INSTANCE.requestUpdateUserInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    public void requestChangeGender(String gender, String userId, ResponseObserver<String> responseObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("sex", gender);
        params.put("id", userId);

        MineApis.INSTANCE.requestUpdateUserInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
