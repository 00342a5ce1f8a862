/*
 * Loads one home tab's header floors and paged recommend floors into observable collections, and
 * handles two floor actions: opening a post and adding goods to the cart. requestListData derives
 * the next page from the base class's page counter and, for page 1, also fires the header request.
 * Both responses fill listDataHeader or listData, then signal the view through uc events and the
 * base class's refresh and page-status events. registerRxBus and removeRxBus pair up login and
 * currency subscriptions that only raise flags. showSpec chooses between a spec dialog, a
 * customized page and a direct addBag, and a successful add posts CartUpdateEvent.
 */
package com.veltavia.home.home.vm;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ExceptionType;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseHomeNavigatorEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.home.home.model.NativeModel;
import com.veltavia.loginservice.events.LoginStatusEvent;
import com.veltavia.mineservice.events.CurrencyEvent;
import com.veltavia.style.emums.MultiStyleEnum;
import com.veltavia.style.entity.MultiStyleEntity;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NativeVM extends BaseViewModel {
    /**
     * Performs every network request of this view model; the results come back through the
     * ResponseObserver callbacks below.
     */
    protected NativeModel model = new NativeModel();
    /**
     * Must hold an entity before page 1 is requested, because requestListDataHeader reads its
     * tabType without a null check.
     */
    public ObservableParcelable<ResponseHomeNavigatorEntity> homeNavigatorEntity = new ObservableParcelable<>();
    public ObservableBoolean mIsFirst = new ObservableBoolean(true);
    /**
     * Header floors. Each successful header response replaces the whole content, and every item's
     * type is first remapped through transTypeHeader.
     */
    public ObservableArrayList<MultiItemEntity> listDataHeader = new ObservableArrayList<>();
    /**
     * Keyed by page number (requestListData). A page not loaded yet has no list here.
     */
    public ObservableMap<Integer, List<MultiStyleEntity>> listData = new ObservableArrayMap<>();

    /**
     * Events the view observes: listDataHeaderEvent fires after the header list is replaced, even
     * when it is now empty, and listDataEvent carries the page number whose list was just stored
     * in listData.
     */
    public UIChangeLaunchObservable uc = new UIChangeLaunchObservable();


    public static class UIChangeLaunchObservable {
        public SingleLiveEvent<Void> listDataHeaderEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> listDataEvent = new SingleLiveEvent<>();
    }

    /**
     * 登录状态发生改变，刷新页面
     */
    public ObservableBoolean loginStatusChangeRefresh = new ObservableBoolean(false);

    /**
     * Kept in fields so that removeRxBus can unregister the very instances that registerRxBus
     * created; the two methods must be called as a pair.
     */
    private RxBusSubscriber<LoginStatusEvent> mLoginStatusEventRxBusSubscriber;

    private RxBusSubscriber<CurrencyEvent> mCurrencyEventSubscriber;


    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Each subscriber is added to RxSubscriptions before it subscribes, so removeRxBus can
        // later find and dispose it.
        mLoginStatusEventRxBusSubscriber = new RxBusSubscriber<LoginStatusEvent>() {
            @Override
            protected void onEvent(@NonNull LoginStatusEvent event) {
                // ObservableBoolean only notifies when its value changes, so the view must reset
                // this flag to false, or a second login event while it is still true goes
                // unnoticed.
                loginStatusChangeRefresh.set(true);
            }
        };
        RxSubscriptions.add(mLoginStatusEventRxBusSubscriber);
        RxBus.getDefault().toObservable(LoginStatusEvent.class).subscribe(mLoginStatusEventRxBusSubscriber);

        mCurrencyEventSubscriber = new RxBusSubscriber<CurrencyEvent>() {
            @Override
            protected void onEvent(@NonNull CurrencyEvent event) {
                // A currency change does not reload here; it only raises the base class's
                // focus-refresh flag and leaves the reload to whoever observes it.
                getFocusRefreshData().set(true);
            }
        };
        RxSubscriptions.add(mCurrencyEventSubscriber);
        RxBus.getDefault().toObservable(CurrencyEvent.class).subscribe(mCurrencyEventSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mLoginStatusEventRxBusSubscriber);
        RxSubscriptions.remove(mCurrencyEventSubscriber);
    }


    public void requestHomeData() {

    }

    /**
     * Requests the next page of the recommend stream (the page after getMCurrentPageNum); the first
     * page brings the header floors with it. Each page's items become list floors (style 9 to 15)
     * stored under the page number, which listDataEvent then carries.
     */
    public void requestListData() {
        // The counter only advances on a successful page, so a failed page is requested again
        // under the same number. Example: counter 2 requests page 3; if that fails the counter
        // stays 2 and the next call asks for page 3 again.
        final int pageNum = getMCurrentPageNum().get() + 1;
        // Page 1 means a full refresh, so the header is fetched alongside it; later pages leave
        // the header as it is.
        if (pageNum == 1) {
            requestListDataHeader();
        }
        model.requestRecommendList(pageNum, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                // Registering the disposable ties the request to this view model's lifetime.
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String data) {
                List<MultiStyleEntity> items = new ArrayList<>();
                // Empty data or a response without "items" gives an empty item list rather than an
                // error.
                JSONObject object = StringUtils.isEmpty(data) ? null : JSONObject.parseObject(data);
                JSONArray array = object == null ? null : object.getJSONArray("items");
                if (CollectionUtils.isNotEmpty(array)) {
                    for (MultiStyleEntity bean : array.toJavaList(MultiStyleEntity.class)) {
                        // The server type is remapped with transTypeRecommend, the
                        // recommend-stream counterpart of the header's transTypeHeader.
                        bean.type = MultiStyleEnum.transTypeRecommend(bean.type).getType();
                        items.add(bean);
                    }
                }
                // A refresh drops every earlier page even if page 1 came back empty. A later empty
                // page only signals that there is no more data: nothing is stored, the counter
                // keeps its value and listDataEvent does not fire.
                if (pageNum == 1) {
                    listData.clear();
                } else if (items.isEmpty()) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                    return;
                }
                // The list is stored and the counter advanced before the event fires, so a view
                // that reads getListData(pageNum) when listDataEvent arrives finds the new page.
                listData.put(pageNum, items);
                getMCurrentPageNum().set(pageNum);
                uc.listDataEvent.setValue(pageNum);
                // A refresh ends the pull indicator and shows the content even when page 1 had no
                // items; other pages end only the load-more indicator.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    getUCPageStatus().getMPageShowContent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
            }

            @Override
            public void onFailed(int responseCode, String responseMsg) {
                // A failed load-more stops only the load-more indicator and keeps the pages
                // already loaded.
                if (pageNum > 1) {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                    return;
                }
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                // The error page appears only when neither header nor list has anything to show,
                // so a failed refresh over earlier data leaves that data visible.
                if (CollectionUtils.isEmpty(listDataHeader) && MapUtils.isEmpty(listData)) {
                    getUCPageStatus().getMPageErrorEvent().call();
                }
            }
        });
    }

    /**
     * Returns null, not an empty list, when nothing is stored for this page.
     */
    public List<MultiStyleEntity> getListData(int type) {
        // The argument is used as a page-number key into listData.
        return listData.get(type);
    }

    public List<MultiItemEntity> getListDataHeader() {
        // Hands out the live observable list, so changes made through it reach any bound observer.
        return listDataHeader;
    }

    //请求顶部信息
    private void requestListDataHeader() {
        ResponseHomeNavigatorEntity navigatorEntity = homeNavigatorEntity.get();
        // The factory is called twice, so two separate observers are passed. Each one clears and
        // refills listDataHeader on success, so whichever succeeds last decides the header.
        model.requestHomeHeader(navigatorEntity.tabType, getHeaderResponseObserver(), getHeaderResponseObserver());
    }

    private ResponseObserver<List<TypeStyleEntity>> getHeaderResponseObserver() {
        return new ResponseObserver<List<TypeStyleEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(List<TypeStyleEntity> typeStyleEntities) {
                // Clearing comes first, so a null or empty response leaves the header empty, yet
                // the event and show-content below still fire.
                listDataHeader.clear();
                if (CollectionUtils.isNotEmpty(typeStyleEntities)) {
                    // Converts TypeStyleEntity to MultiStyleEntity by serializing to JSON and
                    // parsing back, which copies values between fields that share a name.
                    List<MultiStyleEntity> items = JSONArray.parseArray(JSON.toJSONString(typeStyleEntities), MultiStyleEntity.class);
                    if (CollectionUtils.isNotEmpty(items)) {
                        for (int i = 0; i < items.size(); i++) {
                            MultiStyleEntity bean = items.get(i);
                            bean.type = MultiStyleEnum.transTypeHeader(bean.type).getType();
                        }
                        listDataHeader.addAll(items);
                    }
                }
                uc.listDataHeaderEvent.call();
                getUCPageStatus().getMPageShowContent().call();
            }

            @Override
            public void onFailed(int responseCode, String responseMsg) {
                // A CACHE_READ_FAILED failure is ignored entirely. Any other failure shows the
                // error page only when header and list are both empty.
                if (ExceptionType.CACHE_READ_FAILED.CODE != responseCode) {
                    if (CollectionUtils.isEmpty(listDataHeader) && MapUtils.isEmpty(listData)) {
                        getUCPageStatus().getMPageErrorEvent().call();
                    }
                }
            }
        };
    }

    /**
     * 请求帖子详情并跳转到详情页
     *
     * @param multiStyle 楼层数据，otherModel 中带有帖子 id
     */
    public void requestForumData(MultiStyleEntity multiStyle) {
        // Expects otherModel to be JSON shaped like {"list":[{"blogId":"..."}]}. Any missing step
        // (empty text, no list, empty list, no blogId) returns silently without a request.
        final String otherModel = multiStyle.otherModel;
        if (StringUtils.isEmpty(otherModel)) return;
        JSONObject object = JSONObject.parseObject(otherModel);
        if (object == null) return;
        JSONArray jsonArray = object.getJSONArray("list");
        if (CollectionUtils.isEmpty(jsonArray)) return;
        // Only the first list entry is used; any further entries are ignored.
        object = jsonArray.getJSONObject(0);
        if (object == null) return;
        final String blogId = object.getString("blogId");
        if (StringUtils.isEmpty(blogId)) return;

        model.requestForumDetail(blogId, new ResponseObserver<ForumEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                // The loading dialog opens on subscribe and is dismissed on both success and
                // failure.
                showDialog();
            }

            @Override
            public void onSuccess(ForumEntity forumEntity) {
                dismissDialog();
                if (forumEntity != null) {
                    // Type 1 opens the post detail by id. Type 2 opens the video detail, which
                    // receives the whole entity as a JSON string. Any other type, or a null
                    // entity, navigates nowhere.
                    if (forumEntity.type == 1) {
                        final ForumDetailParams params = new ForumDetailParams();
                        params.id = forumEntity.id;
                        ForumServiceProvider.INSTANCE.startForumDetail(ActivityUtils.getTopActivity(), params, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                        });
                    } else if (forumEntity.type == 2) {
                        final VideoDetailParams params = new VideoDetailParams();
                        params.forumEntityJsonStr = JSON.toJSONString(forumEntity);
                        ForumServiceProvider.INSTANCE.startVideoDetail(ActivityUtils.getTopActivity(), params, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailed(int responseCode, String responseMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * Does nothing for null goods, and nothing when the goods have no spec dialog and an empty
     * skus list.
     */
    public void showSpec(final ResponseGoodsEntity responseGoodsEntity) {
        if (null == responseGoodsEntity) return;
        // With specStatus set, the dialog collects the choice, and only a non-null sku with a
        // count above zero goes on to addBag.
        if (responseGoodsEntity.specStatus) {
            SpecDialog dialog = new SpecDialog(ActivityUtils.getTopActivity());
            dialog.setSkuData(responseGoodsEntity);
            dialog.setSelectedListener(new SpecDialog.ISelectedListener() {

                @Override
                public void onSelected(Sku sku, int count) {
                    if (null != sku && count > 0)
                        addBag(responseGoodsEntity, sku, count);
                }
            });
        } else {
            if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                //定制类商品进入定制列表页
                if (responseGoodsEntity.customizeType == 2) {
                    // customizeType 2 opens the customized H5 page, built from the first sku id
                    // and the spuId. Example: skus[0].id "A1" and spuId "S9" give mHostH5Custom +
                    // "?sku=A1&spu=S9".
                    final Activity topActivity = ActivityUtils.getTopActivity();
                    final CustomizedParams params = new CustomizedParams();
                    params.htmlUrl =  ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity, params, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }
                    });
                } else {
                    // Any other goods without a spec dialog add the first sku at once, with a
                    // quantity of 1.
                    final Sku sku = new Sku();
                    sku.setId(responseGoodsEntity.skus.get(0).id);
                    sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                    addBag(responseGoodsEntity, sku, 1);
                }
            }

        }
    }


    /**
     * Sends a one-item cart request. The item's spuId comes from the goods id, and its skuId and
     * quantity come from the chosen sku and count.
     */
    private void addBag(final ResponseGoodsEntity responseGoodsEntity, final Sku sku, final int addBagCount) {
        final List<RequestGoodsToCartEntity> requestGoodsToCartEntities = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = addBagCount;
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = sku.getId();
        requestGoodsToCartEntities.add(goodsToCartParams);

        model.requestAddToCart(requestGoodsToCartEntities, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // A missing backCat is tracked with an empty category path.
                final String backCatPath = responseGoodsEntity.backCat != null ? responseGoodsEntity.backCat.path : "";
                final String salePrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(backCatPath, responseGoodsEntity.productCode, sku.getId(), String.valueOf(goodsToCartParams.quantity), salePrice, LocaleUtils.getCurrencyName());
                NativeVM.this.showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // Posting CartUpdateEvent lets any cart listener on the bus refresh its state.
                RxBus.getDefault().post(new CartUpdateEvent());

                //用户行为埋点
                final AddBagLogModel.AddBagParamBuilder builder = new AddBagLogModel.AddBagParamBuilder().addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity);
                // The behavior log is sent only after the cart request succeeds, and it carries
                // the same spu, sku and quantity.
                addBagLogModel(builder.build(AddBagLogModel.TRACE_TYPE_CART));
            }

            @Override
            public void onFailed(int responseCode, String responseMsg) {
                dismissDialog();
            }
        });
    }

    private void addBagLogModel(AddBagLogModel model) {
        // Every log from here is tagged with the HOME page name and the HOME_GUESS_LIKE page
        // model. Its response is ignored, and a failed log has no effect on the user.
        model.setCurrentPageName(AddBagLogModel.PageNameConstants.HOME).setPageModel(AddBagLogModel.PageModelConstants.HOME_GUESS_LIKE).request(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int responseCode, String responseMsg) {

            }
        });
    }
}
