/*
 * Drives the post detail screen: it loads one post by the blogId in the navigation params, then
 * loads its recommended posts. It also adds a post's goods to the cart and toggles the like on the
 * loaded post. Network work goes through PostDetailModel, and each observer hands its Disposable
 * to addSubscribe so the request is tied to this view model. Results land in the observable
 * fields, and the UIChangeObservable, refresh and page-status events tell the view when to redraw.
 * mPostDetailParams must be set before any request, since each one reads it without a null check.
 */
package com.veltavia.goodsdetail.post.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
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
import com.veltavia.core.db.AppStore;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.PostDetailEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetail.post.model.PostDetailModel;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.goodsdetailservice.params.PostDetailParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 博客详情
 */
public class PostDetailVM extends BaseViewModel {

    private PostDetailModel mModel = new PostDetailModel();

    public ObservableParcelable<PostDetailParams> mPostDetailParams = new ObservableParcelable<>();
    /**
     * Loaded post; it stays null until the detail request succeeds, and both the no-data check and
     * the like toggle depend on that.
     */
    public ObservableParcelable<PostDetailEntity> mPostDetailEntity = new ObservableParcelable<>();
    /**
     * Holds only the last loaded recommendation page, because each non-empty page replaces the
     * list instead of appending to it.
     */
    public ObservableArrayList<PostDetailEntity> mPostDetailEntities = new ObservableArrayList<>();

    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * 请求博客详情，请求完成后再请求推荐
     */
    public void requestPostDetail() {
        String blogId = mPostDetailParams.get().blogId;
        mModel.requestPostDetail(blogId, new ResponseObserver<PostDetailEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(PostDetailEntity response) {
                // The entity is stored before the event fires, so a view observing
                // mPostDetailEvent reads the new post.
                mPostDetailEntity.set(response);
                mUc.mPostDetailEvent.call();
                getUCPageStatus().getMPageShowContent().call();
            }

            @Override
            public void onFailed(int curStatus, String errorMsg) {
                // Failure fires the same two events without storing anything, so the view still
                // leaves its loading state while mPostDetailEntity stays null.
                mUc.mPostDetailEvent.call();
                getUCPageStatus().getMPageShowContent().call();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Running after the detail callbacks means the no-data check in
                // requestRecommendPost already knows whether the post loaded.
                requestRecommendPost();
            }
        });
    }

    /**
     * 请求博客推荐数据
     */
    public void requestRecommendPost() {
        // Requests the page after the current one, so a current page of 0 asks for page 1. The
        // counter only advances on a non-empty success, so a failed or empty load asks for the
        // same page next time.
        int pageNum = getMCurrentPageNum().get() + 1;
        String blogId = mPostDetailParams.get().blogId;
        mModel.requestRecommendPost(pageNum, blogId, new ResponseObserver<PageList<PostDetailEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(PageList<PostDetailEntity> pageListEntity) {
                List<PostDetailEntity> postEntities = pageListEntity.list;

                // An empty page leaves both the list and the page counter untouched.
                if (CollectionUtils.isNotEmpty(postEntities)) {
                    mPostDetailEntities.clear();
                    mPostDetailEntities.addAll(postEntities);
                    getMCurrentPageNum().set(pageNum);
                    mUc.mPostRecommendEvent.call();
                }

                // Page 1 closes a pull-to-refresh and any later page closes a load-more; true
                // marks the finish as successful.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                // Page 3 of totalPage 3 stops further load-more; the >= also covers a totalPage of
                // 0.
                if (pageNum >= pageListEntity.totalPage) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
                PostDetailEntity postDetailEntity = mPostDetailEntity.get();
                // The no-data page shows only when neither the post nor any recommendation is
                // present; a loaded post alone counts as content.
                if (CollectionUtils.isEmpty(mPostDetailEntities) && postDetailEntity == null) {
                    getUCPageStatus().getMPageNotData().call();
                }
            }

            @Override
            public void onFailed(int curStatus, String errorMsg) {
                // Reports false on the same refresh or load-more split, and the page counter does
                // not advance.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
                PostDetailEntity postEntity = mPostDetailEntity.get();
                if (CollectionUtils.isEmpty(mPostDetailEntities) && postEntity == null) {
                    getUCPageStatus().getMPageNotData().call();
                }
            }
        });
    }

    /**
     * 显示Spec
     */
    public void showSpec(final ResponseGoodsEntity goodsEntity) {
        if (goodsEntity != null) {
            // Goods with specs go through the dialog, which calls back with the chosen sku and
            // quantity; goods without specs use their first sku directly.
            if (goodsEntity.specStatus) {
                //有规格，显示规格窗
                SpecDialog dialog = new SpecDialog(ActivityUtils.getTopActivity());
                dialog.setSkuData(goodsEntity);
                dialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku sku, int qty) {
                        // A dialog result with no sku or a quantity of 0 or less adds nothing.
                        if (sku == null || qty <= 0) {
                            return;
                        }
                        addBag(goodsEntity, sku, qty);
                    }
                });
            } else {
                // Goods without specs and with no skus add nothing.
                if (CollectionUtils.isNotEmpty(goodsEntity.skus)) {
                    // Customize type 2 skips the cart and opens the customization web page,
                    // passing the first sku id and the spuId as query parameters.
                    if (goodsEntity.customizeType == 2) {
                        //跳转定制页面
                        Activity context = ActivityUtils.getTopActivity();
                        CustomizedParams customizedParams = new CustomizedParams();
                        customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + goodsEntity.skus.get(0).id + "&spu=" + goodsEntity.spuId;
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(context, customizedParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                        });
                    } else {
                        // Builds a bare Sku from the first sku entry and adds it with a fixed
                        // quantity of 1.
                        Sku sku = new Sku();
                        sku.setId(goodsEntity.skus.get(0).id);
                        sku.setDisplaySalePrice(goodsEntity.skus.get(0).displayCostPrice);
                        addBag(goodsEntity, sku, 1);
                    }
                }
            }
        }
    }

    /**
     * 添加到购物袋
     */
    private void addBag(final ResponseGoodsEntity goodsEntity, final Sku sku, int qty) {
        // The cart call takes a list, but only one entry is sent: this goods id, sku id and
        // quantity.
        List<RequestGoodsToCartEntity> list = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = qty;
        goodsToCartParams.spuId = goodsEntity.id;
        goodsToCartParams.skuId = sku.getId();
        list.add(goodsToCartParams);
        mModel.requestAddToCart(list, new ResponseObserver<String>() {
            @Override
            public void onSuccess(String response) {
                // The loading dialog opened in onSubscribe closes on both success and failure.
                dismissDialog();

                //埋点
                BackCatEntity backCatEntity = goodsEntity.backCat;
                // Without a back category, the tracking event gets an empty category id.
                String categoryId = "";
                if (backCatEntity != null) {
                    categoryId = backCatEntity.path;
                }
                String price = TrackManager.getSalePrice(goodsEntity, sku.getId());
                TrackManager.addGoodsToBag(categoryId, goodsEntity.productCode, sku.getId(), String.valueOf(goodsToCartParams.quantity), price, LocaleUtils.getCurrencyName());

                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));

                if (PubUtils.isShowNewUserZoneAddTip(goodsEntity)) {
                    showToast(StringUtils.getString(com.veltavia.goodsdetail.R.string.str_new_user_price_first_add_bag_tip));
                }

                //发送通知
                RxBus.getDefault().post(new CartUpdateEvent());

                // After the RxBus cart update, the add is logged with this page as its context.
                AddBagLogModel addBagLogModel = new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity)
                        .build(AddBagLogModel.TRACE_TYPE_CART);
                addBagLogModel(addBagLogModel);

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onFailed(int curStatus, String errorMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * Sends the add-bag log with the blogId as the page parameter and POST_DETAIL as the current
     * page. Its result is ignored, so it has no effect on the cart outcome.
     */
    private void addBagLogModel(AddBagLogModel addBagLogModel) {
        PostDetailParams params = mPostDetailParams.get();
        addBagLogModel.setPageParam(params.blogId)
                .setLastPageName(params.lastPageName)
                .setCurrentPageName(AddBagLogModel.PageNameConstants.POST_DETAIL)
                .request(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onFailed(int curStatus, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(String response) {
                    }
                });
    }

    /**
     * 请求点赞
     */
    public void requestGiveLike() {
        // A guest is sent to sign-in and nothing changes.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        // Requires a loaded detail. If the detail request failed, this is null and nothing is
        // changed.
        final PostDetailEntity postEntity = mPostDetailEntity.get();
        if (postEntity == null) {
            return;
        }
        //更新状态
        final boolean oldAgree = postEntity.isAgree;
        // The toggle is optimistic: the flag and the count change locally before the server
        // answers, and onFailed undoes them.
        postEntity.isAgree = !postEntity.isAgree;
        // Records whether the count will move. Liking always moves it, but unliking moves it only
        // when likes is above 0, because the count never goes below 0. Unliking at 0 gives false,
        // so a later failure restores the flag but not the count.
        final boolean countChanged = postEntity.isAgree || postEntity.likes > 0;
        if (postEntity.isAgree) {
            postEntity.likes++;
        } else {
            if (postEntity.likes > 0) {
                postEntity.likes--;
            }
        }

        // ObservableField.set ignores the same instance, so the explicit event is what makes the
        // view redraw.
        mPostDetailEntity.set(postEntity);
        mUc.mPostGiveLikeEvent.call();

        // Sends the new state, so status true asks for a like.
        mModel.requestGiveLike(postEntity.id, postEntity.isAgree, new ResponseObserver<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailed(int curStatus, String errorMsg) {
                // Reverses the local change. With likes 5, a failed like went to 6 with oldAgree
                // false, so the count drops back to 5; a failed unlike adds the removed like back.
                postEntity.isAgree = oldAgree;
                if (countChanged) {
                    if (oldAgree) {
                        postEntity.likes++;
                    } else {
                        postEntity.likes--;
                    }
                }
                mPostDetailEntity.set(postEntity);
                mUc.mPostGiveLikeEvent.call();
            }
        });

    }

    /**
     * 点赞
     */
    public void onClickGiveLike(View view) {
        // The View is not used; all the work is in requestGiveLike.
        requestGiveLike();
    }

    /**
     * Events carry no value; the view reads mPostDetailEntity or mPostDetailEntities when one
     * fires.
     */
    public class UIChangeObservable {

        /**
         * 博客详情
         */
        public SingleLiveEvent<Void> mPostDetailEvent = new SingleLiveEvent<>();
        /**
         * 点赞状态
         */
        public SingleLiveEvent<Void> mPostGiveLikeEvent = new SingleLiveEvent<>();
        /**
         * 博客推荐
         */
        public SingleLiveEvent<Void> mPostRecommendEvent = new SingleLiveEvent<>();

    }
}
