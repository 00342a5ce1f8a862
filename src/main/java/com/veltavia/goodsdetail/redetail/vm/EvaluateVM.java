/*
 * Loads paged product reviews for the spuId held in mSpuId and toggles likes on a single review.
 * requestData asks the model for the page after getMCurrentPageNum() and stores that page's list
 * in mReviewEntities under its page number. It also refreshes the score average, total count and
 * star list, then reports refresh or load-more status and posts the page number on
 * mUc.mUpdateUIEvent. requestGiveLike changes a review's like state locally first and puts it back
 * if the request fails. onClickFilter forwards the clicked view through mUc.mFilterUIEvent.
 */
package com.veltavia.goodsdetail.redetail.vm;

import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity;
import com.veltavia.coreres.http.entitynew.ReviewEntity;
import com.veltavia.coreres.http.entitynew.StarEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.goodsdetail.redetail.model.EvaluateModel;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateVM extends BaseViewModel {

    private EvaluateModel mModel = new EvaluateModel();


    public String mAllNum;

    public ObservableField<String> mSpuId = new ObservableField<>();

    //查询条件
    public List<String> mQueryType = new ArrayList<>();

    public List<String> mSortColumn = new ArrayList<>();

    public List<StarEntity> mStarList = new ArrayList<>(); //星级评价数组

    public String mScoreAverage;

    /**
     * 商品评论列表数据
     */
    public Map<Integer, List<ReviewEntity>> mReviewEntities = new HashMap<>();

    /**
     * UI事件
     */
    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * isShowDialog only decides whether a loading dialog opens on subscribe; dismissDialog runs on
     * both success and failure whatever its value.
     */
    public void requestData(boolean isShowDialog) {
        String spuId = mSpuId.get();
        // Without an spuId no request is sent, and the page switches straight to its no-data
        // state.
        if (StringUtils.isEmpty(spuId)) {
            getUCPageStatus().getMPageNotData().call();
            return;
        }
        // For example, a current page of 0 requests page 1, which is treated as a refresh below,
        // while a current page of 2 requests page 3, a load-more.
        int pageNum = getMCurrentPageNum().get() + 1;
        mModel.requestReviews(pageNum, spuId, mQueryType, mSortColumn, new ResponseObserver<PageList<ResponseGoodsReviewEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                if (isShowDialog) {
                    showDialog();
                }
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsReviewEntity> meansPageList) {
                dismissDialog();
                if (pageNum == 1) {
                    mReviewEntities.clear();
                }
                ResponseGoodsReviewEntity meansResult = meansPageList.result;
                // When result is null, the header data keep their previous values and no page is
                // stored, but the status events below still fire.
                if (meansResult != null) {
                    mScoreAverage = meansResult.scoreAverage;
                    mAllNum = meansResult.allNum;
                    mStarList.clear();
                    mStarList.addAll(meansResult.starList);
                    mReviewEntities.put(pageNum, meansResult.list);
                }

                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                getUCPageStatus().getMPageShowContent().call();
                //判断是否加载更多完毕
                if (meansPageList.pageSize < 20 || meansPageList.pageNum == meansPageList.totalPage) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
                // Posts the requested page number, on failure too, so observers can look up that
                // page in mReviewEntities.
                mUc.mUpdateUIEvent.setValue(pageNum);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                if (pageNum == 1) {
                    mReviewEntities.clear();
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
                mUc.mUpdateUIEvent.setValue(pageNum);
            }
        });
    }


    /**
     * 点赞
     */
    public void requestGiveLike(BaseQuickAdapter<ReviewEntity, QuickViewHolder> mAdapter,
                                int position, ReviewEntity item) {
        // When no user is logged in, the login flow starts and the item is left unchanged.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        String helpFul = item.helpFul;
        if (StringUtils.isEmpty(helpFul)) {
            item.helpFul = "0";
        }
        // Compares the value read before the empty-to-"0" step. Whenever BigDecimalUtils.compare
        // returns false, nothing is toggled and no request is sent.
        if (!BigDecimalUtils.compare(helpFul, "0")) {
            return;
        }
        // The like status and count change locally and the row is redrawn before the request is
        // sent. onFailed restores them.
        final boolean oldLikeStatus = item.likeStatus;
        // Captured after the empty-to-"0" substitution, so a failed request restores "0" rather
        // than the empty string.
        final String oldHelpFul = item.helpFul;
        item.likeStatus = !item.likeStatus;
        if (item.likeStatus) {
            // For example, "5" not liked becomes liked with "6", and toggling again brings it back
            // to "5". Integer.parseInt throws on text that is not a whole number.
            item.helpFul = String.valueOf(Integer.parseInt(item.helpFul) + 1);
        } else {
            item.helpFul = String.valueOf(Integer.parseInt(item.helpFul) - 1);
        }
        mAdapter.notifyItemChanged(position);
        // Sends the status after the flip, so the request carries the target state rather than the
        // previous one.
        mModel.helpfulComment(item.id, item.likeStatus, new ResponseObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onFailed(int code, String msg) {
                item.likeStatus = oldLikeStatus;
                item.helpFul = oldHelpFul;
                // Uses the position captured when the method was called, so the same adapter row
                // is redrawn with the restored values.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onSuccess(Object o) {
                //点赞成功
            }
        });
    }

    public static class UIChangeObservable {
        /**
         * 筛选事件
         */
        public SingleLiveEvent<View> mFilterUIEvent = new SingleLiveEvent<>();

        /**
         * 更新UI
         */
        public SingleLiveEvent<Integer> mUpdateUIEvent = new SingleLiveEvent<>();
    }

    /**
     * 筛选展示响应
     */
    public void onClickFilter(View view) {
        // Only hands the clicked view to observers of mFilterUIEvent; no query or sort state
        // changes here.
        mUc.mFilterUIEvent.setValue(view);
    }
}
