/*
 * Drives the screen shown after an order review is submitted: it fetches orders still awaiting
 * review, pages a recommendation feed, lets the user add recommended goods to the cart, and
 * handles the back-home and check-review buttons. Network calls go through ReviewStatusModel, with
 * ReviewsModel1 used for posting, and each call passes a ResponseObserver that registers its
 * subscription and reports results to the view through the SingleLiveEvent fields of mUc and
 * ucRefresh. Adding to the cart runs requestGoodsDetail, then showSpec, then requestAddToCart. The
 * back-home button either returns to the main screen or starts the share flow of
 * requestShareConfigData, showShareDialog and requestSubmitPost, which runs only while
 * mReviewStatusParams is set.
 */
package com.veltavia.order.reviews1.vm

import android.app.Activity
import android.view.View

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BasePopupView
import com.veltavia.bagservice.events.CartUpdateEvent
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.RxBus
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.core.db.AppDatabase
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.coreres.R
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ContentTagEntity
import com.veltavia.coreres.http.entitynew.MediaEntity
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.coreres.tracks.TrackManager
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RecommendParseUtils
import com.veltavia.coreres.utils.ReviewsShareUtils
import com.veltavia.coreres.widgets.recommend.entity.RecommendActivityAreaEntity
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertImageTextEntity
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertPureTextEntity
import com.veltavia.coreres.widgets.recommend.entity.RecommendCommunityEntity
import com.veltavia.coreres.widgets.recommend.entity.RecommendNewGoodsAreaEntity
import com.veltavia.coreres.widgets.recommend.enums.RecommendEnum
import com.veltavia.coreres.widgets.spec.SpecDialog
import com.veltavia.coreres.widgets.spec.bean.Sku
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.CustomizedParams
import com.veltavia.mainservice.events.ChangeNavEvent
import com.veltavia.order.reviews1.model.ReviewStatusModel
import com.veltavia.order.reviews1.model.ReviewsModel1
import com.veltavia.order.reviews1.model.ShareConfigDataEntity
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.MyReviewParams
import com.veltavia.orderservice.params.ReviewStatusParams
import com.veltavia.orderservice.params.ReviewsParams

import io.reactivex.rxjava3.disposables.Disposable

class ReviewStatusVM : BaseViewModel() {

    /**
     * Order context for this screen; when null, onClickBackHome goes straight home and
     * onClickCheckMyReview opens My Review without any order ids copied in.
     */
    var mReviewStatusParams: ReviewStatusParams? = null
    val mModel = ReviewStatusModel()
    /**
     * Recommendation items keyed by page number; requestRecommendList clears it when page 1 loads
     * and adds one entry for each non-empty page, so the view reads the page number that
     * mRecommendEvent announces.
     */
    var mResponseGoodsEntities: HashMap<Int, List<Any>> = hashMapOf()
    var mUc = UIChangeObservable()

    /**
     * mRecommendEvent carries the page number just stored in mResponseGoodsEntities, and
     * mToDoEvaluatedEntitiesEvent carries the orders still awaiting review.
     */
    class UIChangeObservable {
        var mRecommendEvent: SingleLiveEvent<Int> = SingleLiveEvent()
        var mToDoEvaluatedEntitiesEvent: SingleLiveEvent<List<ResponseOrderInfoEntity>> =
            SingleLiveEvent()
    }

    /**
     * Used only to submit share posts in requestSubmitPost.
     */
    private var mModel1 = ReviewsModel1()

