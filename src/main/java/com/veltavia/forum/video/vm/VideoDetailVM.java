/*
 * Runs the video post detail screen. It loads a paged feed of video posts into forumEntities and
 * keeps the paging cursor in SharedPreferences. It also handles the user's actions on the post
 * held in cacheForumEntity: follow, like, collect, comment, share, report and delete, plus adding
 * goods to the cart. Each request goes through the model with a ResponseObserver whose
 * subscription is registered through addSubscribe. Results update observable fields and page or
 * refresh events that the view watches. Likes and collects change the post before the request and
 * roll back on failure, while following and deleting wait for server success.
 */
package com.veltavia.forum.video.vm;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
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
import com.veltavia.forum.dialog.ForumShareDialog;
import com.veltavia.forum.video.model.VideoDetailModel;
import com.veltavia.forum.widgets.comment.CommentManger;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.forumservice.params.ReportParams;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailVM extends BaseViewModel {
    /**
     * Wraps the network calls. Each request below goes through it with a ResponseObserver whose
     * callbacks update the observable state of this class.
     */
    private VideoDetailModel model = new VideoDetailModel();
    /**
     * Screen arguments. Only forumEntityJsonStr is read here; it is parsed once into the post
     * placed at the head of the first non-empty page.
     */
    public ObservableParcelable<VideoDetailParams> videoDetailParams = new ObservableParcelable<>();
    /**
     * Feed bound by the view. A non-empty load whose local page is 1 clears it first; any other
     * non-empty load appends to it.
     */
    public ObservableList<ForumEntity> forumEntities = new ObservableArrayList<>();
    /**
     * A SharedPreferences key, not a log tag. It stores the next server page number, so a new
     * instance of this VM resumes paging from the stored value instead of page 1.
     */
    public static final String TAG = "VideoDetailVM_pageNum";
    /**
     * The post the user is currently acting on. Each click handler reads it, changes it in place
     * and sets it again so the bindings see the change.
     */
    public ObservableParcelable<ForumEntity> cacheForumEntity = new ObservableParcelable<>();
    /**
     * True until the first non-empty page arrives. It guards the one-time insertion of the
     * passed-in post so later pages do not add it again.
     */
    public ObservableBoolean isFirst = new ObservableBoolean(true);
    /**
     * Set to true at each subscribe and to false only on success, so onRequestCancel can tell
     * whether the cancelled request produced data.
     */
    public boolean requestFail = true;

    /// 获取视频讨论贴列表
    public void requestForumVideoList(boolean showDialog) {
        // This local counter decides clear versus append and refresh versus load-more. For
        // example, a current value of 0 gives pageNum 1, so the list is cleared and the refresh
        // event fires.
        final int pageNum = getMCurrentPageNum().get() + 1;
        // The page sent to the server comes from storage (1 by default), not from pageNum, so the
        // two values are kept separately. After a success the stored value is whatever nextPageNum
        // the server returned.
        int pageNumCache = getCachePageNum();
        model.requestForumVideoList(pageNumCache, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the disposable lets the base VM cancel this request together with
                // the screen.
                addSubscribe(d);
                requestFail = true;
                if (showDialog)
                    showDialog();
            }

            @Override
            public void onSuccess(PageList<ForumEntity> forumEntityPageList) {
                requestFail = false;
                if (forumEntityPageList != null) {
                    // The cursor is saved before the emptiness check, so even an empty page moves
                    // the stored cursor to the server's nextPageNum.
                    savePageNum(forumEntityPageList.nextPageNum);
                }
                dismissDialog();
                if (forumEntityPageList != null && CollectionUtils.isNotEmpty(forumEntityPageList.list)) {

                    if (pageNum == 1) {
                        forumEntities.clear();
                    }
                    // This runs only on the first non-empty response. The post passed in as JSON
                    // is inserted at index 0 of this page, so the opened post becomes the first
                    // feed item. The step is skipped when the params or the string are missing.
                    if (isFirst.get()) {
                        isFirst.set(false);

                        VideoDetailParams paramDetailParams = videoDetailParams.get();

                        if (paramDetailParams != null && !StringUtils.isEmpty(paramDetailParams.forumEntityJsonStr)) {

                            ForumEntity forumEntity = JSONObject.parseObject(paramDetailParams.forumEntityJsonStr, ForumEntity.class);
                            forumEntityPageList.list.add(0, forumEntity);
                        }
                    }

                    // The counter advances only when data arrived, so an empty page leaves it
                    // unchanged and the next call computes the same local pageNum.
                    getMCurrentPageNum().set(pageNum);

                    forumEntities.addAll(forumEntityPageList.list);
                }
                // The content state is shown whether or not this page had items; the empty case is
                // reported only as "no more data" below.
                getUCPageStatus().getMPageShowContent().call();

                // Ends the spinner that matches the local page: page 1 is pull-to-refresh, any
                // later page is load-more.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                // A null or empty list signals the end of the data, even on page 1 after the
                // content state was set.
                if (forumEntityPageList == null || CollectionUtils.isEmpty(forumEntityPageList.list))
                    getUCRefresh().getMNoMoreDataEvent().call();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure neither the stored cursor nor the counter changes, so a retry asks
                // for the same pages.
                dismissDialog();
                if (pageNum == 1) {
                    // 第一页 控制缺省页面
                    getUCPageStatus().getMPageNotData().call();
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    // 加载更多结束
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }

            @Override
            public void onCancel() {
                // A cancel shows the empty-state page whichever page was loading.
                super.onCancel();
                dismissDialog();
                getUCPageStatus().getMPageNotData().call();
            }
        });
    }

    /**
     * Reads the persisted cursor, or 1 when nothing has been stored yet.
     */
    private int getCachePageNum() {
        return SPStaticUtils.getInt(TAG, 1);
    }

    @Override
    public void onRequestCancel() {
        super.onRequestCancel();
        // Only a cancel before the request succeeded shows the empty state. Once a page has
        // arrived, the loaded content stays.
        if (requestFail) {
            getUCPageStatus().getMPageNotData().call();
        }
    }

    /// 查询商品详情
    public void requestGoodsDetail(String spuId) {
        // The loading dialog opens at subscribe and closes on both success and failure. A
        // successful result is passed to showSpec.
        model.requestGoodsDetail(spuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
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
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * 展示规格选择弹窗 / 否则直接加购
     *
     * @param responseGoodsEntity 产品详情实体类
     */
    private void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        // A null body from a successful call does nothing.
        if (responseGoodsEntity == null) {
            return;
        }
        //标准商品
        if (responseGoodsEntity.specStatus) {
            SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());//实例化选择规格的Dialog
            specDialog.setSkuData(responseGoodsEntity);//为Dialog设置要显示的商品数据
            // Only a chosen sku with a positive quantity reaches addBag. A null sku or a zero
            // count is ignored.
            specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                @Override
                public void onSelected(Sku sku, int selectNum) {
                    //选择完成的回调，sku为选择的规格
                    if (sku != null && selectNum > 0) {
                        addBag(responseGoodsEntity, sku, selectNum, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                    }
                }
            });
        } else if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
            //非标准商品
            if (responseGoodsEntity.customizeType == 2) {
                //个性化商品
                Activity topActivity = ActivityUtils.getTopActivity();
                CustomizedParams customParam = new CustomizedParams();
                // Customised goods open a web page instead of the cart. The URL is the custom host
                // plus "?sku=<first sku id>&spu=<spuId>", so a first sku id of 7 and a spuId of 3
                // give "...?sku=7&spu=3".
                customParam.htmlUrl = ServerApi.mHostH5Custom + "?" + "sku=" + responseGoodsEntity.skus.get(0).id + "&" + "spu=" + responseGoodsEntity.spuId;
                GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity, customParam, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
                // Returning here skips the default add-to-cart path below.
                return;
            }
            //其它商品
            final Sku sku = new Sku();
            // Other goods without specs add their first sku with a quantity of 1, priced from
            // displayCostPrice. When specStatus is false and skus is empty, nothing happens.
            sku.setId(responseGoodsEntity.skus.get(0).id);//选中
            sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
            addBag(responseGoodsEntity, sku, 1, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
        }
    }

    /**
     * Sends a single cart line. On success it reports a tracking event, shows toasts and posts
     * CartUpdateEvent so cart views can reload. On failure it only closes the loading dialog.
     */
    private void addBag(ResponseGoodsEntity responseGoodsEntity, Sku sku, int selectNum, String pageModel) {
        //加入购物车
        List<RequestGoodsToCartEntity> listArr = new ArrayList<RequestGoodsToCartEntity>();
        //请求参数实体类
        final RequestGoodsToCartEntity requestGoodsToCartEntity = new RequestGoodsToCartEntity();
        //设置数量
        requestGoodsToCartEntity.quantity = selectNum;
        // The spu id sent here is the entity's id field, while the customised URL above uses its
        // spuId field.
        requestGoodsToCartEntity.spuId = responseGoodsEntity.id;//设置spu_id
        requestGoodsToCartEntity.skuId = sku.getId();//设置选中的sku_id
        listArr.add(requestGoodsToCartEntity);
        model.requestAddToCart(listArr, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                BackCatEntity backCat = responseGoodsEntity.backCat;
                // Report add to cart event
                String backCatPath = backCat != null ? backCat.path : "";
                // Looks up the price for the selected sku id from the goods entity so the tracked
                // price matches what was added.
                String costPrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());

                TrackManager.addGoodsToBag(backCatPath, responseGoodsEntity.productCode, sku.getId(), String.valueOf(requestGoodsToCartEntity.quantity), costPrice, LocaleUtils.getCurrencyName());

                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));

                // A second toast appears only when PubUtils decides the goods qualify for the
                // new-user tip.
                if(PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)){
                    showToast(StringUtils.getString(com.veltavia.forum.R.string.str_new_user_price_first_add_bag_tip));
                }

                //发送购物车刷新通知
                RxBus.getDefault().post(new CartUpdateEvent());
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    private void savePageNum(int pageNum) {
        SPStaticUtils.put(TAG, pageNum);
    }

    /**
     * Parses nothing. It sets the refresh status to true, which the action handlers use as a
     * redraw signal after changing cacheForumEntity.
     */
    public void parseVideoDetail() {
        getUCRefresh().getMRefreshStatusEvent().setValue(true);
    }

    /**
     * Opens the author's profile page for the cached post. The self flag from the post is passed
     * along with the author id.
     */
    public void onClickUserIcon(View view) {

        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        ForumMineParams paramMine = new ForumMineParams();
        paramMine.userId = forumEntity.influencerId;
        paramMine.self = forumEntity.self;
        ForumServiceProvider.INSTANCE.startForumMine(ActivityUtils.getTopActivity(), paramMine, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
        });
    }

    public void onClickFollow(View view) {
        // 如果没登录则去登录
        if (!AppStore.isLogin()) {
            // Starts login and stops. This handler does not resume the follow after login.
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        // 关注用户 1.已关注 2.未关注 3.改变了就要刷新
        final boolean followingFlag = !forumEntity.followingFlag;

        // Not optimistic: the new flag is applied only after success, and a failure leaves the
        // post unchanged. Unlike requestFollowUser, no loading dialog is shown.
        model.requestFollowUser(forumEntity.influencerId, followingFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                forumEntity.followingFlag = followingFlag;
                cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public void onClickLike(View view) {
        // 如果没登录则去登录
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        // 点赞 1.已点赞 2.未点赞 3.改变了就要刷新
        boolean wasLiked = forumEntity.likeFlag;

        // Optimistic update: the flag and count change before the request. For example, 10 likes
        // while not liked become 11 and liked, and the view redraws at once.
        boolean likeFlag = !forumEntity.likeFlag;

        forumEntity.likeFlag = likeFlag;

        if (!wasLiked) {
            forumEntity.likes++;
        } else {
            forumEntity.likes--;
        }

        cacheForumEntity.set(forumEntity);
        parseVideoDetail();
        // The animation plays only when the like is turned on, not when it is removed.
        if (!wasLiked) {
            handlerLikeAnim(view);
        }

        // Sends the new state. wasLiked was captured before the change, so the failure branch can
        // restore it exactly.
        model.requestFollowContentLike(forumEntity.id, likeFlag, new ResponseObserver<String>() {
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Rollback restores the previous flag and undoes the count change. In the example
                // above, 11 goes back to 10 and the post shows as not liked.
                forumEntity.likeFlag = wasLiked;
                if (!wasLiked) {
                    forumEntity.likes--;
                } else {
                    forumEntity.likes++;
                }
                cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    public void onDoubleClickLike(View view) {
        // 如果没登录则去登录
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        // 双击只点赞，已点赞则不处理
        if (forumEntity.likeFlag) {
            return;
        }
        // A double tap can only add a like. For example, 10 becomes 11 and liked; a failure
        // reverts it to 10 and not liked.
        forumEntity.likes++;
        forumEntity.likeFlag = true;

        cacheForumEntity.set(forumEntity);
        parseVideoDetail();

        model.requestFollowContentLike(forumEntity.id, forumEntity.likeFlag, new ResponseObserver<String>() {
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onFailed(int code, String msg) {
                forumEntity.likes--;
                forumEntity.likeFlag = false;
                cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    private void handlerLikeAnim(View view) {
        // The casts assume the clicked view is a LinearLayout whose first child is the like
        // ImageView. Any other layout throws a ClassCastException.
        LinearLayout layout = (LinearLayout) view;
        ImageView ivLike = (ImageView) layout.getChildAt(0);


        AnimatorSet set = new AnimatorSet();

        // The scale keyframes start at half size, return to normal, overshoot by 30% and settle at
        // 1, all within 500 ms.
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(ivLike, "scaleX", 0.5f, 1f, 1.3f, 1f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(ivLike, "scaleY", 0.5f, 1f, 1.3f, 1f);


        scaleAnimatorX.setDuration(500);
        scaleAnimatorY.setDuration(500);

        // 创建旋转动画
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(ivLike, "rotation",
                0f, 15f, 0f, -15f, 0f, 15f, 0f);

        // 设置动画持续时间
        rotationAnimator.setDuration(1000); // 持续时间为1秒


        // Because the animations play together, the scaling ends halfway through the 1000 ms
        // wobble. The wobble swings to +15, −15 and +15 degrees, then returns to 0.
        set.playTogether(scaleAnimatorX, scaleAnimatorY, rotationAnimator);

        set.start();
    }

    public void onClickComment(View view) {
        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        // The comment panel hands back an updated post, which replaces the cached post and
        // triggers a redraw.
        CommentManger.getInstance().showComment(forumEntity, updatedEntity -> {
            cacheForumEntity.set(updatedEntity);
            parseVideoDetail();
        });
    }

    public void onClickCollect(View view) {
        // 如果没登录则去登录
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        // 收藏 1.已收藏 2.未收藏 3.改变了就要刷新
        boolean wasCollected = forumEntity.collectFlag;

        boolean collectFlag = !forumEntity.collectFlag;

        // Same optimistic flow as likes, using the collect counter. For example, 4 while not
        // collected becomes 5 and collected.
        forumEntity.collectFlag = collectFlag;

        if (!wasCollected) {
            forumEntity.collect++;
        } else {
            forumEntity.collect--;
        }

        cacheForumEntity.set(forumEntity);
        parseVideoDetail();

        model.requestFollowContentCollect(forumEntity.id, collectFlag, new ResponseObserver<String>() {
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the flag captured before the change is restored and the counter step
                // is undone, so 5 goes back to 4.
                forumEntity.collectFlag = wasCollected;
                if (!wasCollected) {
                    forumEntity.collect--;
                } else {
                    forumEntity.collect++;
                }
                cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    public void onClickShare(View view) {

        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        ShareInfoEntity shareInfo = forumEntity.shareInfo;
        // Without share info, an error toast appears and no dialog opens.
        if (shareInfo == null) {
            showToast(StringUtils.getString(com.veltavia.forum.R.string.str_reference_error));
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();

        ForumShareDialog forumShareDialog = new ForumShareDialog(topActivity);

        // StringUtils.isEmpty is also true for null, so the URL becomes "" and the contains check
        // below never sees null.
        if (StringUtils.isEmpty(shareInfo.url)) {
            shareInfo.url = "";
        }
        String url;
        // For example, "a/b" becomes "a/b?ref=android", "a/b?x=1" becomes "a/b?x=1&ref=android",
        // and an empty URL becomes "?ref=android". A query now always exists, so uid is appended
        // with "&".
        if (shareInfo.url.contains("?")) {
            url = shareInfo.url + "&ref=android";
        } else {
            url = shareInfo.url + "?ref=android";
        }

        // The sharer's id is appended only when a stored user record exists and its id is not
        // empty, for example "...&ref=android&uid=42".
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String uid = userInfoData == null ? "" : userInfoData.userId;
        if (!StringUtils.isEmpty(uid)) {
            url = url + "&uid=" + uid;
        }

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.description = shareInfo.description;
        shareEntity.url = url;
        shareEntity.imageNetUrl = shareInfo.image;
        // The same image value is passed as both the network URL and the local path.
        shareEntity.imageLocalPath = shareInfo.image;
        shareEntity.title = shareInfo.title;

        forumShareDialog.setUMShareData(shareEntity);
        forumShareDialog.setForumShareListener(new ForumShareDialog.ForumShareListener() {
            @Override
            public void unfollow() {
                forumShareDialog.dismiss();
                followUserDialog();
            }

            @Override
            public void report() {
                forumShareDialog.dismiss();
                ReportParams params = new ReportParams();
                // A report is sent with type "1", the post id and the author id.
                params.type = "1";
                params.postsId = forumEntity.id;
                params.reportUserId = forumEntity.influencerId;
                ForumServiceProvider.INSTANCE.startReport(params);
            }

            @Override
            public void delete() {
                forumShareDialog.dismiss();
                deletePostDialog();
            }
        });
        // The post's owner gets the self menu, which includes delete. Other users get a menu that
        // reflects whether they follow the author.
        if (userInfoData != null && StringUtils.equals(userInfoData.userId, forumEntity.influencerId)) {
            forumShareDialog.showSelf();
        } else {
            forumShareDialog.showOtherPeople(forumEntity.followingFlag);
        }

    }

    /**
     * Confirming calls requestDelete; cancelling only dismisses the dialog.
     */
    public void deletePostDialog() {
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
                // The dialog is not dismissed here. When requestDelete succeeds, it finishes the
                // whole screen.
                requestDelete();
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }

    public void requestDelete() {
        // Login is checked again here because this path comes from the delete option in the share
        // menu, which is opened without a login check.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        model.requestDelete(forumEntity.id, new ResponseObserver<String>() {
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // 删除成功后关闭页面
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * A title-only dialog, with the body hidden. Confirming calls requestFollowUser, which toggles
     * the current flag, so on a followed author it unfollows.
     */
    public void followUserDialog() {
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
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
                requestFollowUser();
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }

    /**
     * Same toggle as onClickFollow but with a loading dialog. The flag changes only after the
     * server succeeds, and a failure leaves it as it was.
     */
    public void requestFollowUser() {
        // 如果没登录则去登录
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        // 关注用户 1.已关注 2.未关注 3.改变了就要刷新
        final boolean followingFlag = !forumEntity.followingFlag;

        model.requestFollowUser(forumEntity.influencerId, followingFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                forumEntity.followingFlag = followingFlag;
                cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    public void onClickEmoji(View view) {
    }

    public void onClickSend(View view) {
    }
}
