/*
 * Backs the gift list for one birthday level. It loads that level's coupons, pages the level's
 * gift goods into a PagingStateRefreshLayout, and adds chosen goods to the cart. level must be set
 * before onResume or requestBirthdayGiftList runs. While it is null, the coupon request is skipped
 * and the list shows its error state. A successful cart addition triggers tracking, toasts and a
 * cart-count request, whose result is broadcast on RxBus as a CartCountEvent.
 */
package com.veltavia.mine.member.birthday.vm

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.veltavia.bagservice.events.CartCountEvent
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.RxBus
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.BirthdayCouponsEntity
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.tracks.TrackManager
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout
import com.veltavia.coreres.widgets.spec.SpecDialog
import com.veltavia.coreres.widgets.spec.bean.Sku
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.CustomizedParams
import com.veltavia.mine.R
import com.veltavia.mine.member.birthday.model.GiftListModel

import io.reactivex.rxjava3.disposables.Disposable

class GiftListVM : BaseViewModel() {
    var mModel = GiftListModel()
    var mUc = UIChangeObservable()
    /**
     * Stays null until the caller sets it, and while null it blocks both the coupon and gift-list
     * requests.
     */
    var level: String? = null

    override fun onResume() {
        super.onResume()
        // Coupons are fetched only while no coupon entity has been published, so resumes after a
        // success skip the call. A failed or empty lookup leaves the value null, and the next
        // resume tries again.
        if (mUc.mBirthdayCouponsEvent.value == null) {
            requestBirthdayCoupons()
        }
    }

    private fun requestBirthdayCoupons() {
        val level = this.level ?: return
        mModel.requestBirthdayCoupons(level, object : ResponseObserver<BirthdayCouponsEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: BirthdayCouponsEntity) {
                mUc.mBirthdayCouponsEvent.value = t
            }

            override fun onFailed(code: Int, message: String?) {
            }
        })
    }

    fun requestBirthdayGiftList(stateRefreshLayout: PagingStateRefreshLayout) {
        // The page number is taken from the layout's own index, so the layout decides which page
        // comes next. Each successful result's list is appended through addData.
        val pageNum = stateRefreshLayout.index
        val level = this.level
        if (level == null) {
            stateRefreshLayout.showError()
            return
        }
        mModel.requestBirthdayGiftList(pageNum, level, object : ResponseObserver<PageList<ResponseGoodsEntity>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: PageList<ResponseGoodsEntity>) {
                stateRefreshLayout.addData(t.list)
            }

            override fun onFailed(code: Int, message: String?) {
                stateRefreshLayout.showError()
            }
        })
    }

    fun showSpec(responseGoodsEntity: ResponseGoodsEntity) {
        // When specStatus is true, the goods go to a SpecDialog whose selection listener adds the
        // picked SKU and quantity. Otherwise the first SKU is used directly, and for customizeType
        // 2 the customisation page is started instead of adding to the cart.
        if (responseGoodsEntity.specStatus) {
            val dialog = SpecDialog(ActivityUtils.getTopActivity())
            dialog.setSkuData(responseGoodsEntity)
            dialog.setSelectedListener { selectedSku, quantity ->
                if (selectedSku != null && quantity > 0) {
                    val type = AddBagLogModel.PageModelConstants.CART_GUESS_LIKE
                    requestAddToBag(responseGoodsEntity, selectedSku, quantity, type)
                }
            }
        } else {
            // Goods with no SKUs and no spec choice produce no action at all.
            if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                if (responseGoodsEntity.customizeType == 2) {
                    val activity = ActivityUtils.getTopActivity()
                    val params = CustomizedParams()
                    // The URL carries the first SKU id and the spuId as query parameters, for
                    // example host + "?sku=11&spu=22".
                    params.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus[0].id + "&spu=" + responseGoodsEntity.spuId
                    GoodsDetailServiceProvider.startCustomized(activity, params, object : NavCallback() {
                        override fun onArrival(postcard: Postcard) {}
                    })
                } else {
                    val sku = Sku()
                    sku.id = responseGoodsEntity.skus[0].id
                    // The constructed Sku copies the first SKU's displayCostPrice into
                    // displaySalePrice, and the quantity is fixed at 1.
                    sku.displaySalePrice = responseGoodsEntity.skus[0].displayCostPrice
                    val type = AddBagLogModel.PageModelConstants.CART_GUESS_LIKE
                    requestAddToBag(responseGoodsEntity, sku, 1, type)
                }
            }
        }
    }

    //加入购物车
    private fun requestAddToBag(responseGoodsEntity: ResponseGoodsEntity, sku: Sku, quantity: Int, pageModel: String) {
        // The request always holds exactly one entry, although the model accepts a list.
        val goodsToCartParamsList: MutableList<RequestGoodsToCartEntity> = ArrayList()
        val goodsToCartParams = RequestGoodsToCartEntity()
        goodsToCartParams.quantity = quantity
        goodsToCartParams.spuId = responseGoodsEntity.id
        goodsToCartParams.skuId = sku.id
        goodsToCartParamsList.add(goodsToCartParams)
        mModel.requestAddToCart(goodsToCartParamsList, object : ResponseObserver<String>() {
            public override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                // The loading dialog opened here is closed by dismissDialog in both onSuccess and
                // onFailed.
                showDialog()
            }

            public override fun onSuccess(s: String) {
                dismissDialog()
                // The cart count is requested before tracking and toasts. It completes on its own,
                // and its outcome does not affect them.
                requestCartCount()
                // Goods without a backCat are tracked with an empty category path.
                val path = if (responseGoodsEntity.backCat != null) responseGoodsEntity.backCat.path else ""
                val trackPrice = TrackManager.getSalePrice(responseGoodsEntity, sku.id)
                //打点
                TrackManager.addGoodsToBag(path, responseGoodsEntity.productCode, sku.id, goodsToCartParams.quantity.toString(), trackPrice, LocaleUtils.getCurrencyName())
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully))
                //新人专区提示
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip))
                }
            }

            public override fun onFailed(code: Int, message: String) {
                dismissDialog()
            }
        })
    }

    //请求购物车数量并广播出去
    private fun requestCartCount() {
        mModel.requestCartCount(object : ResponseObserver<ResponseCartCountEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(cartCountEntity: ResponseCartCountEntity) {
                val event = CartCountEvent()
                event.count = cartCountEntity.count
                // Every RxBus subscriber for CartCountEvent receives the new count. A failed count
                // request posts nothing.
                RxBus.getDefault().post(event)
            }

            override fun onFailed(code: Int, message: String) {}
        })
    }

    class UIChangeObservable {
        /**
         * Set only by a successful coupon lookup, and onResume reads it to decide whether to fetch
         * again.
         */
        var mBirthdayCouponsEvent = SingleLiveEvent<BirthdayCouponsEntity>()
    }
}
