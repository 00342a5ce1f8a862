/*
 * Builds the goods review request from the screen's review rows and submits it through
 * ReviewsModel. The order id and sequence come from the order detail JSON carried in the screen
 * params. Each row not under after-sale becomes one comment with its picture paths, star, ids and
 * text. A loading dialog covers the request, and on success an order-status refresh event is
 * posted and the screen closes.
 */
package com.veltavia.order.reviews.vm;

import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.order.reviews.entity.RequestGoodsReviewParams;
import com.veltavia.order.reviews.entity.ReviewEntity;
import com.veltavia.order.reviews.entity.ReviewPicShowEntity;
import com.veltavia.order.reviews.model.ReviewsModel;
import com.veltavia.orderservice.events.NotifyRefreshOrderStatusEvent;
import com.veltavia.orderservice.params.ReviewsParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ReviewsVM extends BaseViewModel {

    private ReviewsModel mModel = new ReviewsModel();

    public ObservableParcelable<ReviewsParams> mReviewsParams = new ObservableParcelable<>();

    /**
     * Every element must be a ReviewEntity or the cast throws. mReviewsParams must already hold
     * params with the order detail JSON.
     */
    public void requestGoodsReview(List<Object> reviewEntities) {
        ResponseOrderInfoEntity orderInfo = JSONObject.parseObject(mReviewsParams.get().mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        List<RequestGoodsReviewParams.CommentListEntity> commentList = new ArrayList<>();
        for (int i = 0; i < reviewEntities.size(); i++) {
            ReviewEntity reviewEntity = (ReviewEntity) reviewEntities.get(i);
            OrderGoodsItemsEntity mOrderGoodsItemsEntity = reviewEntity.mOrderGoodsItemsEntity;
            // Goods under after-sale are left out. If every row is excluded, the comment list is
            // empty, the model sends nothing, and no dialog or callback follows.
            if (!mOrderGoodsItemsEntity.afterSale) {
                RequestGoodsReviewParams.CommentListEntity commentListEntity = new RequestGoodsReviewParams.CommentListEntity();
                commentListEntity.commentPics = new ArrayList<>();
                List<MultiItemEntity> reviewPics = reviewEntity.reviewPics;
                if (reviewPics != null && reviewPics.size() > 0) {
                    for (int p = 0; p < reviewPics.size(); p++) {
                        MultiItemEntity multiItemEntity = reviewPics.get(p);
                        // Only picture entries are collected; type-0 entries in the same list are
                        // skipped.
                        if (multiItemEntity instanceof ReviewPicShowEntity) {
                            ReviewPicShowEntity showEntity = (ReviewPicShowEntity) multiItemEntity;
                            commentListEntity.commentPics.add(showEntity.pic);
                        }
                    }
                }
                // The cast truncates the float rating, so 4.5 stars becomes 4.
                commentListEntity.commentStar = (int) reviewEntity.reviewRatingStarNumber;
                commentListEntity.skuId = mOrderGoodsItemsEntity.yfnSkuId;
                commentListEntity.spuId = mOrderGoodsItemsEntity.yfnSpuId;
                commentListEntity.commentContent = reviewEntity.reviewInputText;
                commentList.add(commentListEntity);
            }
        }
        RequestGoodsReviewParams reviewParams = new RequestGoodsReviewParams();
        reviewParams.commentList = commentList;
        reviewParams.orderId = orderInfo.id;
        reviewParams.orderSeq = orderInfo.originOrderId;

        mModel.requestGoodsReview(reviewParams, new ResponseObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // This can run once per picture upload as well as once for the final post, so
                // showDialog may be called more than once.
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                RxBus.getDefault().post(new NotifyRefreshOrderStatusEvent());
                finish();
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the dialog closes, but the screen stays open with the user's input
                // intact.
                dismissDialog();
            }
        });
    }

}
