/*
 * A view model for a feed that first loads pages of followed content and then falls back to
 * recommended content. Each loaded page is stored by its page number in an observable map, and a
 * SingleLiveEvent tells the view which page to read. Row actions (like, collect, follow, share,
 * delete, comment) change the ForumEntity in place and ask the FollowAdapter to redraw that row.
 * Like and collect change the row first and undo the change if the request fails, while follow and
 * delete change it only after success. RxBus subscribers set up in registerRxBus and removed in
 * removeRxBus react to login, edit, currency and tab events.
 */
package com.veltavia.forum.follow.vm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ExceptionType;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ShareInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.forum.dialog.ForumShareDialog;
import com.veltavia.forum.edits.EditsManger;
import com.veltavia.forum.edits.MultiTaskUploader;
import com.veltavia.forum.edits.events.EditUpdateSuccessEvent;
import com.veltavia.forum.follow.adapter.FollowAdapter;
import com.veltavia.forum.follow.model.FollowModel;
import com.veltavia.forum.widgets.comment.CommentManger;
import com.veltavia.forum.widgets.comment.CommentNotifyInterface;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ReportParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.loginservice.events.LoginStatusEvent;
import com.veltavia.mainservice.events.RepeatClickTabEvent;
import com.veltavia.mineservice.events.CurrencyEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.exception.HttpStatusCodeException;

public class FollowVM extends BaseViewModel {
    /**
     * Every network call in this class goes through this model with a ResponseObserver, and each
     * observer passes its disposable to addSubscribe in onSubscribe.
     */
    private FollowModel model = new FollowModel();



    /**
     * 是否第一次进入该页面
     */
    public ObservableBoolean isFirst = new ObservableBoolean(true);

    /**
     * 关注内容当前页数
     */
    public ObservableInt mPageNumFollowing = new ObservableInt(0);

    /**
     * 推荐内容当前页数
     */
    public ObservableInt mPageNumRecommend = new ObservableInt(0);

    /**
     * 关注内容集合
     */
    public ObservableMap<Integer, List<ForumEntity>> followingObservableMap = new ObservableArrayMap<>();

    /**
     * 推荐内容集合
     */
    public ObservableMap<Integer, List<ForumEntity>> recommendObservableMap = new ObservableArrayMap<>();

    /**
     * 无数据布局
     */
    public ObservableBoolean followingNoData = new ObservableBoolean(false);

    /**
     * 没有更多数据
     */
    public ObservableBoolean followingNoMoreData = new ObservableBoolean(false);

    /**
     * 登录刷新
     */
    public ObservableBoolean mLoginStatusChangeRefresh = new ObservableBoolean(false);

    //定义UI更新的事件
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Event holder observed by the view: followingEvent and recommendEvent carry the page number
     * just stored, which the view passes to getFollowingEntities or getRecommendEntities to read
     * that page's list.
     */
    public static class UIChangeObservable {
        //关注内容更新
        public SingleLiveEvent<Integer> followingEvent = new SingleLiveEvent<>();
        //推荐内容更新
        public SingleLiveEvent<Integer> recommendEvent = new SingleLiveEvent<>();
        //自动刷新或回到顶部
        public SingleLiveEvent<Void> mAutoRefreshOrTopEvent = new SingleLiveEvent<>();
    }

