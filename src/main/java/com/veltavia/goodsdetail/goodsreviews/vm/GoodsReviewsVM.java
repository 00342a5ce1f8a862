/*
 * Holds the review screen's state and drives paging, filtering and helpful votes through
 * GoodsReviewsModel. requestReviews asks for the page after the current page number. On success it
 * replaces the shown review list, advancing the page number only for a non-empty page, and then
 * fires the refresh, load-more, empty and no-more-data events. Each successful reply's query types
 * are stored in mUc.mQueryTypeEvent, and the filter click handlers rewrite that same list before
 * restarting from page 1. mGoodsReviewParams must hold params before any request, since its spuId
 * is read directly.
 */
package com.veltavia.goodsdetail.goodsreviews.vm;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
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
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.widgets.percentView.ReviewData;
import com.veltavia.goodsdetail.goodsreviews.entity.ReviewPicEntity;
import com.veltavia.goodsdetail.goodsreviews.model.GoodsReviewsModel;
import com.veltavia.goodsdetailservice.params.GoodsReviewParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class GoodsReviewsVM extends BaseViewModel {

    public GoodsReviewsModel mModel = new GoodsReviewsModel();
    //商品参数
    public ObservableParcelable<GoodsReviewParams> mGoodsReviewParams = new ObservableParcelable<>();
    public ObservableParcelable<ReviewData> mReviewData = new ObservableParcelable<>();

    public ObservableArrayList<ReviewEntity> mReviewEntities = new ObservableArrayList<>();
    /**
     * Starts empty and is swapped for the payload of each reply that carries one, that is each
     * reply whose total is above zero.
     */
    public ResponseGoodsReviewEntity mGoodsReviewEntity = new ResponseGoodsReviewEntity();

    public ObservableArrayList<ReviewPicEntity> mBannerReviewEntities = new ObservableArrayList<>();
    public ObservableInt mBannerShowPosition = new ObservableInt(0);

    public UIChangeObservable mUc = new UIChangeObservable();

    public void requestReviews(boolean isRequestLoading,List<String> queryType) {
        GoodsReviewParams reviewParams = mGoodsReviewParams.get();
        // Pages are 1-based: a current page of 0, as set by the filter handlers, gives pageNum 1,
        // which selects the refresh paths below.
        int pageNum = getMCurrentPageNum().get() + 1;
        mModel.requestReviews(pageNum,reviewParams.spuId,queryType, new ResponseObserver<PageList<ResponseGoodsReviewEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the subscription lets the view model dispose it with its other work;
                // the loading dialog shows only when the caller asked for it.
                addSubscribe(d);
                if (isRequestLoading)
                    showDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                // Page 1 is a refresh, so a failure ends the refresh and shows the error page;
                // later pages only end the load-more.
                if (pageNum == 1) {
                    //刷新异常
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }

            }

            @Override
            public void onSuccess(PageList<ResponseGoodsReviewEntity> data) {
                dismissDialog();
                // A null result means the reported total was zero. Otherwise the query types are
                // stored even when this page's list is empty.
                ResponseGoodsReviewEntity pageData = data.result;
                if (pageData!=null){
                    mGoodsReviewEntity = pageData;
                    List<ReviewEntity> reviewEntities = pageData.list;
                    // The list is replaced rather than appended, and the page number advances only
                    // here, so an empty page leaves it unchanged and the next call asks for the
                    // same page again.
                    if (CollectionUtils.isNotEmpty(reviewEntities)) {
                        //评论列表
                        mReviewEntities.clear();
                        mReviewEntities.addAll(reviewEntities);
                        getMCurrentPageNum().set(pageNum);
                    }
                    //查询刷新
                    mUc.mQueryTypeEvent.setValue(queryType);
                    //页面刷新状态
                    if (pageNum == 1) {
                        if (CollectionUtils.isNotEmpty(reviewEntities)) {
                            //刷新
                            getUCRefresh().getMRefreshStatusEvent().setValue(true);
                            getUCPageStatus().getMPageShowContent().call();
                        }else{
                            getUCRefresh().getMRefreshStatusEvent().setValue(false);
                            getUCPageStatus().getMPageNotData().call();
                        }
                    } else {
                        // On later pages an empty list ends load-more as unsuccessful; separately,
                        // once pageNum reaches totalPage (for example page 3 of 3) the
                        // no-more-data event fires.
                        if (CollectionUtils.isNotEmpty(reviewEntities)) {
                            getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                        } else {
                            getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                        }
                    }
                    //判断是否加载数据
                    if (pageNum>=data.totalPage)
                        getUCRefresh().getMNoMoreDataEvent().call();
                }else{
                    // A null result on page 1 shows the empty page rather than the error page.
                    if (pageNum == 1) {
                        //刷新异常
                        getUCRefresh().getMRefreshStatusEvent().setValue(false);
                        getUCPageStatus().getMPageNotData().call();
                    } else {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                    }
                }
            }

        });
    }

    /**
     * The mark is toggled and the row redrawn before the server answers; if the request fails the
     * previous mark and count are restored.
     */
    public void requestGiveLike(BaseQuickAdapter<ReviewEntity,QuickViewHolder> helpfulAdapter,int position,ReviewEntity reviewEntity){
        // Voting needs a logged-in user; otherwise the login flow starts and nothing changes.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        String helpFul = reviewEntity.helpFul;
        // A missing count is stored as "0" so the arithmetic below can parse it.
        if (StringUtils.isEmpty(helpFul))
            reviewEntity.helpFul = "0";
        if (!BigDecimalUtils.compare(helpFul,"0"))
            return;
        // Captured after that default, so a rollback restores "0" rather than an empty count.
        final boolean oldLikeStatus = reviewEntity.likeStatus;
        final String oldHelpFul = reviewEntity.helpFul;
        boolean likeStatus = reviewEntity.likeStatus;
        likeStatus = !likeStatus;
        reviewEntity.likeStatus =likeStatus;
        // Example: count "4" with no mark becomes marked with "5", and toggling again gives "4";
        // Integer.parseInt throws on a non-integer count.
        if (likeStatus)
            reviewEntity.helpFul = String.valueOf(Integer.parseInt(reviewEntity.helpFul)+1);
        else
            reviewEntity.helpFul = String.valueOf(Integer.parseInt(reviewEntity.helpFul)-1);
        helpfulAdapter.notifyItemChanged(position);
        // The id is sent with the new mark, so the request asks for the state the row already
        // shows.
        mModel.helpfulComment(reviewEntity.id,reviewEntity.likeStatus, new ResponseObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailed(int code, String msg) {
                reviewEntity.likeStatus = oldLikeStatus;
                reviewEntity.helpFul = oldHelpFul;
                helpfulAdapter.notifyItemChanged(position);
            }
        });



    }

    /**
     * Carries the query-type list of the last successful reply; the filter handlers read it back
     * as the current filter.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<List<String>> mQueryTypeEvent = new SingleLiveEvent<List<String>>();
    }

    /**
     * Acts only after a successful reply has stored a filter and only when that filter is not
     * already "0". It rewrites the stored list in place, the same object earlier passed to the
     * model, and resets the page to 0 so the request asks for page 1 with a loading dialog.
     */
    public void onClickAll(View view) {
        List<String> stringList = mUc.mQueryTypeEvent.getValue();
        if (stringList!=null&&!stringList.contains("0")){
            stringList.clear();
            stringList.add("0");
            getMCurrentPageNum().set(0);
            requestReviews(true,stringList);
        }
    }
    /**
     * Same as onClickAll but switches the filter to "1"; before any successful reply the stored
     * value is null and the click does nothing.
     */
    public void onClickWithPhoto(View view) {
        List<String> stringList = mUc.mQueryTypeEvent.getValue();
        if (stringList!=null&&!stringList.contains("1")){
            stringList.clear();
            stringList.add("1");
            getMCurrentPageNum().set(0);
            requestReviews(true,stringList);
        }
    }

}
