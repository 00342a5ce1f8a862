/*
 * Loads the review packages of one order into an observable list and lets the user share a single
 * review as a post. The order comes from mMyReviewParams, which must be set before
 * requestGoodsReview or showShareDialog do anything. Sharing runs in steps: requestCommentConfig
 * fetches a config JSON, and its commissionPercentage goes to showShareDialog, which reads the
 * stored user and opens the ReviewsShareUtils dialog. When that dialog reports a share URL, the
 * review's text, videos and pictures are packed into a post and submitted through CoreApis. Every
 * subscription is passed to addSubscribe.
 */
package com.veltavia.order.myreview.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.drake.statelayout.StateLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ResponseMyReviewEntity;
import com.veltavia.coreres.http.entitynew.ResponseMyReviewEntity.PackageListEntity;
import com.veltavia.coreres.http.entitynew.ResponseMyReviewEntity.PackageListEntity.OrderItemCommentListEntity;
import com.veltavia.coreres.http.entitynew.ResponseMyReviewEntity.PackageListEntity.OrderItemCommentListEntity.CommentInfoEntity;
import com.veltavia.coreres.utils.ReviewsShareUtils;
import com.veltavia.order.R;
import com.veltavia.order.myreview.model.MyReviewModel;
import com.veltavia.orderservice.params.MyReviewParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReviewVM extends BaseViewModel {

    private MyReviewModel mModel = new MyReviewModel();

    /**
     * Supplies orderSeq and orderId; requestGoodsReview needs both non-empty, while
     * showShareDialog only needs the params to be non-null.
     */
    public ObservableParcelable<MyReviewParams> mMyReviewParams = new ObservableParcelable<>();

    /**
     * Replaced as a whole on each load that returns packages; an empty or failed load leaves the
     * earlier contents in place.
     */
    public ObservableArrayList<PackageListEntity> mMyReviewEntities = new ObservableArrayList<>();

    public void requestGoodsReview(final StateLayout stateLayout) {
        MyReviewParams mMyReviewParams = this.mMyReviewParams.get();
        // With params missing or either id empty, no request is made and the state layout is left
        // as it was.
        if (mMyReviewParams == null || StringUtils.isEmpty(mMyReviewParams.orderId) || StringUtils.isEmpty(mMyReviewParams.orderSeq)) {
            return;
        }
        mModel.requestMyGoodsReview(mMyReviewParams.orderSeq, mMyReviewParams.orderId, new ResponseObserver<ResponseMyReviewEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseMyReviewEntity responseEntity) {
                // A null response or an empty packageList counts as no data and shows the empty
                // state, not the error state.
                if (responseEntity != null && CollectionUtils.isNotEmpty(responseEntity.packageList)) {
                    stateLayout.showContent("");
                    // Clearing first makes the load replace the list rather than append to it, so
                    // a repeated call does not duplicate packages.
                    mMyReviewEntities.clear();
                    mMyReviewEntities.addAll(responseEntity.packageList);
                    // Only the content branch posts true to the refresh status event; the empty
                    // and error branches post nothing.
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    stateLayout.showEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The code and message are ignored; the only effect is the error state.
                stateLayout.showError("");
            }
        });
    }

    public void requestCommentConfig(OrderItemCommentListEntity commentInfo) {
        mModel.requestCommentConfig(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The loading dialog opens at subscription and is dismissed in both the success
                // and the failure callback.
                showDialog();
            }

            @Override
            public void onSuccess(String responseEntity) {
                dismissDialog();
                // The body is parsed as raw JSON; a null parse result or a missing
                // commissionPercentage key ends the flow silently after the loading dialog closes.
                JSONObject jsonObject = JSONObject.parseObject(responseEntity);
                if (jsonObject != null && jsonObject.containsKey("commissionPercentage")) {
                    showShareDialog(jsonObject.getString("commissionPercentage"), commentInfo);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }


    public void showShareDialog(String commissionPercentage, final OrderItemCommentListEntity mItemCommentListEntity) {
        MyReviewParams mMyReviewParams = this.mMyReviewParams.get();
        if (mMyReviewParams == null) {
            return;
        }
        String orderSeq = mMyReviewParams.orderSeq;
        String commentId = mItemCommentListEntity.commentInfo.id;
        // getUserInfo returns its value directly, so the lookup runs on the calling thread; with
        // no stored user the method does nothing.
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        if (userInfoData != null) {
            String email = userInfoData.email;
            String uuid = userInfoData.userId;
            // The flag passed is true only when pictures, videos and text are all present; for
            // example, a review with text and pictures but no video passes false.
            ReviewsShareUtils.showShareDialog(ActivityUtils.getTopActivity(), orderSeq, commentId, uuid,
                    email, commissionPercentage,
                    !CollectionUtils.isEmpty(mItemCommentListEntity.commentInfo.commentPics) &&
                            !CollectionUtils.isEmpty(mItemCommentListEntity.commentInfo.commentVideo) &&
                            !StringUtils.isEmpty(mItemCommentListEntity.commentInfo.commentContent),
                    new ReviewsShareUtils.ShareYFNListener() {
                        @Override
                        public void onShareYNF(final String shareUrl, final BasePopupView dialog) {
                            final CommentInfoEntity commentInfo = mItemCommentListEntity.commentInfo;
                            final Map<String, Object> postsHashMap = new HashMap<>();
                            final List<MediaEntity> mediaEntities = new ArrayList<>();
                            // The media list is stored in the map before it is filled; the map
                            // keeps the same list object, so the items added below end up in the
                            // payload.
                            postsHashMap.put("media", mediaEntities);
                            postsHashMap.put("content", commentInfo.commentContent);
                            List<ContentTagEntity> tagEntities = new ArrayList<>();
                            ContentTagEntity tagEntity = new ContentTagEntity();
                            tagEntity.category = "Theme";
                            tagEntity.name = StringUtils.getString(R.string.str_customer_review);
                            tagEntity.id = "1692239998459uYA4iQHd";
                            tagEntities.add(tagEntity);
                            postsHashMap.put("tag", tagEntities);
                            // Picks the post type from the media mix: videos only give 2, videos
                            // plus pictures give 3, and anything else, such as pictures only or
                            // text only, gives 1.
                            if (CollectionUtils.isNotEmpty(commentInfo.commentVideo) &&
                                    CollectionUtils.isEmpty(commentInfo.commentPics)) {
                                postsHashMap.put("type", 2);
                            } else if (CollectionUtils.isNotEmpty(commentInfo.commentVideo) &&
                                    CollectionUtils.isNotEmpty(commentInfo.commentPics)) {
                                postsHashMap.put("type", 3);
                            } else {
                                postsHashMap.put("type", 1);
                            }
                            // Videos are added before pictures, so in the media list all videos
                            // come first. Each video entity is changed in place, setting type "2"
                            // and copying url into videoUrl, so the review's own objects are
                            // modified too.
                            CollectionUtils.forAllDo(commentInfo.commentVideo, new CollectionUtils.Closure<MediaEntity>() {
                                @Override
                                public void execute(int index, MediaEntity item) {
                                    item.type = "2";
                                    item.videoUrl = item.url;
                                    mediaEntities.add(item);
                                }
                            });
                            // Each picture URL string is wrapped in a new MediaEntity of type "1".
                            CollectionUtils.forAllDo(commentInfo.commentPics, new CollectionUtils.Closure<String>() {
                                @Override
                                public void execute(int index, String item) {
                                    MediaEntity mediaEntity = new MediaEntity();
                                    mediaEntity.type = "1";
                                    mediaEntity.imageUrl = item;
                                    mediaEntities.add(mediaEntity);
                                }
                            });
                            // The JSON is built before the "data" entry is put, so it holds
                            // content, media, tag and type but not itself; the map then carries
                            // both the separate fields and this JSON copy.
                            postsHashMap.put("data", JSONObject.toJSONString(postsHashMap));
                            CoreApis.INSTANCE.requestSubmitPost(postsHashMap)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResponseObserver<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            super.onSubscribe(d);
                                            addSubscribe(d);
                                            // The loading dialog shown here is closed in both
                                            // callbacks below.
                                            showDialog(false);
                                        }

                                        @Override
                                        public void onSuccess(String responseEntity) {
                                            dismissDialog();
                                            // The share dialog is closed only when it was passed
                                            // in and is still showing.
                                            if (dialog != null && dialog.isShow()) {
                                                dialog.dismiss();
                                            }
                                            showToast(StringUtils.getString(R.string.str_submitted_successfully));
                                            // Only the success path reports the share URL to the
                                            // share service as done.
                                            ReviewsShareUtils.notifyServiceShareStatus(shareUrl, true);
                                        }

                                        @Override
                                        public void onFailed(int code, String msg) {
                                            // On failure only the loading dialog closes: the share
                                            // dialog stays open and no share status is reported.
                                            dismissDialog();
                                        }
                                    });
                        }
                    });
        }
    }

}