    /**
     * Each subscriber is first stored in a field, then added to RxSubscriptions, then subscribed
     * to the RxBus stream for its event type, so removeRxBus can later remove the same instances.
     */
    @Override
    public void registerRxBus() {
        // The base class registers its own subscriptions before the four added here.
        super.registerRxBus();
        // On any login status change this raises mLoginStatusChangeRefresh for the view to reload,
        // and it empties both the upload task list and the edits manager.
        RxSubscriptions.add(mLoginStatusEventRxBusSubscriber = new RxBusSubscriber<LoginStatusEvent>() {
            @Override
            protected void onEvent(LoginStatusEvent loginStatusEvent) {
                //请求登录之后的帖子列表
                mLoginStatusChangeRefresh.set(true);
                //清除编辑任务
                MultiTaskUploader.clear();
                EditsManger.getEditsManger().clear();

            }
        });
        RxBus.getDefault().toObservable(LoginStatusEvent.class).subscribe(mLoginStatusEventRxBusSubscriber);

        // After an edit succeeds, both page counters go back to 0 so the next request asks for
        // page 1 and replaces the stored pages. Only the following list is requested; the
        // recommended list reloads only through requestFollowingList's short-page or unauthorized
        // paths.
        RxSubscriptions.add(mEditUpdateSuccessEventRxBusSubscriber = new RxBusSubscriber<EditUpdateSuccessEvent>() {
            @Override
            protected void onEvent(EditUpdateSuccessEvent editUpdateSuccessEvent) {
                //刷新列表
                mPageNumFollowing.set(0);
                mPageNumRecommend.set(0);
                followingNoData.set(false);
                followingNoMoreData.set(false);
                requestFollowingList();
            }
        });
        RxBus.getDefault().toObservable(EditUpdateSuccessEvent.class).subscribe(mEditUpdateSuccessEventRxBusSubscriber);

        RxSubscriptions.add(mCurrencyEventSubscriber = new RxBusSubscriber<CurrencyEvent>() {
            @Override
            protected void onEvent(CurrencyEvent currencyEvent) {
                // A currency change only raises the inherited focus-refresh flag; no request is
                // made here.
                getFocusRefreshData().set(true);
            }
        });
        RxBus.getDefault().toObservable(CurrencyEvent.class).subscribe(mCurrencyEventSubscriber);

        RxSubscriptions.add(mRepeatClickTabEventSubscriber = new RxBusSubscriber<RepeatClickTabEvent>() {
            @Override
            protected void onEvent(RepeatClickTabEvent repeatClickTabEvent) {
                // Only a repeated tap on the tab at position 2 triggers scroll-to-top or auto
                // refresh; other positions and a null event are ignored.
                if (repeatClickTabEvent!=null && repeatClickTabEvent.position == 2){
                    uc.mAutoRefreshOrTopEvent.call();
                }
            }
        });
        RxBus.getDefault().toObservable(RepeatClickTabEvent.class).subscribe(mRepeatClickTabEventSubscriber);
    }
    /**
     * Kept so removeRxBus can remove the exact subscriber instances; all four stay null until
     * registerRxBus runs.
     */
    private RxBusSubscriber<LoginStatusEvent> mLoginStatusEventRxBusSubscriber;
    private RxBusSubscriber<EditUpdateSuccessEvent> mEditUpdateSuccessEventRxBusSubscriber;
    private RxBusSubscriber<CurrencyEvent> mCurrencyEventSubscriber;
    private RxBusSubscriber<RepeatClickTabEvent> mRepeatClickTabEventSubscriber;


    @Override
    public void removeRxBus() {
        // The base class's subscriptions are removed first, then each subscriber that
        // registerRxBus added here.
        super.removeRxBus();
        RxSubscriptions.remove(mLoginStatusEventRxBusSubscriber);
        RxSubscriptions.remove(mEditUpdateSuccessEventRxBusSubscriber);
        RxSubscriptions.remove(mCurrencyEventSubscriber);
        RxSubscriptions.remove(mRepeatClickTabEventSubscriber);
    }


    /**
     * 获取关注内容数据
     *
     * @param mPageNumFollowing
     * @return
     */
    public List<ForumEntity> getFollowingEntities(int mPageNumFollowing) {
        // Returns null for a page that was never loaded and also for a page that came back empty,
        // because empty pages are never put into the map.
        return followingObservableMap.get(mPageNumFollowing);
    }

    /**
     * 获取推荐内容数据
     *
     * @param mPageNumRecommend
     * @return
     */
    public List<ForumEntity> getRecommendEntities(int mPageNumRecommend) {
        return recommendObservableMap.get(mPageNumRecommend);
    }

