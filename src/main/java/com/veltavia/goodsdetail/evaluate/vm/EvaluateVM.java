/*
 * View model for a review screen. It loads a category response that fills the tab list, the cover
 * picture and the share info, and it loads reviews one page at a time for a chosen category. It
 * also keeps the bag count current and builds a share link. Each request goes through
 * EvaluateModel with a ResponseObserver, and the callback writes results into observable fields
 * and lists for data binding, then fires refresh and page-state events that tell the view what to
 * show. Bag counts come from requestCartCount on each resume and from CartCountEvent posts on
 * RxBus, and both end in mUc.mCartCountEvent.
 */
package com.veltavia.goodsdetail.evaluate.vm;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.EvaluateEntity;
import com.veltavia.coreres.http.entitynew.EvaluateNavigatorEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseEvaluateEntity;
import com.veltavia.coreres.http.entitynew.ShareInfoEntity;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.share.ShareGoodsDialog;
import com.veltavia.goodsdetail.evaluate.fragment.EvaluateFragment;
import com.veltavia.goodsdetail.evaluate.model.EvaluateModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class EvaluateVM extends BaseViewModel {
    /**
     * Model that performs the category, review-list and cart-count requests.
     */
    private EvaluateModel mModel = new EvaluateModel();

    /**
     * Category whose id requestEvaluateList sends as the mode; it must be set before that method
     * runs, because the id is read without a null check.
     */
    public ObservableParcelable<EvaluateNavigatorEntity> mEvaluateNavigatorEntity = new ObservableParcelable<>();
    public ObservableBoolean mIsFirst = new ObservableBoolean(true);
    public ObservableField<String> mBagNumber = new ObservableField<>();
    public ObservableField<Integer> mToolbarBg = new ObservableField<>(Color.WHITE);

    // 标签列表
    public ObservableArrayList<EvaluateNavigatorEntity> mEvaluateNavigatorEntities = new ObservableArrayList<>();
    // 评论列表
    public ObservableArrayList<EvaluateEntity> mEvaluateEntities = new ObservableArrayList<>();
    // 评论封面
    public ObservableField<String> mEvaluateCoverPic = new ObservableField<>();
    // 当前选中的标签
    public ObservableParcelable<EvaluateNavigatorEntity> mCurrentSelectNavigator = new ObservableParcelable<>();
    /**
     * Last category response; onClickShare reads its shareInfo, so while this is null sharing does
     * nothing.
     */
    public ObservableParcelable<ResponseEvaluateEntity> mResponseEvaluateEntity = new ObservableParcelable<>();
    // Fragment
    public ObservableMap<Integer, EvaluateFragment> mFragmentObservableArrayMap = new ObservableArrayMap<>();

    /**
     * Events the view observes; the bag-count event is set both by the bus subscriber and by
     * requestCartCount.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<CartCountEvent> mCartCountEvent = new SingleLiveEvent<>();
    }

    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * Kept in a field so removeRxBus can remove the same subscriber that registerRxBus created.
     */
    private RxBusSubscriber<CartCountEvent> mCartCountEventRxBusSubscriber;


    public EvaluateVM() {
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The subscriber is added to RxSubscriptions and then subscribed to the CartCountEvent
        // stream; each event it receives is forwarded unchanged to the view.
        RxSubscriptions.add(mCartCountEventRxBusSubscriber = new RxBusSubscriber<CartCountEvent>() {
            @Override
            protected void onEvent(CartCountEvent cartCountEvent) {
                mUc.mCartCountEvent.setValue(cartCountEvent);
            }
        });

        RxBus.getDefault()
                .toObservable(CartCountEvent.class)
                .subscribe(mCartCountEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mCartCountEventRxBusSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen fetches the bag count again.
        requestCartCount();
    }

    // 获取评论分类目录
    public void requestEvaluateCategory() {
        mModel.requestEvaluateCategory(new ResponseObserver<ResponseEvaluateEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable is handed to addSubscribe so the request is tracked with this
                // view model's other subscriptions.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseEvaluateEntity responseEvaluateEntity) {
                mResponseEvaluateEntity.set(responseEvaluateEntity);
                mEvaluateCoverPic.set(responseEvaluateEntity.picUrl);
                // The tab list is replaced rather than appended to, so a repeated category request
                // never duplicates tabs.
                mEvaluateNavigatorEntities.clear();
                mEvaluateNavigatorEntities.addAll(responseEvaluateEntity.backCatList);

                // The first tab is chosen only when nothing is selected yet, so a reload keeps an
                // existing selection; an empty tab list leaves the selection null.
                if (mCurrentSelectNavigator.get() == null && CollectionUtils.isNotEmpty(mEvaluateNavigatorEntities)) {
                    mCurrentSelectNavigator.set(mEvaluateNavigatorEntities.get(0));
                }

                // The empty state is shown only when the cover picture is empty and there are no
                // tabs; a cover with zero tabs still shows content.
                if (StringUtils.isEmpty(mEvaluateCoverPic.get()) && CollectionUtils.isEmpty(mEvaluateNavigatorEntities)) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    getUCPageStatus().getMPageNotData().call();
                } else {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    getUCPageStatus().getMPageShowContent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                mEvaluateNavigatorEntities.clear();
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    // 获取评论列表
    public void requestEvaluateList() {
        final EvaluateNavigatorEntity evaluateNavigatorEntity = mEvaluateNavigatorEntity.get();
        // The requested page is one past the last page that returned items; for example, a counter
        // of 0 requests page 1, which the callbacks treat as a first load.
        final int pageNum = getMCurrentPageNum().get() + 1;
        String mode = evaluateNavigatorEntity.id;
        mModel.requestEvaluateList(pageNum, mode, new ResponseObserver<PageList<EvaluateEntity>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(PageList<EvaluateEntity> evaluateEntityPageList) {
                // The list is cleared on each success, so it holds only the latest page. The
                // counter advances only when that page has items, so after an empty page the same
                // page number is requested again.
                mEvaluateEntities.clear();
                List<EvaluateEntity> evaluateEntities = evaluateEntityPageList.list;
                if (CollectionUtils.isNotEmpty(evaluateEntities)) {
                    mEvaluateEntities.addAll(evaluateEntities);
                    getMCurrentPageNum().set(pageNum);
                }

                // On page 1, the items decide between content and the empty state; on later pages,
                // only the load-more status is reported.
                if (pageNum == 1) {
                    if (CollectionUtils.isNotEmpty(mEvaluateEntities)) {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        getUCPageStatus().getMPageShowContent().call();
                    } else {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        getUCPageStatus().getMPageNotData().call();
                    }
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                // For example, with totalPage 3, loading page 3 signals no more data; a totalPage
                // of 0 signals it already on page 1.
                if (pageNum >= evaluateEntityPageList.totalPage) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A first-page failure clears the list and shows the empty state, not an error
                // page. A later-page failure keeps the list. The counter is unchanged in both
                // cases, so a retry asks for the same page.
                if (pageNum == 1) {
                    mEvaluateEntities.clear();
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageNotData().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    // 请求购物车中商品数量
    private void requestCartCount() {
        mModel.requestCartCount(new ResponseObserver<ResponseCartCountEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseCartCountEntity responseCartCountEntity) {
                // The fetched count is set on the view event and also posted on RxBus; while this
                // view model's subscriber is registered, that post reaches the view event a second
                // time.
                CartCountEvent cartCountEvent = new CartCountEvent();
                cartCountEvent.count = responseCartCountEntity.count;
                mUc.mCartCountEvent.setValue(cartCountEvent);
                RxBus.getDefault()
                        .post(cartCountEvent);
            }

            // Failures are ignored, so the last bag count shown stays in place.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * The view argument is unused; clicking always opens the bag screen through
     * BagServiceProvider.
     */
    public void onClickBagNumber(View view) {
        BagServiceProvider.INSTANCE.startBagActivity();
    }

    public void onClickShare(View view) {
        ResponseEvaluateEntity responseEvaluateEntity = mResponseEvaluateEntity.get();
        // Sharing does nothing until the category response, with its share info and link, has loaded.
        if (responseEvaluateEntity == null) return;
        ShareInfoEntity shareInfoEntity = responseEvaluateEntity.shareInfo;
        // Without a share url no dialog is created.
        if (shareInfoEntity == null || StringUtils.isEmpty(shareInfoEntity.url)) return;
        ShareGoodsDialog shareGoodsDialog = new ShareGoodsDialog(ActivityUtils.getTopActivity());
        String url = "";
        // The ref parameter is joined with & or ? depending on whether a query already exists:
        // "a/b" becomes "a/b?ref=android" and "a/b?x=1" becomes "a/b?x=1&ref=android".
        if (shareInfoEntity.url.contains("?")) {
            url = shareInfoEntity.url + "&ref=android";
        } else {
            url = shareInfoEntity.url + "?ref=android";
        }

        // The user id is read from the local database on the calling thread. Since ref always
        // added a query, uid is joined with &, giving for example "a/b?ref=android&uid=42"; a
        // missing user or empty id adds nothing.
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String uid = "";
        if (userInfoData != null) uid = userInfoData.userId;
        if (!StringUtils.isEmpty(uid)) {
            url += "&uid=" + uid;
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.description = shareInfoEntity.description;
        shareEntity.url = url;
        shareEntity.imageNetUrl = shareInfoEntity.image;
        // The same image url fills both the network and local image fields.
        shareEntity.imageLocalPath = shareInfoEntity.image;
        shareEntity.title = shareInfoEntity.title;
        // The dialog was built on the top activity and shows the assembled share data.
        shareGoodsDialog.setUMShareData(shareEntity);
        shareGoodsDialog.show();
    }

}
