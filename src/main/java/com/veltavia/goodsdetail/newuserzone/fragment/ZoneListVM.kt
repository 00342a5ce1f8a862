/*
 * Drives a paged goods list and an add-to-cart flow for the category held in mNewcomerCateEntity.
 * requestActivityList wraps each page of goods as GoodsListItemBind rows, posts them through mUc,
 * and fires the uCRefresh and uCPageStatus events. requestGoodsDetail loads one product and passes
 * it to showSpec, which picks a spec dialog, a customization page, or a direct add of the first
 * SKU. addBag sends the cart request and on success tracks the add, shows a toast, posts
 * CartUpdateEvent on RxBus and sends an add-bag log. Every subscription is registered through
 * addSubscribe.
 */
package com.veltavia.goodsdetail.newuserzone.fragment

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.veltavia.bagservice.events.CartUpdateEvent
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.RxBus
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.coreres.R
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.NewcomerCateEntity
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.tracks.TrackManager
import com.veltavia.coreres.widgets.listRecommend.GoodsListItemBind
import com.veltavia.coreres.widgets.spec.SpecDialog
import com.veltavia.coreres.widgets.spec.bean.Sku
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.CustomizedParams

import androidx.databinding.ObservableParcelable

import io.reactivex.rxjava3.disposables.Disposable

class ZoneListVM : BaseViewModel() {

    val mModel: ZoneListModel = ZoneListModel()

    /**
     * Supplies the activityId and tabIndex for list requests; when it is unset, they fall back to
     * an empty id and tab 0.
     */
    val mNewcomerCateEntity = ObservableParcelable<NewcomerCateEntity>()

    class UIChangeObservable {
        // Carries only the rows of the page just loaded, not an accumulated list.
        var mUpdateListEntitiesEvent = SingleLiveEvent<List<Any>>()

    }

    var mUc = UIChangeObservable()