    /**
     * 获取商品详情
     *
     * @param productId
     */
    public void requestGoodsDetail(String productId) {
        // A loading dialog is shown on subscribe and dismissed on success or failure; on success
        // showSpec decides how the product reaches the cart.
        model.requestGoodsDetail(productId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity responseGoodsEntity) {
                dismissDialog();
                showSpec(responseGoodsEntity);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * 显示商品规格弹窗
     *
     * @param responseGoodsEntity 商品详情
     */
    private void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        // There are three outcomes. If specStatus is set, a SpecDialog is prepared. Otherwise, if
        // there are SKUs and customizeType is 2, the customization page opens. Otherwise the first
        // SKU is added with quantity 1. A null entity, or one with no specs and no SKUs, does
        // nothing.
        if (responseGoodsEntity != null) {
            if (responseGoodsEntity.specStatus) {
                SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
                specDialog.setSkuData(responseGoodsEntity);
                specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku sku, int count) {
                        // A selection with no SKU or a count of zero or less is ignored; only a
                        // valid choice reaches addBag.
                        if (sku != null && count > 0) {
                            addBag(responseGoodsEntity, sku, count, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                        }
                    }
                });
            } else if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                if (responseGoodsEntity.customizeType == 2) {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    CustomizedParams params = new CustomizedParams();
                    // The customization URL is the host plus two query parameters, the first SKU's
                    // id and the product's spuId, for example host?sku=A&spu=B.
                    params.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                    // Navigation goes through the router with a callback whose arrival handler
                    // takes no action.
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity, params, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } else {
                    // A minimal Sku is built from the first listed SKU, carrying only its id and a
                    // price, so products without specs can be added in one tap.
                    final Sku sku = new Sku();
                    sku.setId(responseGoodsEntity.skus.get(0).id);
                    sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                    int quantity = 1;
                    addBag(responseGoodsEntity, sku, quantity, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                }
            }
        }
    }


    /**
     * 添加商品到购物车
     *
     * @param responseGoodsEntity 商品详情实体
     * @param quantity            本次添加商品数量
     * @param pageModel           添加入口
     */
    private void addBag(final ResponseGoodsEntity responseGoodsEntity, final Sku sku, int quantity, final String pageModel) {
        // The cart request takes a list, but this builds a single entry; spuId is filled from the
        // entity's id field and skuId from the chosen Sku.
        final List<RequestGoodsToCartEntity> list = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = quantity;
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = sku.getId();

        list.add(goodsToCartParams);
        model.requestAddToCart(list, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();

                // The tracking category is the back-category path, or an empty string when the
                // product has no back category.
                String categoryName = responseGoodsEntity.backCat != null ? responseGoodsEntity.backCat.path : "";

                // The price is looked up by SKU id for the tracking event, and the quantity is
                // sent as text along with the current currency name.
                String salePrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(categoryName, responseGoodsEntity.productCode, sku.getId(), String.valueOf(goodsToCartParams.quantity), salePrice, LocaleUtils.getCurrencyName());

                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                //新用户专区首次添加购物车提示
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    showToast(StringUtils.getString(com.veltavia.forum.R.string.str_new_user_price_first_add_bag_tip));
                }
                // A CartUpdateEvent is posted on RxBus so other subscribers can refresh cart
                // state.
                RxBus.getDefault().post(new CartUpdateEvent());
            }

            @Override
            public void onFailed(int code, String error) {
                dismissDialog();
            }
        });
    }


    /**
     * 获取关注内容列表
     */
    public void requestFollowingList() {
        // The counter holds the last page that loaded successfully, so the request asks for the
        // next one: a counter of 0 asks for page 1, and after success the counter becomes 1.
        // Because the counter only moves on success, a failed page is asked for again on the next
        // call.
        final int pageNum = mPageNumFollowing.get() + 1;
        model.requestFollowingList(pageNum, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> result) {
                // The empty-feed flag is decided only by the first page; later empty pages do not
                // show the no-data layout.
                if (pageNum == 1) {
                    followingNoData.set(CollectionUtils.isEmpty(result.list));
                }
                // There is no more data when the list is null or empty or has fewer than 20 items;
                // for example, 20 items leaves this false and 19 sets it true.
                followingNoMoreData.set(CollectionUtils.isEmpty(result.list) || (result.list.size() < 20));

                if (pageNum == 1) {
                    // On page 1 the map is cleared before the put, so a refresh replaces every
                    // earlier page instead of adding to them.
                    followingObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(result.list)) {
                    followingObservableMap.put(pageNum, result.list);
                }
                mPageNumFollowing.set(pageNum);

                // The view is told which page number was stored, and then the content state
                // replaces any loading or error page.
                uc.followingEvent.setValue(pageNum);
                getUCPageStatus().getMPageShowContent().call();

                //关注内容不足一页时加载推荐内容
                if (result.list == null || result.list.size() < 20){
                    requestRecommendList();
                    return;
                }

                // A full page ends the pull-to-refresh indicator for page 1 or the load-more
                // indicator for later pages, in both cases as success.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed first page ends the refresh and shows the error page; a failed later
                // page only ends load-more, and the content already shown stays.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                //未登录时只展示推荐内容
                if (e instanceof HttpStatusCodeException && ExceptionType.USER_UNAUTHORIZED.CODE == ((HttpStatusCodeException) e).getStatusCode()) {
                    followingNoData.set(true);
                    followingNoMoreData.set(true);
                    followingObservableMap.clear();
                    uc.followingEvent.setValue(pageNum);
                    getUCPageStatus().getMPageShowContent().call();
                    requestRecommendList();
                    return;
                }
                // Any other error goes to the base observer's own error handling.
                super.onError(e);

            }
        });
    }

    /**
     * 获取推荐内容列表
     */
    public void requestRecommendList() {
        // Uses the same last-loaded-page scheme as the following list, with its own counter, so
        // the two feeds page independently.
        final int pageNumRecommend = mPageNumRecommend.get() + 1;
        model.requestFollowRecommendList(pageNumRecommend, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> result) {
                if (pageNumRecommend == 1) {
                    // Page 1 replaces all stored recommendation pages; empty results are not
                    // stored, but the counter still advances.
                    recommendObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(result.list)) {
                    recommendObservableMap.put(pageNumRecommend, result.list);
                }
                mPageNumRecommend.set(pageNumRecommend);

                uc.recommendEvent.setValue(pageNumRecommend);
                getUCPageStatus().getMPageShowContent().call();
                // Success always ends the matching indicator before the no-more-data check, so the
                // view stops loading even on the last page.
                if (pageNumRecommend == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                // Fewer than 20 items, or none, tells the view that no further recommendation
                // pages exist.
                if (CollectionUtils.isEmpty(result.list) || result.list.size() < 20) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike the following list, a failed first recommendation page only ends the
                // refresh and shows no error page.
                if (pageNumRecommend == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * 点赞接口
     *
     * @param adapter
     * @param view
     * @param entity
     * @param position
     * @param centerInView
     */
    public void like(FollowAdapter adapter, View view, ForumEntity entity, int position, boolean centerInView) {
        // Liking is optimistic. The flag and the count flip locally and the row redraws before the
        // request is sent. A failed request puts them back.
        if (!AppStore.isLogin()) {
            // A guest is sent to login, and the row is left unchanged.
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        // The old flag is captured before the flip so onFailed can restore it exactly. For
        // example, unliked with 10 likes becomes liked with 11, and a failed request turns it back
        // to unliked with 10.
        final boolean wasLiked = entity.likeFlag;
        final boolean likeFlag = entity.likeFlag = !wasLiked;
        if (!wasLiked) {    //当前未点赞时
            entity.likes++;
        } else {
            entity.likes--;
        }
        // The row redraws right away with the new state, before the request starts.
        adapter.notifyItemChanged(position);

        //执行点动画
        if (!wasLiked) {
            scale(view);
            showScreenLike(view, null, centerInView);
        }

        // The request carries the new flag, so the server is told the state to set rather than
        // asked to toggle.
        model.requestFollowContentLike(entity.id, likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String error) {
                entity.likeFlag = wasLiked;
                if (!wasLiked) {
                    entity.likes--;
                } else {
                    entity.likes++;
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 双击点赞，显示全屏心型点赞动画。
     *
     * @param view      被点击的View
     * @param event     监听到的事件
     * @param entity    数据层
     * @param position  位置
     */
    public void onDoubleClickLike(FollowAdapter adapter, View view, MotionEvent event, ForumEntity entity, int position) {
        // Same login gate as like: a guest gets the login flow and no animation.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        // The heart plays on every double tap, even on content that is already liked.
        showScreenLike(view, event, false);

        // Double tap only ever adds a like; on liked content no request is sent and the count
        // stays as it is.
        if (entity.likeFlag){
            return;
        }

        entity.likeFlag = true;
        entity.likes++;
        adapter.notifyItemChanged(position);

        // entity.likeFlag is true at this point, so the request always asks to set the like.
        model.requestFollowContentLike(entity.id, entity.likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String error) {
                // On failure the like is undone exactly: the flag goes back to false and the count
                // drops by one.
                entity.likeFlag = false;
                entity.likes--;
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 点赞动画
     *
     * @param view View
     * @param event
     */
    private void showScreenLike(View view, MotionEvent event, boolean centerInView) {
        // A 360-by-360 pixel heart image is placed as an overlay in the top activity's content
        // FrameLayout, animated, and removed from the layout when the animation ends.
        ImageView screenLike = new ImageView(view.getContext());
        screenLike.setImageResource(com.veltavia.forum.R.mipmap.ic_double_click_like);    //设置图片
        FrameLayout.LayoutParams pl = new FrameLayout.LayoutParams(360, 360);// 将添加的图的宽高都定义为360像素。
        FrameLayout frameLayout = ActivityUtils.getTopActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // Centered mode puts the image in the middle of the content area; for example, a
        // 1080-pixel-wide layout gives a left margin of 1080/2 - 180 = 360.
        if (centerInView){
            pl.leftMargin = frameLayout.getWidth()/2 - pl.width/2;// 设置控件的左边距
            pl.topMargin = frameLayout.getHeight()/2 - pl.height/2;// 设置控件的上边距
            screenLike.setLayoutParams(pl);// 设置完这些参数以后，再设置到LayoutParames中，
        }else{
            int[] location = new int[2];// 设置、获取到的控件位置数值。
            view.getLocationInWindow(location);//被点击控件在窗口中的位置
            pl.leftMargin = (int) (event.getX() - 180);// 设置控件的左边距
            pl.topMargin = (int) (event.getY() + (location[1] - 360));// 设置控件的上边距
        }
        screenLike.setLayoutParams(pl);// 设置完这些参数以后，再设置到LayoutParames中，

        // The scale steps 0.5, 1, 1.3, 1 run over 500 ms, and the rotation wobble of plus and
        // minus 15 degrees runs over 1000 ms. The set ends after the longest animation, at 1000
        // ms.
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(screenLike, "scaleX", 0.5f, 1f, 1.3f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(screenLike, "scaleY", 0.5f, 1f, 1.3f, 1f);
        animator1.setDuration(500);
        animator2.setDuration(500);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(screenLike, "rotation", 0, 15, 0, -15, 0, 15, 0);
        animator3.setDuration(1000);

        set.playTogether(animator1, animator2, animator3);
        set.start();

        // The image is added to the layout after the animation starts, and the end listener is
        // attached after start; it still fires because the end comes later.
        frameLayout.addView(screenLike);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the overlay at the end keeps repeated likes from piling up hearts in
                // the content layout.
                frameLayout.removeView(screenLike);
            }
        });
    }

    /**
     * Pulses the like icon with id isLike inside the row view using the same 500 ms scale steps as
     * the heart; the icon stays in place.
     */
    private void scale(View view) {
        View scaleView = view.findViewById(com.veltavia.forum.R.id.isLike);

        AnimatorSet set = new AnimatorSet();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(scaleView, "scaleX", 0.5f, 1f, 1.3f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(scaleView, "scaleY", 0.5f, 1f, 1.3f, 1f);
        animator1.setDuration(500);
        animator2.setDuration(500);

        set.playTogether(animator1, animator2);
        set.start();
    }

    /**
     * 收藏接口
     *
     * @param adapter
     * @param entity
     * @param position
     */
    public void collect(FollowAdapter adapter, ForumEntity entity, int position) {
        // Collecting follows the same optimistic rule as like: the local flag and count flip
        // first, and a failed request puts them back.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        // The old flag is captured for rollback; for example, an uncollected post with 3 collects
        // becomes collected with 4, and a failed request turns it back to uncollected with 3.
        final boolean wasCollected = entity.collectFlag;
        final boolean collectFlag = entity.collectFlag = !wasCollected;
        if (!wasCollected) {    //当前未收藏
            entity.collect++;
        } else {
            entity.collect--;
        }
        adapter.notifyItemChanged(position);

        // The request sends the new collect state to set, matching the local flip already made.
        model.requestFollowContentCollect(entity.id, collectFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(int code, String error) {
                entity.collectFlag = wasCollected;
                if (!wasCollected) {
                    entity.collect--;
                } else {
                    entity.collect++;
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 取消关注确认弹窗
     *
     * @param followAdapter
     * @param forumEntity
     * @param position
     */
    public void followUserDialog(final FollowAdapter followAdapter, final ForumEntity forumEntity, final int position) {
        // A confirmation dialog with a title and two buttons; its body text is hidden. The left
        // button only closes it, and the right button sends the follow-state request.
        final GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setTitle(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_follow));
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setVisibility(View.GONE);
        globalDialog.setButtonLeft(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_confirm));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                requestFollowUser(followAdapter, forumEntity, position);
            }

            @Override
            public void onClickBtn() {
            }
        });
        globalDialog.show();
    }

    /**
     * 关注
     *
     * @param followAdapter
     * @param forumEntity
     * @param position
     */
    public void requestFollowUser(final FollowAdapter followAdapter, final ForumEntity forumEntity, final int position) {
        // The target state is the opposite of the current flag, but the entity is written only on
        // success, so a failed request leaves the row as it was.
        final boolean followingFlag = !forumEntity.followingFlag;
        model.requestFollowUser(forumEntity.influencerId, followingFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                // A blocking loading dialog covers this request, unlike follow(), which sends the
                // same request without one.
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                forumEntity.followingFlag = followingFlag;
                followAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(int code, String error) {
                dismissDialog();
            }
        });
    }


    /**
     * 分享
     *
     * @param followAdapter
     * @param forumEntity
     * @param position
     */
    public void share(final FollowAdapter followAdapter, final ForumEntity forumEntity, final int position) {
        // A post with no share info shows an error toast and opens no share dialog.
        ShareInfoEntity shareInfoEntity = forumEntity.shareInfo;
        if (shareInfoEntity == null) {
            showToast(StringUtils.getString(com.veltavia.forum.R.string.str_reference_error));
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        final ForumShareDialog forumShareDialog = new ForumShareDialog(activity);
        // An empty or null URL becomes an empty string so the contains check and appends below
        // work.
        if (StringUtils.isEmpty(shareInfoEntity.url)) {
            shareInfoEntity.url = "";
        }
        String url = shareInfoEntity.url;
        // The ref parameter is joined with ? or &, depending on whether the URL already has a
        // query.
        if (url.contains("?")) {
            url += "&ref=android";
        } else {
            url += "?ref=android";
        }

        // The stored user is read from the local database. Its id is added as a uid parameter only
        // when non-empty, so a path such as /p/9 becomes /p/9?ref=android&uid=<id>.
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String userId = "";
        if (userInfoData != null) {
            userId = userInfoData.userId;
        }
        if (!StringUtils.isEmpty(userId)) {
            url += "&uid=" + userId;
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.description = shareInfoEntity.description;
        shareEntity.url = url;
        shareEntity.imageNetUrl = shareInfoEntity.image;
        // The same share image value is given as both the network URL and the local path.
        shareEntity.imageLocalPath = shareInfoEntity.image;
        shareEntity.title = shareInfoEntity.title;
        forumShareDialog.setUMShareData(shareEntity);
        forumShareDialog.setForumShareListener(new ForumShareDialog.ForumShareListener() {
            // Unfollow from the share sheet requires login, then closes the sheet and asks for
            // confirmation before the request.
            @Override
            public void unfollow() {
                if (!AppStore.isLogin()) {
                    LoginServiceProvider.INSTANCE.auth();
                    return;
                }
                forumShareDialog.dismiss();
                followUserDialog(followAdapter, forumEntity, position);
            }

            @Override
            public void report() {
                forumShareDialog.dismiss();
                ReportParams params = new ReportParams();
                // Report parameters carry type "1", the post id and the post author's id as the
                // reported user.
                params.type = "1";
                params.postsId = forumEntity.id;
                params.reportUserId = forumEntity.influencerId;
                ForumServiceProvider.INSTANCE.startReport(params);

            }

            @Override
            public void delete() {
                // Delete closes the share sheet and then asks for confirmation; the request is
                // sent only after the dialog's right button.
                forumShareDialog.dismiss();
                deletePostDialog(followAdapter, forumEntity, position);
            }
        });
        // The sheet offers owner actions when the logged-in user wrote the post, and otherwise
        // shows the other-user actions with the current follow state.
        if (userInfoData != null && StringUtils.equals(userInfoData.userId, forumEntity.influencerId)) {
            //自己
            forumShareDialog.showSelf();
        } else {
            //他人
            forumShareDialog.showOtherPeople(forumEntity.followingFlag);
        }
    }




    /**
     * 确认删除帖子弹窗
     *
     * @param followAdapter
     * @param forumEntity
     * @param position
     */
    public void deletePostDialog(final FollowAdapter followAdapter, final ForumEntity forumEntity, final int position) {
        // Two-button confirmation with centered body text; the right button calls requestDelete.
        final GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setTitle(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_post_title));
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_post));
        globalDialog.setButtonLeft(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_delete));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                requestDelete(followAdapter, forumEntity, position);
            }

            @Override
            public void onClickBtn() {
            }
        });
        globalDialog.show();
    }

    /**
     * 删除帖子
     *
     * @param followAdapter
     * @param forumEntity
     * @param position
     */
    public void requestDelete(final FollowAdapter followAdapter, final ForumEntity forumEntity, int position) {
        // The login check runs before the null check, so a guest is sent to login even when no
        // entity is given.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        if (forumEntity == null) {
            return;
        }
        model.requestDelete(forumEntity.id, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // On success the entity is removed from the adapter by object rather than by
                // position, so a shifted index does not remove the wrong row.
                followAdapter.remove(forumEntity);
            }

            @Override
            public void onFailed(int code, String error) {
                dismissDialog();
            }
        });
    }

    /**
     * 关注他者
     *
     * @param followAdapter
     * @param forumEntity
     * @param position
     */
    public void follow(final FollowAdapter followAdapter, final ForumEntity forumEntity, final int position) {
        // A guest is sent to login. Otherwise the opposite follow state is requested without a
        // loading dialog, and the row changes only after success.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        final boolean followingFlag = !forumEntity.followingFlag;
        model.requestFollowUser(forumEntity.influencerId, followingFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String s) {
                forumEntity.followingFlag = followingFlag;
                followAdapter.notifyItemChanged(position);
            }

            // A failed follow request leaves the flag and the row unchanged and shows nothing.
            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    /**
     * 评论
     *
     * @param followAdapter
     * @param forumEntity
     * @param position
     */
    public void showComment(final FollowAdapter followAdapter, final ForumEntity forumEntity, final int position) {
        // The comment panel is opened for this entity, and each notify from it redraws the row at
        // the position given when it was opened.
        CommentManger.getInstance().showComment(forumEntity, new CommentNotifyInterface() {
            @Override
            public void onNotify(ForumEntity updataEntity) {
                followAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Bound from the layout; any click starts the login flow, and the clicked view is not used.
     */
    public void onClickAuth(View v) {
        LoginServiceProvider.INSTANCE.auth();
    }
}
