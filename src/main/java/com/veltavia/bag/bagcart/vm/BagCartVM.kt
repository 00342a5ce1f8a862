/*
 * Drives the shopping-bag screen. It requests the cart, coupons, recommendations and adverts
 * through BagCartModel, keeps the latest amount detail and optimum coupon as shared state, and
 * tells the view what to redraw through the SingleLiveEvent fields of mUc and the
 * ObservableBoolean flags. Most cart-changing calls follow one path: send the current coupon data
 * with the request, store the returned amount detail and coupon on success, fire
 * mUpdateCartAmount, then map the raw groups into typed list entities on an io thread with
 * transCartListData and hand them to a result observer on the main thread. Selection lives on the
 * cart items themselves: onSelect drives checkout and coupon checks, and onSelectEdit drives
 * delete and move-to-wishlist, both read back from the list data the view passes in. Cart update,
 * login and currency events on RxBus only raise mNeedRefresh, while checkout runs from the login
 * gate through address lookup to the place-order screen.
 */
package com.veltavia.bag.bagcart.vm

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.veltavia.bag.R
import com.veltavia.bag.bagcart.adapter.couponitem.CouponItemCanUseBinder
import com.veltavia.bag.bagcart.adapter.couponitem.CouponItemEmptyBinder
import com.veltavia.bag.bagcart.adapter.couponitem.CouponItemInvalidBinder
import com.veltavia.bag.bagcart.adapter.couponitem.CouponItemInvalidTitleBinder
import com.veltavia.bag.bagcart.entity.CartListBaseGroupEntity
import com.veltavia.bag.bagcart.entity.CartListExpireGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFlashSaleGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFullDiscountGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFullGiveGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFullReductionGroupEntity
import com.veltavia.bag.bagcart.entity.CartListGeneralGroupEntity
import com.veltavia.bag.bagcart.entity.couponitem.CouponItemCanUseEntity
import com.veltavia.bag.bagcart.entity.couponitem.CouponItemEmptyEntity
import com.veltavia.bag.bagcart.entity.couponitem.CouponItemInvalidEntity
import com.veltavia.bag.bagcart.entity.couponitem.CouponItemInvalidTitleEntity
import com.veltavia.bag.bagcart.model.BagCartModel
import com.veltavia.bag.bagcart.model.entity.RequestCollectStatusParams
import com.veltavia.bag.bagcart.presenter.CartListPresenter
import com.veltavia.bagservice.events.CartCountEvent
import com.veltavia.bagservice.events.CartUpdateEvent
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.RxBus
import com.veltavia.core.bus.RxBusSubscriber
import com.veltavia.core.bus.RxSubscriptions
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.core.db.AppDatabase
import com.veltavia.core.db.AppStore
import com.veltavia.core.db.data.AppAreaData
import com.veltavia.core.db.data.UserInfoData
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.core.widgets.dialog.GlobalDialog
import com.veltavia.core.widgets.textview.FontTextView
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.entitynew.BackCatEntity
import com.veltavia.coreres.http.entitynew.BagOptimumCouponEntity
import com.veltavia.coreres.http.entitynew.CartAmountDetailEntity
import com.veltavia.coreres.http.entitynew.CouponsData
import com.veltavia.coreres.http.entitynew.NewUserZoneGoodsEntity
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.ResponseBagEntity
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity
import com.veltavia.coreres.http.entitynew.ShopCartEntity
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.log.SpmConstant
import com.veltavia.coreres.log.UbrSpmLog
import com.veltavia.coreres.tracks.TrackManager
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout
import com.veltavia.coreres.widgets.spec.SpecDialog
import com.veltavia.coreres.widgets.spec.bean.Sku
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.CustomizedParams
import com.veltavia.loginservice.LoginServiceProvider
import com.veltavia.loginservice.events.LoginStatusEvent
import com.veltavia.loginservice.params.AuthParams
import com.veltavia.mainservice.events.RepeatClickTabEvent
import com.veltavia.mineservice.MineServiceProvider
import com.veltavia.mineservice.events.CurrencyEvent
import com.veltavia.mineservice.params.AddressUpdateParams
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.PlaceOrderParams

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Locale

import me.jessyan.autosize.utils.ScreenUtils

/**
 * In every network callback below, onSubscribe first hands its Disposable to addSubscribe. Most of
 * them pair showDialog there with dismissDialog in both onSuccess and onFailed, so the loading
 * dialog is closed on either outcome; a new request added here should keep that pairing.
 */
class BagCartVM : BaseViewModel() {
    /**
     * Single model instance behind every request in this class; each call reports back only
     * through the ResponseObserver passed to it.
     */
    private val mModel = BagCartModel()
    /**
     * Latest amount breakdown. Every cart or coupon response replaces it, and it stays null until
     * the first one arrives. startCheckout will not go on while it is null, and the discount popup
     * opens only when it is non-null.
     */
    var mCartAmountDetailEntity: CartAmountDetailEntity? = null
    /**
     * Coupon state sent with each cart request through getCurrentCouponsData() and then replaced
     * by the response, so the server's chosen coupon carries over from one request to the next.
     * While it is null, requests get null coupon data.
     */
    var mBagOptimumCouponEntity: BagOptimumCouponEntity? = null
    /**
     * Set only from the full cart list response in requestCartList. The discount popup formats it
     * into the VIP discount row label.
     */
    var mUserLevel: Int = 0
    /**
     * Recomputed by every transCartListData call. It turns true as soon as one bmOffers, flash,
     * reduced, ordinary or activities group is mapped.
     */
    var mExistActiveData = ObservableBoolean(false)//是否存在未失效的分组
    /**
     * True only when every non-expired group reports all its items selected through
     * CartListPresenter.checkGroupSelectedAll. Expired groups never clear it, and an empty cart
     * leaves it true.
     */
    var mIsSelectedAllCheckout = ObservableBoolean(false)
    /**
     * Edit-mode select-all flag. transCartListData resets it to false on each list rebuild, and
     * updateEditItemsSelectedStatus recomputes it from the items' onSelectEdit.
     */
    var mIsSelectedAllEdit = ObservableBoolean(false)
    var mIsEditStatus = ObservableBoolean(false)
    /**
     * Raised by the cart update, login status and currency RxBus events. This class never sets it
     * back to false and never reloads on its own when it changes.
     */
    var mNeedRefresh = ObservableBoolean(false)

    /**
     * Holder of the one-shot UI signals that the view observes and the methods below fire.
     */
    var mUc: UIChangeObservable = UIChangeObservable()

    /**
     * Groups the SingleLiveEvent signals. The Void events carry no payload and are fired with
     * call() or setValue(null); the list events carry the mapped cart rows or the advert entries.
     */
    class UIChangeObservable {
        //刷新列表
        var mRefreshCartListEvent: SingleLiveEvent<List<Any>> = SingleLiveEvent()

        //图片广告
        var mRefreshAdvertEvent: SingleLiveEvent<List<ResponseAdvertEntity>> =
            SingleLiveEvent()

        //全选
        var mSelectedAllEvent: SingleLiveEvent<Void> = SingleLiveEvent()

        //刷新全选状态
        var mUpdateSelectAllUIEvent: SingleLiveEvent<Void> = SingleLiveEvent()

        //刷新编辑状态
        var mUpdateEditUIEvent: SingleLiveEvent<Void> = SingleLiveEvent()

        //刷新Cart Amount
        var mUpdateCartAmount: SingleLiveEvent<Void> = SingleLiveEvent()

        //删除所选项
        var mDeleteListItemsEvent: SingleLiveEvent<Void> = SingleLiveEvent()

        //移到wishlist
        var mMoveToWishlistEvent: SingleLiveEvent<Void> = SingleLiveEvent()

        //加载错误
        var mShowErrorContentEvent: SingleLiveEvent<Void> = SingleLiveEvent()

        //checkout
        var mCheckoutEvent: SingleLiveEvent<Void> = SingleLiveEvent()

        //自动刷新或者top事件
        var mAutoRefreshOrTopEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    }

    /**
     * Kept as fields so removeRxBus can hand the same subscriber instances back to
     * RxSubscriptions. Because they are lateinit, calling removeRxBus before registerRxBus would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mCartUpdateEventRxBusSubscriber: RxBusSubscriber<CartUpdateEvent>
    private lateinit var mRepeatClickTabEventSubscriber: RxBusSubscriber<RepeatClickTabEvent>
    private lateinit var mCurrencyEventSubscriber: RxBusSubscriber<CurrencyEvent>
    private lateinit var mLoginStatusEventRxBusSubscriber: RxBusSubscriber<LoginStatusEvent>

    /**
     * Each subscriber is added to RxSubscriptions before it subscribes to the RxBus stream for its
     * event class. The same four are removed again in removeRxBus.
     */
    override fun registerRxBus() {
        super.registerRxBus()
        mCartUpdateEventRxBusSubscriber = object : RxBusSubscriber<CartUpdateEvent>() {
            override fun onEvent(cartUpdateEvent: CartUpdateEvent) {
                mNeedRefresh.set(true)
            }
        }
        RxSubscriptions.add(mCartUpdateEventRxBusSubscriber)
        RxBus.getDefault().toObservable(CartUpdateEvent::class.java)
            .subscribe(mCartUpdateEventRxBusSubscriber)

        mLoginStatusEventRxBusSubscriber = object : RxBusSubscriber<LoginStatusEvent>() {
            override fun onEvent(loginStatusEvent: LoginStatusEvent) {
                mNeedRefresh.set(true)
            }
        }
        RxSubscriptions.add(mLoginStatusEventRxBusSubscriber)
        RxBus.getDefault().toObservable(LoginStatusEvent::class.java)
            .subscribe(mLoginStatusEventRxBusSubscriber)

        mCurrencyEventSubscriber = object : RxBusSubscriber<CurrencyEvent>() {
            override fun onEvent(currencyEvent: CurrencyEvent) {
                mNeedRefresh.set(true)
            }
        }
        RxSubscriptions.add(mCurrencyEventSubscriber)
        RxBus.getDefault().toObservable(CurrencyEvent::class.java)
            .subscribe(mCurrencyEventSubscriber)

        mRepeatClickTabEventSubscriber = object : RxBusSubscriber<RepeatClickTabEvent>() {
            override fun onEvent(repeatClickTabEvent: RepeatClickTabEvent?) {
                // Only a repeat click on the tab at position 3 fires the auto refresh or top
                // event; other positions and a null event are ignored.
                if (repeatClickTabEvent != null && repeatClickTabEvent.position == 3) {
                    mUc.mAutoRefreshOrTopEvent.call()
                }
            }
        }
        RxSubscriptions.add(mRepeatClickTabEventSubscriber)
        RxBus.getDefault().toObservable(RepeatClickTabEvent::class.java)
            .subscribe(mRepeatClickTabEventSubscriber)
    }