    /**
     * pageNum 1 is treated as a first load or refresh, and any other value is treated as a
     * load-more.
     */
    fun requestActivityList(pageNum: Int) {
        val activityId = mNewcomerCateEntity.get()?.activityId ?: ""
        val tabIndex = mNewcomerCateEntity.get()?.tabIndex ?: 0
        mModel.requestActivityList(pageNum, tabIndex, activityId, object : ResponseObserver<PageList<ResponseGoodsEntity>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onFailed(code: Int, message: String) {
                // A failure stops only the indicator that matches the page, and only a first-page
                // failure shows the error page, so a failed load-more keeps the rows already
                // shown.
                if (pageNum == 1) {
                    uCRefresh.mRefreshStatusEvent.value = false
                } else {
                    uCRefresh.mLoadMoreStatusEvent.value = false
                }
                if (pageNum == 1) {
                    uCPageStatus.mPageErrorEvent.call()
                }
            }

            override fun onSuccess(t: PageList<ResponseGoodsEntity>) {
                val list = ArrayList<Any>()
                CollectionUtils.forAllDo(t.list, object : CollectionUtils.Closure<ResponseGoodsEntity> {
                    override fun execute(index: Int, item: ResponseGoodsEntity) {
                        val bind = GoodsListItemBind()
                        bind.mResponseGoodsEntity = item
                        list.add(bind)
                    }
                })
                // The list is posted even when it is empty, before any page-status event fires.
                mUc.mUpdateListEntitiesEvent.value = list

                // Fewer than the 20 items requested means there are no more pages: 7 items stops
                // load-more, but a final page of exactly 20 needs one more, empty request before
                // it stops.
                if (t.list.isNullOrEmpty() || t.list.size < 20) {
                    uCRefresh.mNoMoreDataEvent.call()
                }

                // Only an empty first page shows the no-data state; an empty later page falls
                // through to show content.
                if (pageNum == 1) {
                    if (t.list.isNullOrEmpty()) {
                        uCPageStatus.mPageNotData.call()
                        return
                    }
                }
                uCPageStatus.mPageShowContent.call()
            }
        })
    }

    fun requestGoodsDetail(id: String) {
        mModel.requestDetail(id, object : ResponseObserver<ResponseGoodsEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                // The loading dialog opened here is closed in both onSuccess and onFailed.
                showDialog()
            }

            override fun onSuccess(responseGoodsEntity: ResponseGoodsEntity) {
                dismissDialog()
                showSpec(responseGoodsEntity)
            }

            override fun onFailed(code: Int, message: String) {
                dismissDialog()
            }
        })
    }

    /**
     * Products with specStatus open a SpecDialog. Otherwise, a product with at least one SKU opens
     * the customization page when customizeType is 2, or else adds its first SKU. A product
     * without specStatus and without SKUs does nothing.
     */
    fun showSpec(responseGoodsEntity: ResponseGoodsEntity) {
        if (responseGoodsEntity.specStatus) {
            val specDialog = SpecDialog(ActivityUtils.getTopActivity())
            specDialog.setSkuData(responseGoodsEntity)
            // A selection is added only when the sku is non-null and the quantity is positive, so
            // a quantity of 0 is ignored.
            specDialog.setSelectedListener { sku, quantity ->
                if (sku != null && quantity > 0) {
                    addBag(responseGoodsEntity, sku, quantity)
                }
            }
        } else {
            if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                if (responseGoodsEntity.customizeType == 2) {
                    //定制商品
                    val topActivity: Activity? = ActivityUtils.getTopActivity()
                    val customizedParams = CustomizedParams()
                    // The customization URL carries the first SKU's id and the product's spuId as
                    // query parameters.
                    customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus?.get(0)?.id + "&spu=" + responseGoodsEntity.spuId
                    GoodsDetailServiceProvider.startCustomized(
                        topActivity!!,
                        customizedParams,
                        object : NavCallback() {
                            override fun onArrival(postcard: Postcard) {
                            }
                        }
                    )
                } else {
                    val sku: Sku = Sku()
                    // Builds a minimal Sku from the first SKU only, and addBag is then called with
                    // a fixed quantity of 1.
                    sku.id = responseGoodsEntity.skus?.get(0)?.id
                    sku.displaySalePrice = responseGoodsEntity.skus?.get(0)?.displayCostPrice
                    addBag(responseGoodsEntity, sku, 1)
                }
            }
        }
    }


    /**
     * Sends a one-item cart request. The callback captures goodsToCartParams, so tracking and the
     * log use the same ids and quantity that were sent.
     */
    private fun addBag(responseGoodsEntity: ResponseGoodsEntity, sku: Sku, quantity: Int) {
        val goodsToCartParams = RequestGoodsToCartEntity()
        goodsToCartParams.quantity = quantity
        goodsToCartParams.spuId = responseGoodsEntity.id
        goodsToCartParams.skuId = sku.id
        val list = mutableListOf(goodsToCartParams)


        mModel.requestAddToCart(list, object : ResponseObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(s: String) {
                dismissDialog()
                TrackManager.addGoodsToBag(
                    if (responseGoodsEntity.backCat != null) responseGoodsEntity.backCat.path else "", responseGoodsEntity.productCode,
                    sku.id, goodsToCartParams.quantity.toString(),
                    TrackManager.getSalePrice(responseGoodsEntity, sku.id),
                    LocaleUtils.getCurrencyName()
                )
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully))

                // Tells any RxBus subscriber to CartUpdateEvent that the cart changed.
                RxBus.getDefault().post(CartUpdateEvent())

                val model = AddBagLogModel.AddBagParamBuilder()
                    .addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity).build(AddBagLogModel.TRACE_TYPE_CART)
                addBagLogModel(model)
            }

            override fun onFailed(code: Int, message: String) {
                dismissDialog()
            }
        })
    }

    /**
     * The result is discarded because both callbacks are empty, so a failed log changes nothing in
     * the UI; the subscription is still registered so it is disposed with the view model.
     */
    private fun addBagLogModel(model: AddBagLogModel) {
        model.request(object : ResponseObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: String) {
                //埋点成功上报
            }

            override fun onFailed(code: Int, message: String) {
                //埋点失败上报
            }
        })
    }
}
