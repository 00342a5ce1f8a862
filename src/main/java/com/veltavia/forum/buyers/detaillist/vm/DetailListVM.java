/*
 * Screen logic for a paged list of forum posts opened at a chosen post. Posts are fetched page by
 * page into searchObservableMap, and searchEvent tells the view which page to read back through
 * getSearchEntities. Like and collect change the row at once and undo the change if the request
 * fails. Follow and delete change or remove a row only after the server succeeds. Goods taps load
 * the product and either open a spec picker, open a customised web page or add the first SKU to
 * the bag. Every request passes its Disposable to addSubscribe, so the base view model owns those
 * subscriptions.
 */
package com.veltavia.forum.buyers.detaillist.vm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.BackCatEntity;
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
import com.veltavia.forum.buyers.detaillist.adapter.DetailListAdapter;
import com.veltavia.forum.buyers.detaillist.model.DetailListModel;
import com.veltavia.forum.dialog.ForumShareDialog;
import com.veltavia.forum.widgets.comment.CommentManger;
import com.veltavia.forum.widgets.comment.CommentNotifyInterface;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BuyerShowDetailListParams;
import com.veltavia.forumservice.params.ReportParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DetailListVM extends BaseViewModel {

    /**
     * Data layer behind every request here: forum search, goods detail, add to cart, like,
     * collect, follow and delete.
     */
    private DetailListModel mModel;

    /**
     * Must be filled by the host before requestForumSearch runs. Its pageNum is the first page to
     * load and its position is the index in that page where the list starts.
     */
    public ObservableParcelable<BuyerShowDetailListParams> mBuyerShowDetailListParams;

    /**
     * Posts keyed by page number. A first-page load clears it, so it only holds pages from the
     * current run of loads.
     */
    public ObservableMap<Integer, List<ForumEntity>> searchObservableMap;

    /**
     * Events the view observes. searchEvent carries the number of the page just stored.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    {
        searchObservableMap = new ObservableArrayMap<>();
    }

    public static class UIChangeObservable {
        //搜索单页
        public SingleLiveEvent<Integer> searchEvent = new SingleLiveEvent<>();
    }

    {
        mModel = new DetailListModel();
    }

    {
        mBuyerShowDetailListParams = new ObservableParcelable<>();
    }


    /**
     * Returns null for a page that was never stored or was cleared by a first-page load.
     */
    public List<ForumEntity> getSearchEntities(int currentPage) {
        return searchObservableMap.get(currentPage);
    }

    /**
     * Loads the page after the current one and chooses refresh or load-more handling by checking
     * whether that page is the start page. The current page counter must already hold pageNum
     * minus one before the first call, or the first-page branches never match.
     */
    public void requestForumSearch() {
        BuyerShowDetailListParams data = mBuyerShowDetailListParams.get();
        int pageNum = data.pageNum;
        int position = data.position;

        // Example: the start page is 3 and the counter is 2, so page 3 is requested and handled as
        // the first load. The next call then asks for page 4.
        int currentPageNum = getMCurrentPageNum().get();
        int pageNumFinal = currentPageNum + 1;
        String id = data.id;
        mModel.requestForumSearch(id, pageNumFinal, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> pageList) {
                // A fresh start drops pages from any earlier run before the new page is stored.
                if (pageNumFinal == pageNum) {
                    searchObservableMap.clear();
                }

                List<ForumEntity> list = pageList.list;

                // The counter only advances on a non-empty page, so after an empty page the next
                // call asks for the same page again.
                if (CollectionUtils.isNotEmpty(list)) {
                    getMCurrentPageNum().set(pageNumFinal);

                    // Only the start page is cut at position. For example, 20 posts with position
                    // 5 stores the 15 posts from index 5 on. position above the list size makes
                    // subList throw.
                    if (pageNumFinal == pageNum) {
                        searchObservableMap.put(pageNumFinal, list.subList(position, list.size()));
                    } else {
                        searchObservableMap.put(pageNumFinal, list);
                    }

                    uc.searchEvent.setValue(pageNumFinal);
                }

                // The first load reports on the refresh spinner and the page state, content or
                // empty. Later pages only end the load-more spinner.
                if (pageNumFinal == pageNum) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);

                    if (CollectionUtils.isNotEmpty(list)){
                        getUCPageStatus().getMPageShowContent().call();
                    } else {
                        getUCPageStatus().getMPageNotData().call();
                    }

                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                // A page shorter than 20 is taken as the last one. An empty or null list counts as
                // size 0 and also ends paging.
                if (CollectionUtils.size(list) < 20) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed first load shows the error page. A failed later page only ends the
                // load-more spinner with a false result, so loaded rows stay.
                if (pageNumFinal == pageNum) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }


    /**
     * Shows the progress dialog while the goods detail loads, then passes the result to showSpec.
     * A failure only closes the dialog.
     */
    public void requestGoodsDetail(String skuId) {
        mModel.requestGoodsDetail(skuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);

                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity responseGoodsEntity) {
                dismissDialog();
                showSpec(responseGoodsEntity);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Chooses how to add goods to the bag. With specStatus the user picks a SKU. Otherwise the
     * first SKU is used, either through the customised web page when customizeType is 2 or added
     * directly. A null entity or an empty SKU list does nothing.
     */
    private void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        if (responseGoodsEntity != null) {
            if (responseGoodsEntity.specStatus) {
                SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
                specDialog.setSkuData(responseGoodsEntity);
                specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku sku, int quantity) {

                        // Picks with no SKU or a quantity of zero or less are ignored.
                        if (sku != null && quantity > 0) {
                            addBag(responseGoodsEntity, sku, quantity, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                        }
                    }
                });
            } else {
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                    if (responseGoodsEntity.customizeType == 2) {
                        //跳转H5
                        Activity context = ActivityUtils.getTopActivity();
                        CustomizedParams customizedParams = new CustomizedParams();
                        // The web page gets the first SKU's id and the entity's spuId as the sku
                        // and spu query values.
                        customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?" + "sku" + "=" + responseGoodsEntity.skus.get(0).id + "&" + "spu" + "=" + responseGoodsEntity.spuId;
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(context, customizedParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    } else {
                        // Without a picker, a Sku is built from the first listed SKU and added
                        // with quantity 1. Its display price is taken from displayCostPrice.
                        Sku sku = new Sku();
                        sku.setId(responseGoodsEntity.skus.get(0).id);
                        sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                        addBag(responseGoodsEntity, sku, 1, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                    }
                }
            }
        }
    }

    /**
     * Sends one cart line for the given SKU and quantity. On success it records a tracking event,
     * shows the added-to-cart toast and posts CartUpdateEvent so cart counts elsewhere refresh.
     */
    private void addBag(ResponseGoodsEntity responseGoodsEntity, Sku sku, int quantity, String pageName) {

        List<RequestGoodsToCartEntity> requestGoodsToCartEntityList = new ArrayList<>();
        RequestGoodsToCartEntity requestGoodsToCartEntity = new RequestGoodsToCartEntity();
        requestGoodsToCartEntity.quantity = quantity;
        // The cart line's spuId comes from the goods entity's id field.
        requestGoodsToCartEntity.spuId = responseGoodsEntity.id;
        requestGoodsToCartEntity.skuId = sku.getId();
        requestGoodsToCartEntityList.add(requestGoodsToCartEntity);

        mModel.requestAddToCart(requestGoodsToCartEntityList, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();

                //商品加入购物车
                BackCatEntity backCat = responseGoodsEntity.backCat;
                // The tracking category path falls back to an empty string when the goods have no
                // backCat.
                String path = "";
                if (backCat != null) {
                    path = backCat.path;
                }
                String price = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(path,
                        responseGoodsEntity.productCode,
                        sku.getId(),
                        String.valueOf(requestGoodsToCartEntity.quantity),
                        price,
                        LocaleUtils.getCurrencyName());

                // The new-user tip is a second toast, shown only when PubUtils accepts this
                // product.
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));

                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    showToast(StringUtils.getString(com.veltavia.forum.R.string.str_new_user_price_first_add_bag_tip));
                }

                //更新购物车内的数量
                RxBus.getDefault().post(new CartUpdateEvent());
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });


    }

    /**
     * Toggles the like at once and tells the server afterwards. A failed request puts the item
     * back. Not logged in opens login and leaves the item unchanged.
     */
    public void like(DetailListAdapter mAdapter, View view, ForumEntity item, int position, boolean isDoubleClick) {

        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        // oldLike is kept so onFailed can restore both the flag and the count.
        boolean oldLike = item.likeFlag;
        item.likeFlag = !oldLike;

        if (!oldLike) {
            item.likes++;
        } else {
            item.likes--;
        }

        mAdapter.notifyItemChanged(position);

        // Animations only run when the post becomes liked. Unliking only redraws the row.
        if (!oldLike) {

            scale(view);

            showScreenLike(view, null, isDoubleClick);
        }

        // The request sends the new flag value, so true means like and false means unlike.
        mModel.requestFollowContentLike(item.id, item.likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String message) {
                item.likeFlag = oldLike;
                if (!oldLike) {
                    item.likes--;
                } else {
                    item.likes++;
                }
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Double-tap only ever likes. A post that is already liked gets the heart animation but no
     * request and no count change.
     */
    public void onDoubleClickLike(DetailListAdapter detailListAdapter, View view, MotionEvent motionEvent, ForumEntity item, int position) {

        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        // The heart is placed at the touch point, since isDoubleClick is false here and
        // motionEvent is non-null.
        showScreenLike(view, motionEvent, false);

        if (!item.likeFlag) {

            item.likeFlag = true;
            item.likes++;
            detailListAdapter.notifyItemChanged(position);

            mModel.requestFollowContentLike(item.id, item.likeFlag, new ResponseObserver<String>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    addSubscribe(d);
                }

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(int code, String message) {
                    // The rollback sets false directly, because this path is only entered when the
                    // post was not liked.
                    item.likeFlag = false;
                    item.likes--;
                    detailListAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * Adds a 360-pixel heart image to the top activity's content frame, animates it and removes it
     * when the animation ends.
     */
    private void showScreenLike(View view, MotionEvent motionEvent, boolean isDoubleClick) {
        ImageView imageView = new ImageView(view.getContext());
        imageView.setImageResource(com.veltavia.forum.R.mipmap.ic_double_click_like);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(360, 360);

        Activity topActivity = ActivityUtils.getTopActivity();
        Window window = topActivity.getWindow();
        View decorView = window.getDecorView();
        FrameLayout rootContent = decorView.findViewById(android.R.id.content);

        // With the flag set the heart is centred in the content frame. For example, a 1080 by 1920
        // frame gives margins of 540 − 180 = 360 and 960 − 180 = 780.
        if (isDoubleClick) {
            int center_x = rootContent.getWidth() / 2;
            layoutParams.leftMargin = center_x - (layoutParams.width / 2);
            int center_y = rootContent.getHeight() / 2;
            layoutParams.topMargin = center_y - (layoutParams.height / 2);
            imageView.setLayoutParams(layoutParams);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // 180 is half the image size, so the heart is centred on the event's x. Its bottom
            // edge sits at the event's y moved down by the view's top in the window. For example,
            // y 400 with the view top at 300 gives a top margin of 340. This branch needs a
            // non-null motionEvent.
            layoutParams.leftMargin = (int) (motionEvent.getX() - 180);
            layoutParams.topMargin = (int) (motionEvent.getY() + location[1] - 360);
        }

        imageView.setLayoutParams(layoutParams);

        // Scale runs for 500 ms and the rotation wobble for 1000 ms, so the set ends at 1000 ms
        // and only then removes the image.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.5f, 1.0f, 1.3f, 1f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 0.5f, 1.0f, 1.3f, 1f);
        objectAnimator1.setDuration(500);
        objectAnimator2.setDuration(500);

        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 15f, 0f, -15f, 0f, 15f, 0f);
        objectAnimator3.setDuration(1000);
        animatorSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3);
        animatorSet.start();
        rootContent.addView(imageView);


        // Removing the image on end keeps repeated likes from leaving image views in the content
        // frame.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rootContent.removeView(imageView);
            }
        });
    }

    /**
     * Pops the like icon inside the row. The view passed in must contain a child with the isLike
     * id.
     */
    private void scale(View view) {

        View isLikeView = view.findViewById(com.veltavia.forum.R.id.isLike);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(isLikeView, "scaleX", 0.5f, 1.0f, 1.3f, 1f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(isLikeView, "scaleY", 0.5f, 1.0f, 1.3f, 1f);
        objectAnimator1.setDuration(500);
        objectAnimator2.setDuration(500);
        animatorSet.playTogether(objectAnimator1, objectAnimator2);
        animatorSet.start();

    }

    /**
     * 点击收藏按钮
     */
    public void collect(DetailListAdapter mAdapter, ForumEntity item, int listPosition) {

        // Same order as like: login check, local toggle, count change by one, redraw, then a
        // request whose failure puts them back.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        boolean oldCollect = item.collectFlag;
        item.collectFlag = !oldCollect;

        if (!oldCollect) {
            item.collect++;
        } else {
            item.collect--;
        }
        mAdapter.notifyItemChanged(listPosition);

        // Like like(), the request carries the new collect flag.
        mModel.requestFollowContentCollect(item.id, item.collectFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String message) {
                item.collectFlag = oldCollect;
                if (!oldCollect) {
                    item.collect--;
                } else {
                    item.collect++;
                }
                mAdapter.notifyItemChanged(listPosition);
            }
        });

    }

    /**
     * Asks for confirmation and calls requestFollowUser only from the right (confirm) button. The
     * left button only closes the dialog.
     */
    public void followUserDialog(DetailListAdapter followAdapter, ForumEntity forumEntity, int position) {
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setTitle(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_follow));
        // The body text view is hidden, so the dialog shows only its title and two buttons.
        globalDialog.setDoubleBtnMode();
        //隐藏第二个textview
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
     * Flips the follow state on the server and only then on the entity, so a failure leaves the
     * row unchanged. It does no login check of its own, because the share menu checks login before
     * it reaches this path.
     */
    public void requestFollowUser(DetailListAdapter followAdapter, ForumEntity forumEntity, int position) {
        boolean tempFollowFlag = !forumEntity.followingFlag;
        mModel.requestFollowUser(forumEntity.influencerId, tempFollowFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                forumEntity.followingFlag = tempFollowFlag;
                followAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Builds the share data from the post's shareInfo and opens the share menu. The menu offers
     * delete on the user's own post, and follow or unfollow and report on other people's posts.
     */
    public void share(DetailListAdapter followAdapter, ForumEntity forumEntity, int position) {

        ShareInfoEntity shareInfo = forumEntity.shareInfo;

        // With no share info there is nothing to share, so only an error toast is shown.
        if (shareInfo == null) {
            showToast(StringUtils.getString(com.veltavia.forum.R.string.str_reference_error));
            return;
        }

        Activity context = ActivityUtils.getTopActivity();
        ForumShareDialog forumShareDialog = new ForumShareDialog(context);

        // A null or empty url is turned into an empty string, so the contains check below cannot
        // fail. This change is written back into the post's shareInfo.
        if (StringUtils.isEmpty(shareInfo.url)) {
            shareInfo.url = "";
        }

        String shareUrl;
        // Example: a url of post?id=7 becomes post?id=7&ref=android. Since a query always exists
        // after this step, the uid below can always be appended with an ampersand.
        if (shareInfo.url.contains("?")) {
            shareUrl = shareInfo.url + "&ref=android";
        } else {
            shareUrl = shareInfo.url + "?ref=android";
        }

        // The stored user gives both the uid appended to the link and the check for whether the
        // post is the user's own.
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String uid = "";
        if (userInfo != null) {
            uid = userInfo.userId;
        }

        if (!StringUtils.isEmpty(uid)) {
            shareUrl = shareUrl + "&uid=" + uid;
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.description = shareInfo.description;
        shareEntity.url = shareUrl;
        shareEntity.imageNetUrl = shareInfo.image;
        // The same image value is passed as both the network url and the local path.
        shareEntity.imageLocalPath = shareInfo.image;
        shareEntity.title = shareInfo.title;

        forumShareDialog.setUMShareData(shareEntity);
        forumShareDialog.setForumShareListener(new ForumShareDialog.ForumShareListener() {
            @Override
            public void unfollow() {
                //取消关注
                if (!AppStore.isLogin()) {
                    //登陆
                    LoginServiceProvider.INSTANCE.auth();
                    return;
                }

                // The share menu closes before the unfollow confirmation opens.
                forumShareDialog.dismiss();
                followUserDialog(followAdapter, forumEntity, position);
            }

            @Override
            public void report() {
                //举报
                forumShareDialog.dismiss();

                // The report targets this post and its author.
                ReportParams params = new ReportParams();
                params.type = "1";
                params.postsId = forumEntity.id;
                params.reportUserId = forumEntity.influencerId;
                ForumServiceProvider.INSTANCE.startReport(params);

            }

            @Override
            public void delete() {
                //删除帖子
                forumShareDialog.dismiss();
                deletePostDialog(followAdapter, forumEntity, position);
            }
        });
        // Own post means the stored user id equals the post's influencerId. With no stored user
        // the other-people menu is shown.
        if (userInfo != null && StringUtils.equals(userInfo.userId, forumEntity.influencerId) ) {
            forumShareDialog.showSelf();
        } else {
            forumShareDialog.showOtherPeople(forumEntity.followingFlag);
        }
    }

    /**
     * Delete confirmation with centred body text. Only the right button calls requestDelete.
     */
    public void deletePostDialog(DetailListAdapter followAdapter, ForumEntity forumEntity, int position) {
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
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
     * Deletes the post on the server and then removes it from the adapter. Login is checked again
     * here, and a null entity is ignored.
     */
    public void requestDelete(DetailListAdapter followAdapter, ForumEntity forumEntity, int position) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        if (forumEntity == null) return;
        mModel.requestDelete(forumEntity.id, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // Removal is by entity, so the position argument is not used for it.
                followAdapter.remove(forumEntity);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Quick follow toggle from the row. It checks login and shows no progress dialog, and it
     * changes the flag only after the server succeeds.
     */
    public void follow(DetailListAdapter followAdapter, ForumEntity forumEntity, int position) {
        if (!AppStore.isLogin()) {
            //登陆
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        boolean tempFollowFlag = !forumEntity.followingFlag;
        mModel.requestFollowUser(forumEntity.influencerId, tempFollowFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                forumEntity.followingFlag = tempFollowFlag;
                followAdapter.notifyItemChanged(position);
            }

            // A failed follow leaves the flag and the row as they were, with no message.
            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * Opens the comment panel for the post. Each notify from CommentManger redraws the row at the
     * position given here.
     */
    public void showComment(DetailListAdapter followAdapter, ForumEntity forumEntity, int position) {

        CommentManger.getInstance().showComment(forumEntity, new CommentNotifyInterface() {
            @Override
            public void onNotify(ForumEntity forumEntity) {
                followAdapter.notifyItemChanged(position);
            }
        });
    }
}