    /**
     * Removes exactly the four subscribers created in registerRxBus, after the base class has run
     * its own removal.
     */
    override fun removeRxBus() {
        super.removeRxBus()
        RxSubscriptions.remove(mCartUpdateEventRxBusSubscriber)
        RxSubscriptions.remove(mLoginStatusEventRxBusSubscriber)
        RxSubscriptions.remove(mCurrencyEventSubscriber)
        RxSubscriptions.remove(mRepeatClickTabEventSubscriber)
    }

    /**
     * Each resume asks for the badge count again, whether or not mNeedRefresh is set.
     */
    override fun onResume() {
        super.onResume()
        requestCartCount()
    }

    //Request Cart Count
    private fun requestCartCount() {
        // The server count is posted as a CartCountEvent on RxBus for any listener of that event.
        // A failure is ignored and posts nothing.
        mModel.requestCartCount(object : ResponseObserver<ResponseCartCountEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(response: ResponseCartCountEntity) {
                val cartCountEvent = CartCountEvent()
                cartCountEvent.count = response.count
                RxBus.getDefault().post(cartCountEvent)
            }

            override fun onFailed(code: Int, message: String?) = Unit

        })
    }

    /**
     * Full reload driven by the paging layout. The empty ids and false flags mean no item
     * selection changes. Unlike the other cart requests here it shows no loading dialog, updates
     * mUserLevel, and passes the layout to its result observer; onFailed is empty.
     */
    fun requestCartList(pagingRefreshLayout: PagingStateRefreshLayout) {
        // Null when no optimum coupon has arrived yet, and that null is passed to the model as is.
        val couponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        mModel.requestCartList(
            "",
            false,
            couponsData,
            false,
            object : ResponseObserver<ResponseBagEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                }

                override fun onSuccess(responseBagEntity: ResponseBagEntity) {
                    // The three fields are assigned before the list is converted, so anything
                    // reading them after mUpdateCartAmount sees this response.
                    mCartAmountDetailEntity = responseBagEntity.cartAmountDetail
                    mBagOptimumCouponEntity = responseBagEntity.bagOptimumCouponEntity;
                    mUserLevel = responseBagEntity.userLevel
                    // This event fires before the converted rows can arrive, because the rows come
                    // back only after the hop to io and back to the main thread.
                    mUc.mUpdateCartAmount.setValue(null)

                    //异步转换数据
                    Observable.create<List<Any>> { emitter ->
                        emitter.onNext(transCartListData(responseBagEntity))
                        // Emits exactly one item and then completes. transCartListData also sets
                        // the select-all and active-data flags while on the io thread.
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CartListResultObserver(this@BagCartVM, pagingRefreshLayout))
                }

                override fun onFailed(code: Int, message: String?) = Unit
            })
    }

    /**
     * Sends ids with the new select state through the same model call as the full reload. The
     * response is the whole cart, so the list is rebuilt rather than patched. Unlike
     * requestCartList, it shows a loading dialog and also refreshes the badge count.
     */
    fun updateCartItemSelectState(ids: String, isSelect: Boolean) {
        val couponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        mModel.requestCartList(
            ids,
            isSelect,
            couponsData,
            false,
            object : ResponseObserver<ResponseBagEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                override fun onSuccess(responseBagEntity: ResponseBagEntity) {
                    dismissDialog()
                    // The badge count request runs alongside the list conversion below; neither
                    // waits for the other.
                    requestCartCount()

                    mCartAmountDetailEntity = responseBagEntity.cartAmountDetail
                    mBagOptimumCouponEntity = responseBagEntity.bagOptimumCouponEntity;
                    mUc.mUpdateCartAmount.setValue(null)

                    //异步转换数据
                    Observable.create<List<Any>> { emitter ->
                        emitter.onNext(transCartListData(responseBagEntity))
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UpdateCartItemSelectResultObserver(this@BagCartVM))
                }

                // Only closes the dialog; no list rebuild or error event follows a failed
                // selection change.
                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                }
            })
    }

    /**
     * Loads the page numbered by pagingRefreshLayout.index. An empty page ends loading through
     * showContent(false), a failure on page 1 does the same, and a failure on a later page calls
     * finish(false) instead.
     */
    fun requestRecommendList(pagingRefreshLayout: PagingStateRefreshLayout) {
        mModel.requestRecommendList(
            pagingRefreshLayout.index,
            object : ResponseObserver<List<Any?>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                }

                override fun onSuccess(list: List<Any?>) {
                    if (CollectionUtils.isEmpty(list)) {
                        pagingRefreshLayout.showContent(false)
                    } else {
                        pagingRefreshLayout.addData(list)
                    }
                }

                override fun onFailed(code: Int, message: String?) {
                    if (pagingRefreshLayout.index == 1) {
                        pagingRefreshLayout.showContent(false)
                    } else {
                        pagingRefreshLayout.finish(false)
                    }
                }
            }
        )
    }

    fun requestProductQuantityAdd(itemsEntity: ShopCartItemsEntity) {
        // The new quantity is built as a string with BigDecimalUtils. For a row holding "2", it is
        // the sum of "2" and "1". It is sent with the row's current sku, so only the quantity
        // changes.
        val newQuantity = BigDecimalUtils.add(itemsEntity.quantity, "1", 1)
        requestUpdateProductSpec(
            itemsEntity.id,
            itemsEntity.spuId,
            itemsEntity.skuId,
            newQuantity,
        )
    }

    fun requestProductQuantitySubtract(itemsEntity: ShopCartItemsEntity) {
        val quantity = itemsEntity.quantity
        // Decrements only when BigDecimalUtils.compare(quantity, "1") returns true. Otherwise no
        // update is sent and the remove confirmation opens instead, so this path never requests a
        // new quantity when compare is false.
        if (BigDecimalUtils.compare(quantity, "1")) {
            val newQuantity = BigDecimalUtils.sub(quantity, "1", 1)
            requestUpdateProductSpec(
                itemsEntity.id,
                itemsEntity.spuId,
                itemsEntity.skuId,
                newQuantity,
            )
        } else {
            //移除
            showRemoveProductItemsConfirm(itemsEntity)
        }
    }

    /**
     * The yes/no dialog passes itself, the row and this view model to
     * RemoveProductItemsGlobalInterface, which handles the buttons. This method sends no request
     * itself.
     */
    fun showRemoveProductItemsConfirm(itemsEntity: ShopCartItemsEntity) {
        val center = GlobalDialog(ActivityUtils.getTopActivity())
        center.run {
            title.visibility = View.GONE
            setDoubleBtnMode()
            content.gravity = Gravity.CENTER
            setContent(StringUtils.getString(R.string.str_bag_delete_dialog))
            setButtonLeft(StringUtils.getString(R.string.str_global_dialog_no))
            setButtonRight(StringUtils.getString(R.string.str_global_dialog_yes))
            setGlobalInterface(RemoveProductItemsGlobalInterface(this, itemsEntity, this@BagCartVM))
            show()
        }
    }

    /**
     * ids go straight to the model. skuIds and productCategory are used only for the removal
     * tracking call after success. A failure fires mShowErrorContentEvent as well as closing the
     * dialog.
     */
    fun requestRemoveProductItems(
        ids: String,
        skuIds: List<String>,
        productCategory: List<String>,
    ) {
        val couponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        mModel.requestRemoveProductItems(
            ids,
            couponsData,
            object : ResponseObserver<ResponseBagEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                override fun onSuccess(responseBagEntity: ResponseBagEntity) {
                    dismissDialog()
                    requestCartCount()

                    //AF
                    removeAf(skuIds, productCategory)

                    mCartAmountDetailEntity = responseBagEntity.cartAmountDetail
                    mBagOptimumCouponEntity = responseBagEntity.bagOptimumCouponEntity;
                    mUc.mUpdateCartAmount.setValue(null)

                    //异步转换数据
                    Observable.create<List<Any>> { emitter ->
                        emitter.onNext(transCartListData(responseBagEntity))
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RemoveProductItemsResultObserver(this@BagCartVM))
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                    mUc.mShowErrorContentEvent.call()
                }
            }
        )
    }

    /**
     * Fetches the goods detail for the row's spu first, because the spec dialog needs the full
     * goods entity. The row's quantity string is parsed with Integer.parseInt before the dialog
     * opens, so it has to be a plain integer.
     */
    fun showUpdateSpecDialog(itemsEntity: ShopCartItemsEntity) {
        val spuId = itemsEntity.spuId
        mModel.requestGoodsDetail(spuId, object : ResponseObserver<ResponseGoodsEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog(false)
            }

            override fun onSuccess(responseGoodsEntity: ResponseGoodsEntity) {
                dismissDialog()
                val quantityStr = itemsEntity.quantity
                showSpec(itemsEntity, Integer.parseInt(quantityStr), responseGoodsEntity)
            }

            override fun onFailed(code: Int, message: String?) {
                dismissDialog()
            }
        })
    }

    fun requestNewUserGoodsList(itemsEntity: ShopCartItemsEntity) {
        val activityId = itemsEntity.activityId
        // Does nothing unless goodsType is 11 and activityId is non-empty. Only then are the zone
        // goods for that activity loaded and offered in NewUserGoodsListDialog.
        if (itemsEntity.goodsType == 11 && !StringUtils.isEmpty(activityId)) {
            mModel.requestNewUserZoneGoodsList(
                activityId,
                object : ResponseObserver<List<NewUserZoneGoodsEntity>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscribe(d)
                        showDialog()
                    }

                    override fun onSuccess(list: List<NewUserZoneGoodsEntity>) {
                        dismissDialog()
                        showNewUserGoodsListDialog(activityId, list)
                    }

                    override fun onFailed(code: Int, message: String?) {
                        dismissDialog()
                    }
                })
        }
    }

    //选择商品
    fun showNewUserGoodsListDialog(
        activityId: String,
        list: List<NewUserZoneGoodsEntity>,
    ) {
        val topActivity = ActivityUtils.getTopActivity()
        // Built with isDestroyOnDismiss(true), so every call creates a new dialog. The dialog
        // receives the activity id, the goods list and this view model.
        XPopup.Builder(topActivity).isDestroyOnDismiss(true)
            .isLightStatusBar(true)
            .asCustom(NewUserGoodsListDialog(activityId, topActivity, list, this))
            .show()
    }

    //请求选择新用户专区的商品
    internal fun requestChangeNewUserZoneGoods(newUserZoneGoodsEntity: NewUserZoneGoodsEntity) {
        val couponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        // A null id becomes an empty string, which is still sent to the model.
        val id = newUserZoneGoodsEntity.id.orEmpty()
        mModel.requestChangeNewUserZoneGoods(
            id,
            couponsData,
            object : ResponseObserver<ResponseBagEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                override fun onSuccess(responseBagEntity: ResponseBagEntity) {
                    // Unlike quantity changes, this success path does not refresh the badge count.
                    dismissDialog()

                    mCartAmountDetailEntity = responseBagEntity.cartAmountDetail
                    mBagOptimumCouponEntity = responseBagEntity.bagOptimumCouponEntity;
                    mUc.mUpdateCartAmount.setValue(null)

                    //异步转换数据
                    Observable.create<List<Any>> { emitter ->
                        emitter.onNext(transCartListData(responseBagEntity))
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ChangeNewUserZoneGoodsResultObserver(this@BagCartVM))
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                }
            })
    }

    /**
     * Rebuilds a Sku from the cart row so the spec dialog opens on the row's current choice.
     * stockQuantity is fixed at 999 instead of being taken from the goods entity. Each simpleSpec
     * entry becomes one SkuAttribute with the same name and value, and an empty spec list leaves
     * the attributes empty.
     */
    private fun showSpec(
        itemsEntity: ShopCartItemsEntity,
        quantity: Int,
        responseGoodsEntity: ResponseGoodsEntity,
    ) {
        val specDialog = SpecDialog(ActivityUtils.getTopActivity())
        val sku = Sku()
        sku.id = itemsEntity.skuId
        sku.mainImage = itemsEntity.skuPic
        sku.stockQuantity = 999
        sku.displaySalePrice = itemsEntity.displaySkuPrice
        sku.orgPrice = itemsEntity.displaySkuOrgPrice
        val attributes: MutableList<SkuAttribute> = ArrayList()
        val list = itemsEntity.simpleSpec
        if (CollectionUtils.isNotEmpty(list)) {
            for (i in list.indices) {
                val skuAttribute = SkuAttribute()
                val specEntity = list[i]
                skuAttribute.specName = specEntity.specName
                skuAttribute.specVal = specEntity.specVal
                attributes.add(skuAttribute)
            }
        }
        sku.attributes = attributes
        specDialog.setBagSkuData(responseGoodsEntity, sku, quantity)
        // Picking a sku with a quantity above zero updates the same cart row id and spu with the
        // chosen sku id and the full new quantity. A null sku or quantity 0 sends nothing. The
        // lambda's sku and quantity shadow the outer ones.
        specDialog.setSelectedListener { sku, quantity ->
            if (sku != null && quantity > 0) {
                requestUpdateProductSpec(
                    itemsEntity.id,
                    itemsEntity.spuId,
                    sku.id,
                    quantity.toString()
                )
            }
        }
    }

    //Spec 去加入购物车
    fun showSpec(responseGoodsEntity: ResponseGoodsEntity) {
        // Three outcomes. With specStatus, the full spec dialog chooses sku and quantity. Without
        // it and with customizeType 2, the H5 customization page opens for the first sku.
        // Otherwise the first sku is added with quantity 1. With specStatus false and no skus,
        // nothing happens.
        if (responseGoodsEntity.specStatus) {
            val goodDetailsSpecModal = SpecDialog(ActivityUtils.getTopActivity())
            goodDetailsSpecModal.setSkuData(responseGoodsEntity)
            goodDetailsSpecModal.setSelectedListener { sku, quantity ->
                if (sku != null && quantity > 0) {
                    val bagPageModel = AddBagLogModel.PageModelConstants.CART_GUESS_LIKE
                    requestAddToBag(responseGoodsEntity, sku, quantity, bagPageModel)
                }
            }
        } else {
            if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                if (responseGoodsEntity.customizeType == 2) {
                    //走商品详情H5页面定制
                    GoodsDetailServiceProvider.startCustomized(
                        ActivityUtils.getTopActivity(),
                        CustomizedParams().apply {
                            // Example: mHostH5Custom followed by "?sku=" plus the first sku id and
                            // "&spu=" plus spuId.
                            htmlUrl = ServerApi.mHostH5Custom +
                                    "?sku=" + responseGoodsEntity.skus[0].id +
                                    "&spu=" + responseGoodsEntity.spuId
                        },
                        CustomizedNavigationCallback()
                    )
                } else {
                    val sku = Sku()
                    sku.id = responseGoodsEntity.skus[0].id
                    // For this direct add, the price copied into the Sku comes from the first
                    // sku's displayCostPrice.
                    sku.displaySalePrice = responseGoodsEntity.skus[0].displayCostPrice
                    val bagPageModel = AddBagLogModel.PageModelConstants.CART_GUESS_LIKE
                    requestAddToBag(responseGoodsEntity, sku, 1, bagPageModel)
                }
            }
        }
    }

    /**
     * Shared by the plus and minus buttons and the row's spec dialog. quantity is the full new
     * quantity, not a change. The dialog is dismissed in onSuccess, onFailed and onComplete, and a
     * failure also fires mShowErrorContentEvent.
     */
    private fun requestUpdateProductSpec(
        id: String,
        spuId: String,
        skuId: String,
        quantity: String,
    ) {
        val couponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        mModel.requestUpdateProductSpec(
            id,
            spuId,
            skuId,
            quantity,
            couponsData,
            object : ResponseObserver<ResponseBagEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                override fun onSuccess(responseBagEntity: ResponseBagEntity) {
                    dismissDialog()
                    requestCartCount()

                    mCartAmountDetailEntity = responseBagEntity.cartAmountDetail
                    mBagOptimumCouponEntity = responseBagEntity.bagOptimumCouponEntity;
                    mUc.mUpdateCartAmount.setValue(null)

                    //异步转换数据
                    Observable.create<List<Any>> { emitter ->
                        emitter.onNext(transCartListData(responseBagEntity))
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UpdateProductSpecResultObserver(this@BagCartVM))
                }

                override fun onComplete() = dismissDialog()

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                    mUc.mShowErrorContentEvent.call()
                }
            })
    }

    //请求删除Vip服务
    fun requestDeleteVipService(itemsEntity: ShopCartItemsEntity) {
        // Sends the cart row id with the current coupon data. Like the new-user zone change, it
        // rebuilds the list on success but does not refresh the badge count, and a failure fires
        // mShowErrorContentEvent.
        val couponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        val id = itemsEntity.id
        mModel.requestDeleteVipService(
            id,
            couponsData,
            object : ResponseObserver<ResponseBagEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                override fun onSuccess(responseBagEntity: ResponseBagEntity) {
                    dismissDialog()

                    mCartAmountDetailEntity = responseBagEntity.cartAmountDetail
                    mBagOptimumCouponEntity = responseBagEntity.bagOptimumCouponEntity;
                    mUc.mUpdateCartAmount.setValue(null)

                    //异步转换数据
                    Observable.create<List<Any>> { emitter ->
                        emitter.onNext(transCartListData(responseBagEntity))
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeleteVipServiceResultObserver(this@BagCartVM))
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                    mUc.mShowErrorContentEvent.call()
                }
            })
    }

    fun removeAf(
        skuIds: List<String>,
        productCategory: List<String>,
    ) {
        // Forwards the removed sku ids and their category paths to TrackManager.removeGoodsToBag.
        // When the lists come from setDeleteListItemsInfo, they can differ in length, because
        // items without a path add no category.
        TrackManager.removeGoodsToBag(skuIds, productCategory)
    }

    //广告
    fun requestAdvert() {
        // Passes the adverts unchanged to mRefreshAdvertEvent. On failure the event is not fired.
        mModel.requestAdvert(object : ResponseObserver<List<ResponseAdvertEntity>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(responseAdvertEntities: List<ResponseAdvertEntity>) {
                mUc.mRefreshAdvertEvent.setValue(responseAdvertEntities)
            }

            override fun onFailed(code: Int, message: String?) = Unit
        })
    }

    //保存到赠品池
    fun requestSaveGift(activityId: String, spuIds: String, basePopupView: BasePopupView) {
        val couponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        // Saves spuIds as the chosen gifts for activityId. The popup that collected them is
        // dismissed only on success; after a failure this code leaves it open.
        mModel.requestSaveGift(
            activityId,
            spuIds,
            couponsData,
            object : ResponseObserver<ResponseBagEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                override fun onSuccess(responseBagEntity: ResponseBagEntity) {
                    dismissDialog()
                    basePopupView.dismiss()

                    mCartAmountDetailEntity = responseBagEntity.cartAmountDetail
                    mBagOptimumCouponEntity = responseBagEntity.bagOptimumCouponEntity;
                    mUc.mUpdateCartAmount.setValue(null)

                    //异步转换数据
                    Observable.create<List<Any>> { emitter ->
                        emitter.onNext(transCartListData(responseBagEntity))
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SaveGiftResultObserver(this@BagCartVM))
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                }
            })
    }

    //显示赠品池
    fun showCanSelectGiftDialog(shopCartEntity: ShopCartEntity) {
        val topActivity = ActivityUtils.getTopActivity()
        // Unlike the new-user goods dialog, this popup is not built with isDestroyOnDismiss and
        // does not receive the view model.
        XPopup.Builder(topActivity)
            .isLightStatusBar(true)
            .asCustom(CanSelectGiftPopupView(topActivity, shopCartEntity))
            .show()
    }

    //更换赠品
    fun showChangeSelectGiftDialog(onSelectSpuId: String, shopCartEntity: ShopCartEntity) {
        val topActivity = ActivityUtils.getTopActivity()
        // Passes onSelectSpuId, the shop group and this view model into ChangeSelectGiftDialog.
        XPopup.Builder(topActivity)
            .isLightStatusBar(true)
            .asCustom(
                ChangeSelectGiftDialog(
                    onSelectSpuId, topActivity,
                    shopCartEntity, this
                )
            )
            .show()
    }

    //Clear All Button (一键清除)
    fun requestClearExpireGoods(
        cartItems: List<ShopCartItemsEntity>,
        binderAdapter: BaseBinderAdapter,
        position: Int,
    ) {
        //获取所有items的id
        val list = ArrayList<String>()
        // Ids are collected in list order and joined with commas, so items a, b and c are sent as
        // "a,b,c". On success, the row at position is removed from the adapter directly, with no
        // cart reload or amount update.
        CollectionUtils.forAllDo(cartItems) { _: Int, entity: ShopCartItemsEntity ->
            list.add(entity.id)
        }
        mModel.requestClearExpireGoods(list.joinToString(","),
            object : ResponseObserver<String>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog(false)
                }

                override fun onSuccess(responseBagEntity: String) {
                    dismissDialog()
                    binderAdapter.removeAt(position)
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                }
            })
    }

    /**
     * Gathers only items marked onSelectEdit inside groups that are CartListBaseGroupEntity but
     * not CartListExpireGroupEntity. With nothing gathered, it shows a toast and no dialog.
     * Otherwise the confirm dialog hands the three lists to DeleteListItemsGlobalInterface, and no
     * request is sent from here.
     */
    fun deleteListItems(data: List<Any>) {
        val ids = ArrayList<String>()
        val skuIds = ArrayList<String>()
        val productCategory = ArrayList<String>()
        CollectionUtils.forAllDo(
            data
        ) { i: Int, o: Any? ->
            if (o !is CartListExpireGroupEntity) {
                if (o is CartListBaseGroupEntity) {
                    val entity: CartListBaseGroupEntity = o
                    setDeleteListItemsInfo(
                        ids, skuIds, productCategory, entity.mShopCartEntity
                            .cartItems
                    )
                }
            }
        }

        //校验是否有选中的数据
        if (CollectionUtils.isEmpty(ids)) {
            showToast(StringUtils.getString(R.string.str_select_items))
            return
        }
        val center = GlobalDialog(ActivityUtils.getTopActivity())
        center.run {
            title.visibility = View.GONE
            setDoubleBtnMode()
            content.gravity = Gravity.CENTER
            setContent(StringUtils.getString(R.string.str_bag_delete_dialog))
            setButtonLeft(StringUtils.getString(R.string.str_global_dialog_no))
            setButtonRight(StringUtils.getString(R.string.str_global_dialog_yes))
            setGlobalInterface(
                DeleteListItemsGlobalInterface(
                    this,
                    this@BagCartVM,
                    ids,
                    skuIds,
                    productCategory
                )
            )
            show()
        }
    }

    /**
     * Appends to the caller's lists instead of replacing them, so calls for several groups build
     * one combined selection. ids and skuIds grow together, but productCategory grows only when
     * backCat has a non-empty path. Example: two selected items where one has no path give two
     * ids, two skuIds and one category.
     */
    private fun setDeleteListItemsInfo(
        ids: MutableList<String>, skuIds: MutableList<String>,
        productCategory: MutableList<String>,
        cartItems: List<ShopCartItemsEntity>,
    ) {
        CollectionUtils.forAllDo(
            cartItems
        ) { j: Int, entityItems: ShopCartItemsEntity ->
            if (entityItems.onSelectEdit) {
                ids.add(entityItems.id)
                skuIds.add(entityItems.skuId)
                val catEntity: BackCatEntity? = entityItems.backCat
                if (catEntity != null && !StringUtils.isEmpty(catEntity.path)) {
                    productCategory.add(catEntity.path)
                }
            }
        }
    }

    /**
     * Same selection rule as deleteListItems, but each selected item becomes a MoveToCollectEntity
     * holding its cart id and spu id. The confirm dialog passes the filled params to
     * MoveToWishlistGlobalInterface.
     */
    fun moveToWishlist(data: List<Any>) {
        val collectStatusParams = RequestCollectStatusParams()
        collectStatusParams.moveToCollectParam = ArrayList<RequestCollectStatusParams.MoveToCollectEntity>()
        CollectionUtils.forAllDo(
            data
        ) { i: Int, o: Any? ->
            if (o !is CartListExpireGroupEntity) {
                if (o is CartListBaseGroupEntity) {
                    val entity: CartListBaseGroupEntity = o
                    CollectionUtils.forAllDo(
                        entity.mShopCartEntity
                            .cartItems
                    ) { i: Int, entityItems: ShopCartItemsEntity ->

                        //获取取所有选中的items的id
                        if (entityItems.onSelectEdit) {
                            val moveToCollectEntity =
                                RequestCollectStatusParams.MoveToCollectEntity()
                            moveToCollectEntity.cartId = entityItems.id
                            moveToCollectEntity.spuId = entityItems.spuId
                            collectStatusParams.moveToCollectParam.add(moveToCollectEntity)
                        }
                    }
                }
            }
        }

        //校验是否有选中的数据
        if (CollectionUtils.isEmpty(collectStatusParams.moveToCollectParam)) {
            showToast(StringUtils.getString(R.string.str_select_items))
            return
        }
        val center = GlobalDialog(ActivityUtils.getTopActivity())
        center.run {
            title.visibility = View.GONE
            setDoubleBtnMode()
            content.gravity = Gravity.CENTER
            setContent(StringUtils.getString(R.string.str_bag_wishlist_dialog))
            setButtonLeft(StringUtils.getString(R.string.str_global_dialog_no))
            setButtonRight(StringUtils.getString(R.string.str_global_dialog_yes))
            setGlobalInterface(
                MoveToWishlistGlobalInterface(
                    this, this@BagCartVM,
                    collectStatusParams
                )
            )
            show()
        }
    }

    fun addToCart(id: String) {
        // Loads the goods detail for id and hands it to the public showSpec, which chooses between
        // the spec dialog, the customization page and a direct add.
        mModel.requestGoodsDetail(id, object : ResponseObserver<ResponseGoodsEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(responseGoodsEntity: ResponseGoodsEntity) {
                dismissDialog()
                showSpec(responseGoodsEntity)
            }

            override fun onFailed(code: Int, message: String?) {
                dismissDialog()
            }
        })
    }

    private fun requestAddToBag(
        responseGoodsEntity: ResponseGoodsEntity,
        sku: Sku,
        quantity: Int,
        pageModel: String,
    ) {
        // Sends a one-entry list, with spuId taken from responseGoodsEntity.id. On success it
        // reloads the cart without a loading dialog and refreshes the badge count. It then reports
        // the add to tracking, shows a toast (two when the new-user tip applies) and records an
        // add-bag log with the given page model. A failure only closes the dialog.
        val list = ArrayList<RequestGoodsToCartEntity>()
        val goodsToCartParams = RequestGoodsToCartEntity()
        goodsToCartParams.quantity = quantity
        goodsToCartParams.spuId = responseGoodsEntity.id
        goodsToCartParams.skuId = sku.id
        list.add(goodsToCartParams)
        mModel.requestAddToCart(list, object : ResponseObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(s: String) {
                dismissDialog()

                //刷新购物车
                refreshBagCart(false)

                //请求购物车数量
                requestCartCount()

                //AF
                var path = ""
                // The category sent to tracking stays an empty string when the goods has no
                // backCat or its path is empty.
                val catEntity: BackCatEntity? = responseGoodsEntity.backCat
                if (catEntity != null && !StringUtils.isEmpty(catEntity.path)) {
                    path = catEntity.path
                }
                val salePrice = TrackManager.getSalePrice(responseGoodsEntity, sku.id)
                val currencyName: String = LocaleUtils.getCurrencyName()
                TrackManager.addGoodsToBag(
                    path,
                    responseGoodsEntity.productCode,
                    sku.id,
                    goodsToCartParams.quantity.toString(),
                    salePrice,
                    currencyName
                )
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully))

                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    //新人价
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip))
                }

                //收集埋点
                addBagLogModel(
                    AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(
                            goodsToCartParams.spuId,
                            goodsToCartParams.skuId,
                            goodsToCartParams.quantity
                        )
                        .build(AddBagLogModel.TRACE_TYPE_CART)
                        .setPageModel(pageModel)
                )
            }

            override fun onFailed(code: Int, message: String?) {
                dismissDialog()
            }
        })
    }

    //刷新购物车
    fun refreshBagCart(isShowLoading: Boolean) {
        // isShowLoading only controls showDialog; dismissDialog runs on both outcomes either way.
        // Unlike requestCartList, it does not update mUserLevel and needs no paging layout.
        val couponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        mModel.requestCartList(
            "",
            false,
            couponsData,
            false,
            object : ResponseObserver<ResponseBagEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    if (isShowLoading) {
                        showDialog()
                    }
                }

                override fun onSuccess(responseBagEntity: ResponseBagEntity) {
                    dismissDialog()

                    mCartAmountDetailEntity = responseBagEntity.cartAmountDetail
                    mBagOptimumCouponEntity = responseBagEntity.bagOptimumCouponEntity;
                    mUc.mUpdateCartAmount.setValue(null)

                    //异步转换数据
                    Observable.create<List<Any>> { emitter ->
                        emitter.onNext(transCartListData(responseBagEntity))
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RefreshBagCartResultObserver(this@BagCartVM))
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                }
            })
    }

    //收集埋点统计
    private fun addBagLogModel(addBagLogModel: AddBagLogModel) {
        // Tags the log with the cart page name before sending it. AddBagLogCallback receives the
        // result.
        addBagLogModel.setCurrentPageName(AddBagLogModel.PageNameConstants.CART)
            .request(AddBagLogCallback())
    }

    //请求移到心愿单
    internal fun requestMoveToWishlist(collectStatusParams: RequestCollectStatusParams) {
        // Sends the params built by moveToWishlist along with the current coupon data. Success
        // refreshes the count and rebuilds the list, and a failure fires mShowErrorContentEvent.
        val couponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        mModel.requestMoveToWishlist(
            collectStatusParams,
            couponsData,
            object : ResponseObserver<ResponseBagEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                override fun onSuccess(responseBagEntity: ResponseBagEntity) {
                    dismissDialog()
                    requestCartCount()

                    mCartAmountDetailEntity = responseBagEntity.cartAmountDetail
                    mBagOptimumCouponEntity = responseBagEntity.bagOptimumCouponEntity;
                    mUc.mUpdateCartAmount.setValue(null)

                    //异步转换数据
                    Observable.create<List<Any>> { emitter ->
                        emitter.onNext(transCartListData(responseBagEntity))
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MoveToWishlistResultObserver(this@BagCartVM))
                }

                override fun onComplete() = dismissDialog()

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                    mUc.mShowErrorContentEvent.call()
                }
            })
    }

    fun startCheckout(data: List<Any>) {
        // Empty data returns at once, with no toast.
        if (CollectionUtils.isEmpty(data)) {
            return
        }
        val productCodes: MutableList<String> = ArrayList() //productCode
        val category: MutableList<String> = ArrayList() //已经加入购物车商品的backCat Path
        var value = "0" //选中商品的总数量
        val pid: MutableList<String> = ArrayList()
        val catIds = ArrayList<String>()
        val quantity = ArrayList<String>()
        val params = PlaceOrderParams()
        // orderFrom is always "cart", and the coupon code is set only when a current coupon
        // exists.
        params.orderFrom = "cart"
        val currentCouponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        if (currentCouponsData != null) {
            params.couponCode = currentCouponsData.code
        }
        params.mSkuParams = ArrayList<PlaceOrderParams.SkuParams>()
        params.cartIds = ArrayList()
        // Walks every non-expired base group in list order and turns each item with onSelect into
        // one SkuParams, collecting the tracking data alongside. Order lines keep list order, and
        // any gifts land right after the item that triggers them.
        CollectionUtils.forAllDo(
            data
        ) { i: Int, o: Any ->
            if (o !is CartListExpireGroupEntity) {
                if (o is CartListBaseGroupEntity) {
                    val entity: CartListBaseGroupEntity = o
                    CollectionUtils.forAllDo(
                        entity.mShopCartEntity.cartItems
                    ) { itemIndex: Int, entityItems: ShopCartItemsEntity ->
                        if (entityItems
                                .onSelect
                        ) {
                            val skuParams = PlaceOrderParams.SkuParams()
                            // The quantity string has to be an integer here, since toInt() throws
                            // NumberFormatException otherwise.
                            skuParams.quantity = entityItems.quantity.toInt()
                            skuParams.goodsType = entityItems.goodsType
                            skuParams.skuName = entityItems.productName
                            skuParams.salePrice = entityItems.displaySkuPrice
                            skuParams.salePriceAmt = entityItems.skuPrice
                            skuParams.orgPrice = entityItems.displaySkuOrgPrice
                            skuParams.spuId = entityItems.spuId
                            skuParams.pitchOnNewcomerGoods =
                                entityItems.pitchOnNewcomerGoods
                            // The uploaded customization image is used only for customizeType 2
                            // with at least one path. All other items use skuPic.
                            if (entityItems.customizeType == 2 && CollectionUtils.isNotEmpty(entityItems.customizePath)) {
                                skuParams.skuPic = entityItems.customizePath[0] //用户自传图
                            } else {
                                skuParams.skuPic = entityItems.skuPic //默认图
                            }
                            skuParams.id = entityItems.skuId
                            // Spec, customize params, VIP service and greeting cards are sent as
                            // fastjson strings built from the row's objects.
                            skuParams.spec = JSON.toJSONString(entityItems.simpleSpec)
                            skuParams.customizeType = entityItems.customizeType
                            skuParams.customizeId = entityItems.customizeId
                            skuParams.customerServersJsonStr =
                                JSON.toJSONString(entityItems.customizeParams)
                            skuParams.vipQuantity = entityItems.vipQuantity
                            skuParams.vipServiceJsonStr =
                                JSON.toJSONString(entityItems.vipService)
                            skuParams.greetingCardItemsJsonStr = JSON.toJSONString(entityItems.greetingCardItems)
                            params.mSkuParams.add(skuParams)

                            //赠品加进去
                            if (StringUtils.equals(
                                    entity.mShopCartEntity.title,
                                    "activities"
                                )
                            ) {
                                if (entity.mShopCartEntity.activityAmt != null && CollectionUtils.isNotEmpty(
                                        entity.mShopCartEntity
                                            .activityAmt.onSelectFreeGift
                                    )
                                ) {
                                    // An activities group's selected gifts are added once, when
                                    // the loop reaches the group's last item, and only if that
                                    // last item is itself selected. Example: with three items, the
                                    // gifts go in at itemIndex 2, right after that item's
                                    // SkuParams.
                                    if (itemIndex == o.mShopCartEntity.cartItems.size - 1) {
                                        CollectionUtils.forAllDo(
                                            entity.mShopCartEntity.activityAmt.onSelectFreeGift
                                        ) { i, presentGiftChooseItems ->
                                            val giftItems = PlaceOrderParams.SkuParams()
                                            // Gift lines get goodsType 3 and add nothing to
                                            // cartIds, productCodes or the quantity total.
                                            giftItems.goodsType = 3
                                            giftItems.spuId = presentGiftChooseItems.spuId
                                            giftItems.id = presentGiftChooseItems.skuId
                                            giftItems.skuPic = presentGiftChooseItems.pic
                                            giftItems.skuName = presentGiftChooseItems.productName
                                            giftItems.salePrice =
                                                presentGiftChooseItems.displayPrice
                                            // An empty gift quantity is written back as "0" on the
                                            // gift entity itself, so the list data is changed by
                                            // checkout.
                                            if (StringUtils.isEmpty(presentGiftChooseItems.quantity)) {
                                                presentGiftChooseItems.quantity = "0"
                                            }
                                            giftItems.quantity =
                                                presentGiftChooseItems.quantity.toInt()
                                            params.mSkuParams.add(giftItems)
                                        }
                                    }
                                }
                            }
                            params.cartIds.add(entityItems.id)
                            productCodes.add(entityItems.productCode)
                            // value keeps the running total of selected quantities. With items of
                            // quantity "2" and "3" selected, it ends as the BigDecimalUtils sum of
                            // "0", "2" and "3".
                            value = BigDecimalUtils.add(value, entityItems.quantity, 2)
                            pid.add(entityItems.spuId)
                            quantity.add(entityItems.quantity)
                            // category and catIds receive the same path, so they stay in step with
                            // each other. Items without a path add to neither, so both can be
                            // shorter than pid and quantity.
                            if (entityItems.backCat != null && !StringUtils.isEmpty(
                                    entityItems.backCat.path
                                )
                            ) {
                                category.add(entityItems.backCat.path)
                                catIds.add(entityItems.backCat.path)
                            }
                        }
                    }
                }
            }
        }


        //没有选中商品或金额信息时直接拦截
        if (!CollectionUtils.isEmpty(params.cartIds) && mCartAmountDetailEntity != null) {
            // Tracking uses the currency cart total. The three joined strings become sbId, sbType
            // and sbQuantity; for example, pids p1 and p2 with quantities 1 and 2 give "p1,p2" and
            // "1,2".
            TrackManager.startCheckout(
                mCartAmountDetailEntity!!.useCurrencyCartTotalAmt,
                LocaleUtils.getCurrencyName(),
                value,
                productCodes,
                category
            )
            checkUserAddressInfo(
                params,
                pid.joinToString(","),
                catIds.joinToString(","),
                quantity.joinToString(",")
            )
        } else {
            // Reached when no item was selected or no amount detail has arrived yet; only a toast
            // is shown.
            showToast(StringUtils.getString(R.string.str_bag_checkout_empty_tip))
        }
    }

    /**
     * True when at least one item has onSelect in any non-expired base group. The coupon apply
     * button uses it. An empty list gives false.
     */
    fun checkHasSelected(data: List<Any>): Boolean {
        return CollectionUtils.exists(data) { o: Any? ->
            if (o !is CartListExpireGroupEntity && o is CartListBaseGroupEntity) {
                CollectionUtils.exists(
                    o.mShopCartEntity.cartItems
                ) { entityItems: ShopCartItemsEntity ->
                    entityItems.onSelect
                }
            } else false
        }
    }

    //判断是否有收货地址信息
    private fun checkUserAddressInfo(
        placeOrderParams: PlaceOrderParams,
        sbId: String,
        sbType: String,
        sbQuantity: String,
    ) {
        // The !! relies on startCheckout calling this only after it has checked
        // mCartAmountDetailEntity for null. The order gets the display total, while tracking got
        // the currency total.
        placeOrderParams.cartTotalAmt = mCartAmountDetailEntity!!.displayCartTotalAmt
        placeOrderParams.sbId = sbId
        placeOrderParams.sbType = sbType
        placeOrderParams.sbQuantity = sbQuantity

        // Logged-in users get the first address the server returns. An empty list or a failed
        // request both lead to adding an address with the cart update type.
        if (AppStore.isLogin()) {
            mModel.requestShippingAddress(object :
                ResponseObserver<List<ShippingAddressEntity>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                override fun onSuccess(t: List<ShippingAddressEntity>) {
                    dismissDialog()
                    if (CollectionUtils.isNotEmpty(t)) {
                        val shippingAddressEntity = t[0]
                        placeOrderParams.mShippingAddressJsonStr =
                            JSON.toJSONString(shippingAddressEntity)
                        OrderServiceProvider.startPlaceOrder(placeOrderParams)
                    } else {
                        //添加收货地址
                        addShippingAddress(placeOrderParams, "updateOrderShippingAddressCart")
                    }
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                    //添加收货地址
                    addShippingAddress(placeOrderParams, "updateOrderShippingAddressCart")
                }
            })
        } else {
            // Guests use an address stored locally as JSON in the user info record; without one
            // they go to the offline address flow.
            val userInfoData: UserInfoData? = AppDatabase.getInstance().getUserInfoDao().getUserInfo()
            if (userInfoData != null && !StringUtils.isEmpty(
                    userInfoData.offLineAddressJsonStr
                )
            ) {
                placeOrderParams.mShippingAddressJsonStr =
                    userInfoData.offLineAddressJsonStr
                OrderServiceProvider.startPlaceOrder(placeOrderParams)
            } else {
                //游客添加收货地址
                addShippingAddress(placeOrderParams, "addOrderShippingAddressOffline")
            }
        }
    }

    //添加收货地址
    private fun addShippingAddress(placeOrderParams: PlaceOrderParams, type: String) {
        // The current country from the local database fills countryCode and englishName. The whole
        // order params go along as a JSON string, and type is passed through unchanged.
        val appAreaData: AppAreaData = AppDatabase.getInstance().getAppAreaDao()
            .getCurrentCountryRegion()
        val params = AddressUpdateParams()
        params.countryCode = appAreaData.countryCode
        params.englishName = appAreaData.englishName
        params.afEnterFrom = "cart"
        params.type = type
        params.placeOrderParamsJsonStr = JSON.toJSONString(placeOrderParams)
        MineServiceProvider.startUserAddressUpdate(params)
    }

    /**
     * 更新规格，成功后关闭弹窗
     */
    internal fun requestUpdateProductSpec(
        id: String,
        spuId: String,
        skuId: String,
        quantity: String,
        popupView: CenterPopupView,
    ) {
        // Popup overload of the spec update. It sends the same request as the private version, but
        // dismisses the popup after the amount update and before the list conversion. The popup is
        // dismissed only on success.
        val couponsData = mBagOptimumCouponEntity?.getCurrentCouponsData()
        mModel.requestUpdateProductSpec(
            id,
            spuId,
            skuId,
            quantity,
            couponsData,
            object : ResponseObserver<ResponseBagEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                override fun onSuccess(responseBagEntity: ResponseBagEntity) {
                    dismissDialog()
                    requestCartCount()

                    mCartAmountDetailEntity = responseBagEntity.cartAmountDetail
                    mBagOptimumCouponEntity = responseBagEntity.bagOptimumCouponEntity;
                    mUc.mUpdateCartAmount.setValue(null)

                    popupView.dismiss()

                    //异步转换数据
                    Observable.create<List<Any>> { emitter ->
                        emitter.onNext(transCartListData(responseBagEntity))
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UpdateProductSpecPopupResultObserver(this@BagCartVM))
                }

                override fun onComplete() = dismissDialog()

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                    mUc.mShowErrorContentEvent.call()
                }
            })
    }

    //输入框
    fun showInputEdit(itemsEntity: ShopCartItemsEntity) {
        val mActivity = ActivityUtils.getTopActivity()
        // Opens the input popup with the soft keyboard raised automatically. The dialog receives
        // the row and this view model.
        XPopup.Builder(mActivity).autoOpenSoftInput(true)
            .isLightStatusBar(true)
            .asCustom(InputEditDialog(mActivity, itemsEntity, this))
            .show()
    }

    //CouponList : ApplyCouponCode
    private fun requestApplyCouponCode(
        couponCode: String,
        etCoupon: EditText,
        couponCodeBtn: TextView,
        couponCodeInfo: TextView,
        couponsAdapter: BaseBinderAdapter,
    ) {
        // An empty code sends nothing. If the response status is false, the flow ends here with
        // its info shown as a toast. A valid response goes on to findOptimumCoupon with isRemove
        // false, which shows its own loading dialog and closes it on its outcome.
        if (StringUtils.isEmpty(couponCode)) {
            return
        }
        mModel.requestApplyCouponCode(
            couponCode,
            object : ResponseObserver<CouponsData>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                override fun onSuccess(t: CouponsData) {
                    if (!t.status) {
                        dismissDialog()
                        showToast(t.info)
                    } else {
                        findOptimumCoupon(
                            t,
                            etCoupon,
                            couponCodeBtn,
                            couponCodeInfo,
                            couponsAdapter,
                            false
                        )
                    }
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                }
            })
    }

    //最优CouponCode
    fun findOptimumCoupon(
        couponsData: CouponsData?,
        etCoupon: EditText,
        couponCodeBtn: TextView,
        couponCodeInfo: TextView,
        couponsAdapter: BaseBinderAdapter,
        isRemove: Boolean,
    ) {
        // Asks the server for the best coupon given couponsData; the Remove button passes the
        // current coupon with isRemove true. Success replaces both the coupon state and the amount
        // detail, fires mUpdateCartAmount, then redraws the input row and the coupon list. The
        // cart rows are not rebuilt here.
        mModel.findOptimumCoupon(
            couponsData,
            isRemove,
            object : ResponseObserver<BagOptimumCouponEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }

                // onError is overridden without calling super, and it only closes the loading
                // dialog.
                override fun onError(e: Throwable) {
                    dismissDialog()
                }

                override fun onSuccess(t: BagOptimumCouponEntity) {
                    dismissDialog()
                    mBagOptimumCouponEntity = t
                    mCartAmountDetailEntity = t.cartAmountDetail
                    mUc.mUpdateCartAmount.setValue(null)

                    //刷新展示数据
                    refreshCouponInput(etCoupon, couponCodeBtn, couponCodeInfo)

                    //刷新CouponList
                    refreshCouponList(couponsAdapter)
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                }
            })
    }

    /*************************************************************
     * Click Event
     *************************************************************/
    fun onClickDelete(view: View) {
        //收集埋点统计
        UbrSpmLog.addEvent(SpmConstant.getBagBottomDelete())
        mUc.mDeleteListItemsEvent.call()
    }

    fun onClickMoveToWishlist(view: View) {
        //收集埋点统计
        UbrSpmLog.addEvent(SpmConstant.getBagBottomAddToWishlist())
        mUc.mMoveToWishlistEvent.call()
    }

    fun onClickCheckout(view: View) {
        // Guests go through the login service with a guest option. Choosing guest runs
        // AuthParams.continueAsGuestClick, which logs the click, fires mCheckoutEvent and then
        // sets that static field back to null. Logged-in users log the click and fire the event at
        // once.
        if (!AppStore.isLogin()) {
            val topActivity = ActivityUtils.getTopActivity()
            AuthParams.continueAsGuestClick = Runnable {
                //收集埋点统计
                UbrSpmLog.addEvent(SpmConstant.getBagBottomCheckout())
                mUc.mCheckoutEvent.call()
                AuthParams.continueAsGuestClick = null
            }
            LoginServiceProvider.auth(
                topActivity,
                AuthParams().apply {
                    forceAuth = false
                    showGuestOption = true
                },
                GuestCheckoutNavigationCallback(),
            )
        } else {
            //收集埋点统计
            UbrSpmLog.addEvent(SpmConstant.getBagBottomCheckout())
            mUc.mCheckoutEvent.call()
        }
    }

    fun onClickViewDiscount(view: View) {
        mCartAmountDetailEntity?.let {
            // The breakdown popup opens only when cartTotalDiscountAmt is above zero; otherwise
            // the click does nothing.
            if (it.cartTotalDiscountAmt > 0) {
                val discountArrow = view.findViewById<ImageView>(R.id.discountArrow)
                XPopup.Builder(view.context)
                    .isLightStatusBar(true)
                    .atView(view)
                    .popupPosition(PopupPosition.Top)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView) {
                            super.onShow(popupView)
                            // The arrow turns from 0 to 180 degrees when the popup shows and back
                            // when it is dismissed.
                            startRotateAnimation(discountArrow, true)
                        }

                        override fun onDismiss(popupView: BasePopupView) {
                            super.onDismiss(popupView)
                            startRotateAnimation(discountArrow, false)
                        }
                    })
                    .asCustom(object : PartShadowPopupView(view.context) {
                        override fun getImplLayoutId(): Int {
                            return R.layout.bag_layout_bag_cart_discount_info
                        }

                        override fun onCreate() {
                            super.onCreate()

                            //Promotion
                            val promotionTitle = findViewById<FontTextView>(R.id.promotionTitle)
                            val closeBtn = findViewById<ImageView>(R.id.close)
                            val expectedToSaveParent =
                                findViewById<View>(R.id.expectedToSaveParent)
                            val couponCodeView = findViewById<TextView>(R.id.couponCode)
                            val couponCodeDiscountPrice =
                                findViewById<TextView>(R.id.couponCodeDiscountPrice)
                            closeBtn.setOnClickListener {
                                dismiss()
                            }
                            val discountPrice = findViewById<TextView>(R.id.discountPrice)
                            if (mCartAmountDetailEntity != null) {
                                discountPrice.text = PubUtils.addCurrency(
                                    mCartAmountDetailEntity!!.displayCartTotalDiscountAmt
                                )
                            }
                            val couponHelper = findViewById<ImageView>(R.id.couponHelper)
                            // Widens the help icon's touch area by 5 dp.
                            ClickUtils.expandClickArea(
                                couponHelper,
                                SizeUtils.dp2px(5f)
                            )
                            couponHelper.setOnClickListener {
                                showCouponHelperDialog()
                            }
                            //CouponCode
                            if (mCartAmountDetailEntity != null && mBagOptimumCouponEntity != null &&
                                mCartAmountDetailEntity!!.couponDiscountAmount > 0 &&
                                mBagOptimumCouponEntity != null
                            ) {
                                if (mBagOptimumCouponEntity!!.getCurrentCouponsData() != null) {
                                    expectedToSaveParent.visibility = View.VISIBLE
                                    couponCodeDiscountPrice.text =
                                        PubUtils.addCurrency(mCartAmountDetailEntity!!.displayCouponDiscountAmount)
                                    couponCodeView.text =
                                        ":" + mBagOptimumCouponEntity!!.getCurrentCouponsData().code
                                    //免邮
                                    if (mBagOptimumCouponEntity!!.getCurrentCouponsData().type == 3) {
                                        couponCodeDiscountPrice.text =
                                            StringUtils.getString(R.string.str_free_shipping)
                                                .uppercase(
                                                    Locale.ROOT
                                                )
                                    }
                                } else {
                                    expectedToSaveParent.visibility = View.GONE
                                }
                            } else {
                                expectedToSaveParent.visibility = View.GONE
                            }
                            //Bag List Discount Detail Data
                            val disCountDetailRecyclerView =
                                findViewById<RecyclerView>(R.id.disCountDetailRecyclerView)
                            if (mCartAmountDetailEntity != null) {
                                // Each discount above zero becomes one string made of a label,
                                // SPLIT_TAG and the PubUtils.addCurrency amount. Example: a
                                // special discount of 5 and a flash discount of 0 give a single
                                // entry, label one plus "##" plus the added-currency display
                                // value.
                                val list = ArrayList<String>()
                                if (mCartAmountDetailEntity!!.specialDiscount > 0) {
                                    list.add(
                                        StringUtils.getString(R.string.str_bag_discount_dialog1) +
                                                SPLIT_TAG +
                                                PubUtils.addCurrency(
                                                    mCartAmountDetailEntity!!.displaySpecialDiscount
                                                )
                                    )
                                }
                                if (mCartAmountDetailEntity!!.flashDiscount > 0) {
                                    list.add(
                                        StringUtils.getString(R.string.str_bag_discount_dialog2) +
                                                SPLIT_TAG +
                                                PubUtils.addCurrency(
                                                    mCartAmountDetailEntity!!.displayFlashDiscount
                                                )
                                    )
                                }
                                if (mCartAmountDetailEntity!!.presentDiscount > 0) {
                                    list.add(
                                        StringUtils.getString(R.string.str_bag_discount_dialog3) +
                                                SPLIT_TAG +
                                                PubUtils.addCurrency(
                                                    mCartAmountDetailEntity!!.displayPresentDiscount
                                                )
                                    )
                                }

                                if (mCartAmountDetailEntity!!.fullDiscount > 0) {
                                    list.add(
                                        StringUtils.getString(R.string.str_bag_discount_dialog4) +
                                                SPLIT_TAG +
                                                PubUtils.addCurrency(
                                                    mCartAmountDetailEntity!!.displayFullDiscount
                                                )
                                    )
                                }
                                if (mCartAmountDetailEntity!!.bindDiscount > 0) {
                                    list.add(
                                        StringUtils.getString(R.string.str_bag_discount_dialog5) +
                                                SPLIT_TAG +
                                                PubUtils.addCurrency(
                                                    mCartAmountDetailEntity!!.displayBindDiscount
                                                )
                                    )
                                }
                                // The VIP row formats mUserLevel into its label.
                                if (mCartAmountDetailEntity!!.useCurrencyVipSerDiscountAmount > 0) {
                                    list.add(
                                        StringUtils.format(
                                            StringUtils.getString(R.string.str_bag_discount_dialog6),
                                            mUserLevel
                                        ) +
                                                SPLIT_TAG +
                                                PubUtils.addCurrency(
                                                    mCartAmountDetailEntity!!.vipSerVipDiscountAmount
                                                )
                                    )
                                }

                                //标题
                                promotionTitle.visibility =
                                    if (CollectionUtils.isEmpty(list)) View.GONE else View.VISIBLE

                                //list
                                disCountDetailRecyclerView.isNestedScrollingEnabled = false
                                disCountDetailRecyclerView.setHasFixedSize(true)
                                disCountDetailRecyclerView.layoutManager =
                                    LinearLayoutManager(view.context)
                                // The adapter gets the built strings, this view model and the item
                                // layout. With no positive discounts the list is empty and the
                                // promotion title is hidden.
                                disCountDetailRecyclerView.adapter =
                                    DiscountDetailAdapter(
                                        list, this@BagCartVM,
                                        R.layout.bag_layout_bag_cart_discount_info_item
                                    )
                            }
                        }
                    })
                    .show()
            }
        }
    }

    fun showCouponHelperDialog() {
        // Single-button information dialog opened from the help icon in the discount popup.
        // CouponHelperDialogListener receives the dialog.
        val center = GlobalDialog(ActivityUtils.getTopActivity())
        center.run {
            title.visibility = View.GONE
            setSingleBtnMode()
            content.gravity = Gravity.CENTER
            setContent(StringUtils.getString(R.string.str_bag_coupons_helper))
            setButton(StringUtils.getString(R.string.str_global_dialog_ok))
            setGlobalInterface(CouponHelperDialogListener(this))
            show()
        }
    }

    fun onClickSelectAll(view: View) {
        mUc.mSelectedAllEvent.call()
    }

    fun onClickOptimumCoupon(
        view: View,
        data: List<Any>,
    ) {
        // Opens the full-screen coupon list. data is the list of current cart rows, handed on so
        // the apply button can later check for selected items.
        XPopup.Builder(view.context)
            .isLightStatusBar(true)
            .isCoverSoftInput(false)
            .setPopupCallback(CouponListPopupCallback())
            .asCustom(object : FullScreenPopupView(view.context) {
                override fun getImplLayoutId(): Int {
                    return R.layout.bag_layout_coupon_list_dialog
                }

                override fun onCreate() {
                    super.onCreate()
                    val parentLayout = findViewById<FrameLayout>(R.id.parentLayout)
                    // Height is the second value of ScreenUtils.getScreenSize times 0.85,
                    // truncated by toInt(); a value of 2000 gives 1700.
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        (ScreenUtils.getScreenSize(context)[1] * 0.85f).toInt()
                    )
                    parentLayout.layoutParams = layoutParams

                    //ApplyCouponCode Layout
                    val etCoupon = findViewById<EditText>(R.id.etCoupon)
                    // The input's typeface is loaded from the app assets each time the popup is
                    // created.
                    etCoupon.typeface = Typeface.createFromAsset(
                        context.assets,
                        "fonts/Mulish-Regular.ttf"
                    )
                    val couponCodeBtn = findViewById<TextView>(R.id.couponCodeBtn)
                    val couponCodeInfo = findViewById<TextView>(R.id.couponCodeInfo)
                    val couponsRecyclerView =
                        findViewById<RecyclerView>(R.id.couponsRecyclerView)

                    //Close
                    findViewById<View>(R.id.close).setOnClickListener { dismiss() }
                    etCoupon.addTextChangedListener(CouponCodeTextWatcher(couponCodeBtn))
                    optimumCouponOnCreate(
                        etCoupon,
                        couponCodeBtn,
                        couponCodeInfo,
                        couponsRecyclerView,
                        data
                    )
                }
            })
            .show()
    }

    /**
     * Fills the input row first, then registers one binder per coupon entity class before setting
     * data, because BaseBinderAdapter picks a binder by the class of each item. The can-use binder
     * receives this view model and the three input views.
     */
    private fun optimumCouponOnCreate(
        etCoupon: EditText,
        couponCodeBtn: TextView,
        couponCodeInfo: TextView,
        couponsRecyclerView: RecyclerView,
        data: List<Any>,
    ) {
        refreshCouponInput(etCoupon, couponCodeBtn, couponCodeInfo)

        //init recycler
        val couponsAdapter = BaseBinderAdapter()
        couponsAdapter.addItemBinder(
            CouponItemCanUseEntity::class.java,
            CouponItemCanUseBinder(this@BagCartVM, etCoupon, couponCodeBtn, couponCodeInfo)
        )
        couponsAdapter.addItemBinder(
            CouponItemInvalidEntity::class.java,
            CouponItemInvalidBinder()
        )
        couponsAdapter.addItemBinder(
            CouponItemEmptyEntity::class.java,
            CouponItemEmptyBinder()
        )
        couponsAdapter.addItemBinder(
            CouponItemInvalidTitleEntity::class.java,
            CouponItemInvalidTitleBinder()
        )
        couponsRecyclerView.layoutManager = LinearLayoutManager(couponsRecyclerView.context)
        couponsRecyclerView.adapter = couponsAdapter
        //Fill content
        refreshCouponList(couponsAdapter)

        //apply function
        couponCodeBtn.setOnClickListener { view: View ->
            if (view.isSelected) {
                // A selected button means refreshCouponInput found a current coupon, so the click
                // removes it through findOptimumCoupon with isRemove true. If there is no current
                // coupon, a selected click does nothing.
                if (mBagOptimumCouponEntity != null && mBagOptimumCouponEntity!!.getCurrentCouponsData() != null) {
                    findOptimumCoupon(
                        mBagOptimumCouponEntity!!.getCurrentCouponsData(),
                        etCoupon,
                        couponCodeBtn,
                        couponCodeInfo,
                        couponsAdapter,
                        true
                    )
                }
                return@setOnClickListener
            }
            // Applying a typed code needs at least one onSelect item; otherwise a toast is shown
            // and no request is sent.
            if (checkHasSelected(data)) {
                requestApplyCouponCode(
                    etCoupon.text.toString(),
                    etCoupon, couponCodeBtn, couponCodeInfo, couponsAdapter
                )
            } else {
                showToast(StringUtils.getString(R.string.str_bag_coupon_verfy))
            }
        }
    }

    //优惠输入框
    private fun refreshCouponInput(
        etCoupon: EditText?,
        couponCodeBtn: TextView?,
        couponCodeInfo: TextView?,
    ) {
        //Check Data
        var isRemove = false
        // If any of the three views is null, nothing changes. With a current coupon, the input is
        // locked to its code, the button reads Remove and is selected, and the info line shows the
        // amount. For type 3 it shows instead the free-shipping text chosen by freeShippingType 1,
        // 2 or any other value.
        if (mBagOptimumCouponEntity != null && etCoupon != null && couponCodeBtn != null && couponCodeInfo != null) {
            if (mBagOptimumCouponEntity!!.getCurrentCouponsData() != null) {
                val currentCouponsData = mBagOptimumCouponEntity!!.getCurrentCouponsData()
                etCoupon.setText(currentCouponsData.code)
                etCoupon.isEnabled = false
                couponCodeBtn.text = StringUtils.getString(R.string.str_remove)
                couponCodeBtn.isSelected = true
                couponCodeInfo.text = StringUtils.format(
                    StringUtils.getString(R.string.str_coupons_use_coupon),
                    PubUtils.addCurrency(
                        currentCouponsData.displayPercentAmount
                    )
                )
                //免邮
                if (currentCouponsData.type == 3) {
                    if (currentCouponsData.freeShippingType == 1) {
                        couponCodeInfo.text =
                            StringUtils.getString(R.string.str_bag_has_free_standard_shipping)
                    } else if (currentCouponsData.freeShippingType == 2) {
                        couponCodeInfo.text =
                            StringUtils.getString(R.string.str_bag_has_free_express_shipping)
                    } else {
                        couponCodeInfo.text =
                            StringUtils.getString(R.string.str_bag_has_free_shipping)
                    }
                }
                couponCodeInfo.visibility = View.VISIBLE
                isRemove = true
            }
        }
        // Without a current coupon, the input is reset to empty and editable, the button reads
        // Apply and is unselected, and the info line is hidden.
        if (!isRemove && etCoupon != null && couponCodeBtn != null && couponCodeInfo != null) {
            etCoupon?.setText("")
            etCoupon?.isEnabled = true
            couponCodeBtn?.text = StringUtils.getString(R.string.str_apply)
            couponCodeBtn?.isSelected = false
            couponCodeInfo?.text = ""
            couponCodeInfo?.visibility = View.GONE
        }
    }

    //List
    private fun refreshCouponList(couponsAdapter: BaseBinderAdapter?) {
        // Example: two usable coupons and one invalid coupon give CanUse, CanUse, InvalidTitle,
        // Invalid. The title row appears only when invalid is non-empty. An empty result,
        // including a null coupon state, becomes a single CouponItemEmptyEntity.
        if (couponsAdapter == null) {
            return
        }
        val list: MutableList<Any> = ArrayList()
        mBagOptimumCouponEntity?.let {
            //可以用的coupons
            CollectionUtils.forAllDo(it.canUse) { i, data ->
                list.add(
                    CouponItemCanUseEntity(data)
                )
            }
            if (CollectionUtils.isNotEmpty(it.invalid)) {
                list.add(CouponItemInvalidTitleEntity())
            }
            //不可以用的coupons
            CollectionUtils.forAllDo(it.invalid) { i, data ->
                list.add(
                    CouponItemInvalidEntity(data)
                )
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            list.add(CouponItemEmptyEntity())
        }
        couponsAdapter.setList(list)
    }

    /**
     * Maps each shop group by title to its typed entity, keeping server order; unlisted titles are
     * dropped. Example: a fully selected flash group plus a usually group gives two entities, with
     * both mIsSelectedAllCheckout and mExistActiveData true. An empty shopCart gives an empty list
     * with true and false. Every caller here runs it on an io thread.
     */
    private fun transCartListData(responseBagEntity: ResponseBagEntity): List<Any> {
        val list: MutableList<Any> = ArrayList()
        val data = responseBagEntity.shopCart
        var isSelectedAll = true
        var isExistActiveData = false
        CollectionUtils.forAllDo(
            data
        ) { _: Int, mShopCartEntity: ShopCartEntity ->
            when (mShopCartEntity.title) {
                "bmOffers" -> {
                    //满折
                    isExistActiveData = true
                    val entity = CartListFullDiscountGroupEntity()
                    entity.mIsSelectedAll = CartListPresenter.checkGroupSelectedAll(
                        mShopCartEntity.cartItems
                    )
                    entity.mShopCartEntity = mShopCartEntity
                    if (!entity.mIsSelectedAll) {
                        isSelectedAll = false
                    }
                    list.add(entity)
                }
                "usually" -> {
                    //过期失效
                    val entity = CartListExpireGroupEntity()
                    // Expired groups are neither counted as active nor able to clear the checkout
                    // select-all flag.
                    entity.mIsSelectedAll = CartListPresenter.checkGroupSelectedAll(
                        mShopCartEntity.cartItems
                    )
                    entity.mShopCartEntity = mShopCartEntity
                    list.add(entity)
                }
                "flash" -> {
                    isExistActiveData = true
                    //秒杀
                    val entity = CartListFlashSaleGroupEntity()
                    entity.mIsSelectedAll = CartListPresenter.checkGroupSelectedAll(
                        mShopCartEntity.cartItems
                    )
                    entity.mShopCartEntity = mShopCartEntity
                    if (!entity.mIsSelectedAll) {
                        isSelectedAll = false
                    }
                    list.add(entity)
                }
                "reduced" -> {
                    //满减
                    isExistActiveData = true
                    val entity = CartListFullReductionGroupEntity()
                    entity.mIsSelectedAll = CartListPresenter.checkGroupSelectedAll(
                        mShopCartEntity.cartItems
                    )
                    entity.mShopCartEntity = mShopCartEntity
                    if (!entity.mIsSelectedAll) {
                        isSelectedAll = false
                    }
                    list.add(entity)
                }
                "ordinary" -> {
                    //General
                    isExistActiveData = true
                    val entity = CartListGeneralGroupEntity()
                    entity.mIsSelectedAll = CartListPresenter.checkGroupSelectedAll(
                        mShopCartEntity.cartItems
                    )
                    entity.mShopCartEntity = mShopCartEntity
                    if (!entity.mIsSelectedAll) {
                        isSelectedAll = false
                    }
                    list.add(entity)
                }
                "activities" -> {
                    //满赠
                    isExistActiveData = true
                    val entity = CartListFullGiveGroupEntity()
                    entity.mIsSelectedAll = CartListPresenter.checkGroupSelectedAll(
                        mShopCartEntity.cartItems
                    )
                    entity.mShopCartEntity = mShopCartEntity
                    if (!entity.mIsSelectedAll) {
                        isSelectedAll = false
                    }
                    list.add(entity)
                }
            }
        }
        // Edit select-all is reset on every rebuild and is recomputed only by
        // updateEditItemsSelectedStatus.
        mIsSelectedAllCheckout.set(isSelectedAll)
        mIsSelectedAllEdit.set(false)
        mExistActiveData.set(isExistActiveData)

        return list
    }

    fun updateEditItemsSelectedStatus(data: MutableList<Any>) {
        // Computes edit-mode select-all on an io thread, then sets mIsSelectedAllEdit and fires
        // mUpdateSelectAllUIEvent on the main thread. Empty data gives false. Otherwise the first
        // active group holding an item without onSelectEdit stops the loop with false. Entities of
        // any other class, expired groups included, are not checked.
        Observable.create<Boolean> { emitter ->
            var isSelectedAllEdit = false
            if (CollectionUtils.isNotEmpty(data)) {
                isSelectedAllEdit = true
                //排除失效
                for (item in data) {
                    when {
                        item is CartListGeneralGroupEntity -> {
                            if (!checkSelectAllEdit(item.mShopCartEntity.cartItems)) {
                                isSelectedAllEdit = false
                                break
                            }
                        }
                        item is CartListFullGiveGroupEntity -> {
                            if (!checkSelectAllEdit(item.mShopCartEntity.cartItems)) {
                                isSelectedAllEdit = false
                                break
                            }
                        }
                        item is CartListFlashSaleGroupEntity -> {
                            if (!checkSelectAllEdit(item.mShopCartEntity.cartItems)) {
                                isSelectedAllEdit = false
                                break
                            }
                        }
                        item is CartListFullDiscountGroupEntity -> {
                            if (!checkSelectAllEdit(item.mShopCartEntity.cartItems)) {
                                isSelectedAllEdit = false
                                break
                            }
                        }
                        item is CartListFullReductionGroupEntity -> {
                            if (!checkSelectAllEdit(item.mShopCartEntity.cartItems)) {
                                isSelectedAllEdit = false
                                break
                            }
                        }
                    }
                }
            }
            emitter.onNext(isSelectedAllEdit)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onNext(isSelectedAllEdit: Any) {
                    mIsSelectedAllEdit.set(isSelectedAllEdit as Boolean)
                    mUc.mUpdateSelectAllUIEvent.call()
                }

                // onError does nothing, so mIsSelectedAllEdit keeps its previous value and no UI
                // event fires if the computation throws.
                override fun onError(e: Throwable) = Unit
                override fun onComplete() = Unit
            })
    }

    /**
     * 是否全部在编辑模式下选中
     */
    private fun checkSelectAllEdit(cartItems: List<ShopCartItemsEntity>): Boolean {
        // An empty item list returns true, so an empty group never blocks select-all.
        for (entity in cartItems) {
            if (!entity.onSelectEdit) {
                return false
            }
        }
        return true
    }

    //动画
    private fun startRotateAnimation(view: ImageView, isShow: Boolean) {
        // Each call starts a new animator from a fixed angle: 0 to 180 on show and 180 to 0 on
        // hide, over 200 ms at constant speed.
        if (isShow) {
            val rotateAnimation = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f)
            rotateAnimation.interpolator = LinearInterpolator()
            rotateAnimation.duration = 200
            rotateAnimation.setAutoCancel(false)
            rotateAnimation.start()
        } else {
            val rotateAnimation = ObjectAnimator.ofFloat(view, "rotation", 180f, 0f)
            rotateAnimation.interpolator = LinearInterpolator()
            rotateAnimation.duration = 200
            rotateAnimation.setAutoCancel(false)
            rotateAnimation.start()
        }
    }

    /**
     * Separator placed between the label and the amount in each discount detail string built in
     * onClickViewDiscount. It is declared as an instance property, not a constant.
     */
    val SPLIT_TAG = "##"
}