    /**
     * Posts the list only when it is non-empty, so an empty or failed result leaves the event
     * untouched and the view gets no update.
     */
    fun requestToDoEvaluated() {
        mModel.requestToDoEvaluated(object : ResponseObserver<PageList<ResponseOrderInfoEntity>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: PageList<ResponseOrderInfoEntity>) {
                val list = t.list
                if (CollectionUtils.isNotEmpty(list)) {
                    mUc.mToDoEvaluatedEntitiesEvent.value = list
                }
            }

            override fun onFailed(code: Int, message: String?) {
            }

        })
    }

    /**
     * Loads goods detail for an id before adding to cart; the loading dialog opens on subscribe
     * and closes on either outcome, and success hands the entity to showSpec.
     */
    fun requestGoodsDetail(id: String) {
        mModel.requestDetail(id, object : ResponseObserver<ResponseGoodsEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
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
     * Chooses how to add goods from specStatus: true means the user must pick a spec in a dialog,
     * false means the first SKU is used directly; a null entity or a null specStatus does nothing.
     */
    fun showSpec(responseGoodsEntity: ResponseGoodsEntity?) {
        responseGoodsEntity?.let { responseGoods ->
            responseGoods.specStatus?.let {
                if (it) {
                    val dialog = SpecDialog(ActivityUtils.getTopActivity())
                    dialog.setSkuData(responseGoods)
                    // Only a chosen SKU with a positive quantity reaches the cart request.
                    dialog.setSelectedListener { sku, i ->
                        if (sku != null && i > 0) {
                            requestAddToCart(responseGoods, sku, i)
                        }
                    }
                } else {
                    // Without SKUs there is nothing to add, so the method ends without any
                    // message.
                    if (CollectionUtils.isNotEmpty(responseGoods.skus)) {
                        responseGoods.customizeType?.let {
                            // Customize type 2 opens the customization web page for the first SKU
                            // and the SPU instead of adding to cart, and the return skips the
                            // direct add below.
                            if (it == 2) {
                                //私人定制单品
                                val topActivity = ActivityUtils.getTopActivity()
                                val params = CustomizedParams()
                                params.htmlUrl =
                                    "${ServerApi.mHostH5Custom}?sku=${responseGoods.skus!![0].id}&spu=${responseGoods.spuId}"
                                GoodsDetailServiceProvider.startCustomized(
                                    topActivity!!, params, object : NavCallback() {
                                        override fun onArrival(postcard: Postcard) {

                                        }
                                    })

                                return
                            }
                        }
                        // Any other type adds the first SKU with quantity 1; for example a plain
                        // item with skus [A, B] adds A once.
                        val sku = Sku()
                        sku.id = responseGoods.skus!![0].id
                        sku.displaySalePrice = responseGoods.skus!![0].displayCostPrice
                        requestAddToCart(responseGoods, sku, 1)
                    }
                }
            }
        }
    }

    /**
     * Sends a one-item cart request; on success it refreshes the cart count, records the
     * add-to-bag track, shows toasts and posts CartUpdateEvent on RxBus.
     */
    private fun requestAddToCart(responseGoods: ResponseGoodsEntity, sku: Sku, quantity: Int) {
        val cartEntities = ArrayList<RequestGoodsToCartEntity>()
        val goodsToCartParams = RequestGoodsToCartEntity()
        goodsToCartParams.quantity = quantity
        goodsToCartParams.spuId = responseGoods.id
        goodsToCartParams.skuId = sku.id
        cartEntities.add(goodsToCartParams)
        mModel.requestAddToCart(cartEntities, object : ResponseObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(s: String) {
                dismissDialog()
                CoreApis.requestCartCount()
                // Tracking takes the category path, or an empty string when backCat is null.
                val path = if (responseGoods.backCat != null) {
                    responseGoods.backCat.path
                } else {
                    ""
                }
                val salePrice = TrackManager.getSalePrice(responseGoods, sku.id)
                TrackManager.addGoodsToBag(
                    path,
                    responseGoods.productCode,
                    sku.id,
                    goodsToCartParams.quantity.toString(),
                    salePrice,
                    LocaleUtils.getCurrencyName()
                )

                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully))
                // A second toast follows when PubUtils decides the goods qualify for the new-user
                // tip.
                if (PubUtils.isShowNewUserZoneAddTip(responseGoods)) {
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip))
                }
                RxBus.getDefault().post(CartUpdateEvent())
            }

            override fun onFailed(code: Int, message: String) {
                dismissDialog()
            }

        })
    }

    /**
     * Requests the counter plus one; page 1 is requested only when mCurrentPageNum is 0, and the
     * counter advances only after a non-empty page, so an empty or failed page is requested again
     * with the same number next time.
     */
    fun requestRecommendList() {
        val pageNum = mCurrentPageNum.get() + 1
        mModel.requestRecommendList(pageNum, object :
            ResponseObserver<PageList<SpuModelParent>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(recommendGoodsVOS: PageList<SpuModelParent>) {

                val list = RecommendParseUtils.transformRecommendData(recommendGoodsVOS)
                // A first-page result replaces everything even when empty, so a refresh that
                // returns nothing leaves the map cleared.
                if (pageNum == 1) {
                    mResponseGoodsEntities.clear()
                }
                if (CollectionUtils.isNotEmpty(list)) {
                    mResponseGoodsEntities[pageNum] = list
                    mCurrentPageNum.set(pageNum)
                    mUc.mRecommendEvent.value = pageNum
                }


                // Refresh status is reported for page 1 and load-more status for later pages, true
                // only when items came back.
                if (pageNum == 1) {
                    if (CollectionUtils.isNotEmpty(list)) {
                        ucRefresh.mRefreshStatusEvent.value = true
                    } else {
                        ucRefresh.mRefreshStatusEvent.value = false
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(list)) {
                        ucRefresh.mLoadMoreStatusEvent.value = true
                    } else {
                        ucRefresh.mLoadMoreStatusEvent.value = false
                    }
                }
                // Fewer than 20 items marks the end: for example 12 items on page 2 are stored
                // under key 2, the counter becomes 2, load-more reports true and no-more-data
                // fires; an empty page fires it too, since its size is 0.
                if (CollectionUtils.size(list) < 20) {
                    ucRefresh.mNoMoreDataEvent.call()
                }
            }

            // A failure leaves the counter and the map unchanged and only reports the matching
            // status as false.
            override fun onFailed(code: Int, message: String) {
                if (pageNum == 1) {
                    ucRefresh.mRefreshStatusEvent.value = false
                } else {
                    ucRefresh.mLoadMoreStatusEvent.value = false
                }
            }

        })
    }

    private fun transformRecommendData(str: String): MutableCollection<Any> {
        val`as` = mutableListOf<Any>()
        val mainObject = JSON.parseObject(str)
        if (mainObject != null) {
            val jsonArray = mainObject.getJSONArray("items")
            if (CollectionUtils.isNotEmpty(jsonArray)) {
                for (i in 0 until jsonArray.size) {
                    `as`.add(transformRecommendObjectToEntity(jsonArray.getJSONObject(i)))
                }
            }
        }
        return `as`
    }

    private fun transformRecommendObjectToEntity(jsonObject: JSONObject): Any {
        val type = jsonObject.getString("type")
        val entity: Any
        if (RecommendEnum.isActivityArea(type)) {
            entity = RecommendActivityAreaEntity()
            entity.mJSONObject = jsonObject
            return entity
        }
        if (RecommendEnum.isAdvertImageText(type)) {
            entity = RecommendAdvertImageTextEntity()
            entity.mJSONObject = jsonObject
            return entity
        }
        if (RecommendEnum.isAdvertPureImage(type)) {
            entity = RecommendAdvertPureTextEntity()
            entity.mJSONObject = jsonObject
            return entity
        }
        if (RecommendEnum.isRecommendCommunity(type)) {
            entity = RecommendCommunityEntity()
            entity.mJSONObject = jsonObject
            return entity
        }
        if (RecommendEnum.isRecommendGoods(type)) {
            val recommendGoodsVO = SpuModelParent()
            recommendGoodsVO.spuModel =
                jsonObject.toJavaObject(ResponseGoodsEntity::class.java)
            return recommendGoodsVO
        }
        if (RecommendEnum.isRecommendNewGoodsArea(type)) {
            entity = RecommendNewGoodsAreaEntity()
            entity.mJSONObject = jsonObject
            return entity
        }
        return Any()
    }

    /**
     * Runs only with mReviewStatusParams set, and both orderSeq and orderId must be non-null or
     * the !! throws before any request is made.
     */
    private fun requestShareConfigData() {
        if (mReviewStatusParams != null) {
            val orderId = mReviewStatusParams!!.orderId
            val orderSeq = mReviewStatusParams!!.orderSeq

            mModel.requestShareConfigData(orderSeq!!, orderId!!,
                object : ResponseObserver<ShareConfigDataEntity>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscribe(d)
                        showDialog()
                    }

                    override fun onSuccess(t: ShareConfigDataEntity) {
                        dismissDialog()
                        // The config is a JSON string; the share dialog appears only if it parses
                        // to an object whose commissionPercentage is non-empty, and that value is
                        // passed on as the dialog's value.
                        val jsonObject = JSONObject.parseObject(t.config)
                        if (jsonObject != null && jsonObject.containsKey("commissionPercentage")) {
                            val tip = jsonObject.getString("commissionPercentage")
                            if (!StringUtils.isEmpty(tip)) {
                                showShareDialog(orderSeq!!, t, tip!!)
                            }
                        }
                    }

                    override fun onFailed(code: Int, message: String?) {
                        dismissDialog()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        dismissDialog()
                    }

                })
        }
    }

    /**
     * Needs both a my-review entity in the config and a user row in the local database, otherwise
     * nothing is shown; the listener runs when the user shares and turns the reviews into posts.
     */
    fun showShareDialog(
        orderSeq: String,
        shareConfigDataEntity: ShareConfigDataEntity,
        value: String
    ) {
        shareConfigDataEntity.responseMyReviewEntity?.let { responseMyReviewEntity ->
            val currentUser = AppDatabase.getInstance().userInfoDao.userInfo
            if (currentUser != null) {
                ReviewsShareUtils.showShareDialog(
                    ActivityUtils.getTopActivity(), orderSeq, "", currentUser.userId,
                    currentUser.email, value, false,
                    object : ReviewsShareUtils.ShareYFNListener {
                        override fun onShareYNF(shareUrl: String?, popupView: BasePopupView?) {
                            val list = mutableListOf<String>()
                            // Builds one JSON post for each comment in each package that has
                            // commentInfo; comments without it add nothing, so the list can end up
                            // empty.
                            CollectionUtils.forAllDo(responseMyReviewEntity.packageList) { i, it ->
                                CollectionUtils.forAllDo(it.orderItemCommentList) { i, it ->
                                    val commentInfo = it.commentInfo
                                    val commentPost = hashMapOf<String, Any>()
                                    commentInfo?.let {
                                        val commentMedias = mutableListOf<MediaEntity>()
                                        // The media list goes into the map before it is filled;
                                        // the map holds the same list object, so items added below
                                        // still appear when the map is serialized.
                                        commentPost["media"] = commentMedias
                                        commentPost["content"] = it.commentContent
                                        val commentTagEntities = mutableListOf<ContentTagEntity>()
                                        val tagEntity = ContentTagEntity()
                                        // Every post carries the same fixed tag: category Theme,
                                        // the customer review label and a constant id.
                                        tagEntity.category = "Theme"
                                        tagEntity.name =
                                            StringUtils.getString(R.string.str_customer_review)
                                        tagEntity.id = "1692239998459uYA4iQHd"
                                        commentTagEntities.add(tagEntity)
                                        commentPost["tag"] = commentTagEntities
                                        // Post type follows the media: 2 for video only, 3 for
                                        // video and pictures, 1 for pictures only or no media; for
                                        // example 1 video and 2 pictures give type 3 and three
                                        // media entries, the video first.
                                        if (CollectionUtils.isNotEmpty(it.commentVideo) && CollectionUtils.isEmpty(
                                                it.commentPics
                                            )
                                        ) {
                                            commentPost["type"] = 2
                                        } else if (CollectionUtils.isNotEmpty(it.commentVideo) && CollectionUtils.isNotEmpty(
                                                it.commentPics
                                            )
                                        ) {
                                            commentPost["type"] = 3
                                        } else {
                                            commentPost["type"] = 1
                                        }
                                        // Video entities are changed in place, typed "2" with
                                        // videoUrl copied from url, and added as they are.
                                        CollectionUtils.forAllDo(
                                            it.commentVideo
                                        ) { i, it ->
                                            it.type = "2"
                                            it.videoUrl = it.url
                                            commentMedias.add(it)
                                        }
                                        // Each picture URL is wrapped in a new MediaEntity typed
                                        // "1".
                                        CollectionUtils.forAllDo(it.commentPics) { i, it ->
                                            val mediaEntity = MediaEntity()
                                            mediaEntity.type = "1"
                                            mediaEntity.imageUrl = it
                                            commentMedias.add(mediaEntity)
                                        }
                                        val json = JSONObject.toJSONString(commentPost)
                                        list.add(json)
                                    }
                                }
                            }

                            // The share URL and popup are passed along so that success can close
                            // the popup and report the share.
                            requestSubmitPost(list, shareUrl, popupView)
                        }

                    })

            }
        }
    }

    /**
     * An empty list sends no request and leaves the share popup open; on success the popup is
     * dismissed if still showing, a toast appears and the share is reported as done for shareUrl.
     */
    private fun requestSubmitPost(
        datas: MutableList<String>,
        shareUrl: String?,
        popupView: BasePopupView?
    ) {
        if (CollectionUtils.isEmpty(datas)) {
            return
        }
        mModel1.requestSubmitPost(datas, object : ResponseObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: String) {
                popupView?.let {
                    if (it.isShow) {
                        it.dismiss()
                    }
                }
                showToast(StringUtils.getString(R.string.str_submitted_successfully))
                ReviewsShareUtils.notifyServiceShareStatus(shareUrl, true)
            }

            override fun onFailed(code: Int, message: String?) {
            }

        })
    }

    /**
     * Opens My Review with the order ids when params exist and closes this screen once navigation
     * arrives.
     */
    fun onClickCheckMyReview(view: View) {
        val activity = ActivityUtils.getTopActivity()
        val params = MyReviewParams()
        mReviewStatusParams?.let {
            params.orderId = it.orderId
            params.orderSeq = it.orderSeq
        }
        OrderServiceProvider.startMyReview(activity, params, object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                finish()
            }
        })
    }

    /**
     * With params, rewardsProgress 0 and maxRating below 4 return home; anything else starts the
     * share flow, for example progress 0 with rating 5, or progress 1 with any rating. Without
     * params it always returns home.
     */
    fun onClickBackHome(view: View) {
        mReviewStatusParams?.let {
            if (it.rewardsProgress == 0 &&
                it.maxRating < 4
            ) {
                // Going home selects tab 0 through ChangeNavEvent, then finishes the activities
                // above the main activity, which is loaded by class name and kept open because of
                // false; a missing class is only printed.
                val changeNavEvent = ChangeNavEvent()
                changeNavEvent.position = 0
                RxBus.getDefault().post(changeNavEvent)
                try {
                    ActivityUtils.finishToActivity(
                        Class.forName("com.veltavia.main.launch.MainActivity") as Class<out Activity>,
                        false
                    )
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                requestShareConfigData()
            }
        }

        // This check runs after the block above, which never clears the field, so the two home
        // paths cannot both run.
        if (mReviewStatusParams == null) {
            val changeNavEvent = ChangeNavEvent()
            changeNavEvent.position = 0
            RxBus.getDefault().post(changeNavEvent)
            try {
                ActivityUtils.finishToActivity(
                    Class.forName("com.veltavia.main.launch.MainActivity") as Class<out Activity>,
                    false
                )
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Fetches the order detail, serializes it to a JSON string for ReviewsParams and opens the
     * review screen, closing this one on arrival; the activity used to start it is the top one
     * when this method is called, not when the response arrives.
     */
    fun requestReviewData(id: String) {
        val activity = ActivityUtils.getTopActivity()
        mModel.requestOrderDetail(id, object : ResponseObserver<ResponseOrderInfoEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(responseOrderDetailEntity: ResponseOrderInfoEntity) {
                dismissDialog()
                val params = ReviewsParams()
                params.mOrderDetailJsonStr = JSON.toJSONString(responseOrderDetailEntity)
                OrderServiceProvider.startReview(activity, params, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        finish()
                    }

                })

            }

            override fun onFailed(code: Int, message: String) {
                dismissDialog()
            }

        })

    }
}
