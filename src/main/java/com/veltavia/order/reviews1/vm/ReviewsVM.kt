/*
 * ViewModel for an order review screen: uploads picked photos and videos to OSS, estimates the
 * review reward progress, and validates and submits the whole review. A picked item arrives in
 * onResult, onUpload fetches temporary credentials, and upload writes the remote URLs back onto
 * the same LocalMedia objects that onClickSubmit later reads. mHttpHostUrl is set by each
 * credential response and read by the upload callbacks. mMaxRating is recomputed by onClickSubmit
 * and read by requestSubmitReviews. mCouponsProgress, set by preUploadProgress, feeds both the
 * leave dialog and the success page.
 */
package com.veltavia.order.reviews1.vm

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ObservableField
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.MapUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.veltavia.core.base.BaseApplication
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.widgets.dialog.GlobalDialog
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.entitynew.RequestReviewsEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.router.service.CorePubResServiceProvider
import com.veltavia.coreres.router.service.params.WebViewParams
import com.veltavia.coreres.utils.SnowFlakeUtils
import com.veltavia.mine.address.ScrollPositionNestedScrollView
import com.veltavia.order.R
import com.veltavia.order.reviews1.entity.GoodsInfoReviewsEntity
import com.veltavia.order.reviews1.entity.ReviewItemEntity
import com.veltavia.order.reviews1.model.ReviewsModel
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.MyReviewParams
import com.veltavia.orderservice.params.ReviewStatusParams
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.max

/**
 * Implementing OnResultCallbackListener lets the picture picker hand its selection straight to
 * onResult.
 */
class ReviewsVM : BaseViewModel(), OnResultCallbackListener<LocalMedia> {

    /**
     * Performs the credential and submit requests; each response comes back through a
     * ResponseObserver built here.
     */
    val mModel: ReviewsModel = ReviewsModel()

    /**
     * OSS 文件访问地址前缀
     */
    var mHttpHostUrl = ""

    /**
     * Read only by the repeat-review dialog's right button; inside onClickSubmit a parameter with
     * the same name shadows this property.
     */
    var mResponseOrderInfoEntity: ResponseOrderInfoEntity? = null

    /**
     * Requests new OSS credentials on every call, then uploads localMedia with them; key is passed
     * through to oss and upload unchanged.
     */
    fun onUpload(context: Context, key: String, localMedia: LocalMedia) {
        OSSLog.enableLog()
        // The subscription goes to addSubscribe, like the submit request's.
        mModel.requestOSS(object : ResponseObserver<String>() {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: String) {
                // The response body is Base64 text; decoded bytes become a JSON string whose
                // endpoint, accessKeyId, accessKeySecret, securityToken and bucket fields
                // configure the client.
                val jsonObject = JSONObject.parseObject(ConvertUtils.bytes2String(EncodeUtils.base64Decode(t)))
                //OSS 访问域名
                val endpoint = jsonObject.getString("endpoint") + ".aliyuncs.com"
                val accessKeyId = jsonObject.getString("accessKeyId")
                val accessKeySecret = jsonObject.getString("accessKeySecret")
                // Key id, secret and session token together form STS credentials for
                // OSSStsTokenCredentialProvider.
                val securityToken = jsonObject.getString("securityToken")

                // Bucket名字。
                val bucketName = jsonObject.getString("bucket")

                // 使用STS方式初始化OSSClient。
                val credentialProvider: OSSCredentialProvider =
                    OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
                // 初始化OSSClient。
                val ossClient = OSSClient(context, endpoint, credentialProvider)

                //上传后的文件访问地址前缀
                mHttpHostUrl = "https://$bucketName.$endpoint/"

                //阿里云存储OSS 选择性上传
                oss(context, ossClient, bucketName!!, key, localMedia)
            }

            // On failure nothing is uploaded, so the media keeps an empty httpUrl and submission
            // later stops on it.
            override fun onFailed(code: Int, message: String) {
                showToast(message)
            }
        })
    }

    /**
     * 阿里云 媒体资源管理
     */
    private fun oss(
        context: Context,
        ossClient: OSSClient,
        bucketName: String,
        key: String,
        localMedia: LocalMedia,
    ) {
        // A video needs two objects: the cover goes first, and its success callback starts the
        // video upload itself.
        if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
            //阿里云 视频类型 先上传视频封面
            upload(true, localMedia, ossClient, bucketName, key)
        } else {
            //阿里云 图片类型
            upload(false, localMedia, ossClient, bucketName, key)
        }
    }

    /**
     * Resolves a local file path, stores it under a random name that keeps the file's extension,
     * and on success writes the remote URL onto media.
     */
    private fun upload(
        isThumb: Boolean,
        media: LocalMedia,
        ossClient: OSSClient?,
        bucketName: String,
        key: String,
    ) {
        // A null client makes the call do nothing.
        ossClient?.let {
            val filePath = if (isThumb) {
                //视频封面
                var value = media.videoThumbnailPath
                // A content URI is turned into a file path only for media that is neither cropped
                // nor compressed; if conversion yields null, the original string is kept.
                if (PictureMimeType.isContent(value) && !media.isCut && !media.isCompressed) {
                    value = UriUtils.uri2File(Uri.parse(value))?.path ?: value
                }
                value
            } else {
                // Non-cover uploads use the media's availablePath, under the same URI rule as the
                // cover.
                var value = media.availablePath
                if (PictureMimeType.isContent(value) && !media.isCut && !media.isCompressed) {
                    value = UriUtils.uri2File(Uri.parse(value))?.path ?: value
                }
                value
            }


            // 随机文件名
            val objectName: String = SnowFlakeUtils.randomStr + "." + FileUtils.getFileExtension(filePath)


            // 创建上传请求。
            val put = PutObjectRequest(bucketName, objectName, filePath)
            // The put is asynchronous, so the URL fields of media are filled some time after this
            // method returns.
            ossClient.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                    // A null result leaves the URL fields unchanged, just like a failure.
                    if (result != null) {
                        // For a cover, the local videoThumbnailPath is replaced by its remote URL,
                        // then the video is uploaded; a later object "x.mp4" ends up as httpUrl =
                        // mHttpHostUrl + "x.mp4".
                        if (isThumb) {
                            //视频封面
                            media.videoThumbnailPath = mHttpHostUrl + objectName
                            // The recursion reuses the same client and bucket, and the isThumb
                            // flag ends it after one more upload.
                            upload(false, media, ossClient, bucketName, key)
                        } else {
                            media.httpUrl = mHttpHostUrl + objectName
                        }
                    }
                }

                // A failed put leaves httpUrl empty, which makes onClickSubmit scroll to that
                // goods row and stop.
                override fun onFailure(
                    request: PutObjectRequest,
                    clientException: ClientException?,
                    serviceException: ServiceException?,
                ) {

                }
            })
        }
    }

    /**
     * Sends the review map; orderId and orderSeq are passed separately because the follow-up pages
     * need them.
     */
    private fun requestSubmitReviews(
        params: HashMap<String, Any?>,
        orderId: String,
        orderSeq: String,
    ) {
        mModel.requestSubmitReviews(params, object : ResponseObserver<RequestReviewsEntity>() {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                // The loading dialog opened here is closed in both onSuccess and onFailed.
                showDialog()
            }

            override fun onSuccess(requestReviewsEntity: RequestReviewsEntity) {
                dismissDialog()

                // commentOrder marks an accepted review. When it is false and repeatStatus is also
                // false, nothing happens after the dialog closes.
                if (requestReviewsEntity.commentOrder) {
                    val topActivity: Activity = ActivityUtils.getTopActivity()
                    val intent = ReviewStatusParams()
                    intent.isSuccess = true
                    intent.orderId = orderId
                    intent.orderSeq = orderSeq
                    // mCouponsProgress starts at 0 and is only ever set to ints, so the non-null
                    // assertion holds.
                    intent.rewardsProgress = mCouponsProgress.get()!!
                    // Holds the highest star value from the most recent onClickSubmit pass.
                    intent.maxRating = mMaxRating
                    OrderServiceProvider.startReviewStatus(topActivity, intent, object : NavCallback() {
                        override fun onArrival(postcard: Postcard) {
                            // The review screen closes only after the status page has opened.
                            finish()
                        }
                    })
                } else {
                    //重复评论
                    if (requestReviewsEntity.repeatStatus) {
                        // Offers a jump to the existing review instead of another submission.
                        showRepeatReviewsDialog(orderId, orderSeq)
                    }
                }
            }

            override fun onFailed(code: Int, message: String?) {
                dismissDialog()
            }
        })
    }

    /**
     * 日常评价 重复评论弹框
     */
    private fun showRepeatReviewsDialog(orderId: String, orderSeq: String) {
        // Two-button dialog without a title: left just closes it, right opens My Review for the
        // order.
        val dialog = GlobalDialog(ActivityUtils.getTopActivity())
        dialog.title.visibility = View.GONE
        dialog.setDoubleBtnMode()
        dialog.content.gravity = Gravity.CENTER
        dialog.setContent(StringUtils.getString(R.string.str_reviews_repeat_reviews))
        dialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel))
        dialog.setButtonRight(StringUtils.getString(R.string.str_reviews_check_my_review))
        dialog.setGlobalInterface(object : GlobalDialog.IGlobalInterface {
            override fun onClickBtn() {}
            override fun onClickLeftBtn() {
                dialog.dismiss()
            }

            override fun onClickRightBtn() {
                val topActivity: Activity = ActivityUtils.getTopActivity()
                val intent = MyReviewParams()
                // With a null order entity, MyReviewParams is sent without order ids.
                mResponseOrderInfoEntity?.let {
                    intent.orderId = it.id
                    intent.orderSeq = it.originOrderId
                }
                // The dialog closes only once My Review has opened.
                OrderServiceProvider.startMyReview(topActivity, intent, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        dialog.dismiss()
                    }
                })
            }
        })
        dialog.show()
    }

    /**
     * 返回提醒
     */
    fun showBackPressedDialog() {
        // Leave confirmation: the text is content1 when the estimated progress is 0 and content2
        // otherwise; left leaves the screen, right stays.
        val dialog = GlobalDialog(ActivityUtils.getTopActivity())
        dialog.title.text = StringUtils.getString(R.string.str_reviews_leave)
        dialog.setDoubleBtnMode()
        dialog.content.gravity = Gravity.CENTER
        dialog.content.text = StringUtils.getString(
            //评论奖励进度
            if (mCouponsProgress.get() == 0) R.string.str_reviews_leave_content1 else R.string.str_reviews_leave_content2
        )
        dialog.setButtonLeft(StringUtils.getString(R.string.str_reviews_review_later))
        dialog.setButtonRight(StringUtils.getString(R.string.str_reviews_continue_to_review))
        dialog.setGlobalInterface(object : GlobalDialog.IGlobalInterface {
            override fun onClickBtn() {}
            override fun onClickLeftBtn() {
                dialog.dismiss()
                // Closes the dialog first, then finishes the screen.
                finish()
            }

            override fun onClickRightBtn() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Empty or null picks are ignored. The application context is passed as the OSSClient context,
     * so the upload does not hold an Activity.
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (result.isNullOrEmpty()) {
            return
        }
        //只上传第一个选中的媒体
        val media = result[0]
        // Only the first picked item is uploaded; its availablePath is given as key.
        onUpload(BaseApplication.app, media.availablePath, media)
    }

    /**
     * A cancelled pick changes nothing.
     */
    override fun onCancel() {}

    //**************************************** 评论进度 优惠券 ****************************************//

    /**
     * 预估评论奖励进度
     * 单个商品上传3张以上图片 +2
     * 上传视频 +1
     */
    val mCouponsActivationTotal = ObservableField("0")

    /**
     * Numeric copy of mCouponsActivationTotal; preUploadProgress always sets both together.
     */
    val mCouponsProgress = ObservableField(0)

    /**
     * 预览上传图片/视频进度
     */
    fun preUploadProgress(reviewItemEntities: MutableList<ReviewItemEntity>?) {
        // The flags cover the whole order, but each goods item is counted on its own: one goods
        // with 3 images and another with 1 video give 3, while two goods with 2 images each give
        // 0.
        var mUploadImg = false
        var mUploadVideo = false
        reviewItemEntities?.let { itemEntities ->
            for (itemEntity in itemEntities) {
                itemEntity.mGoodsInfoReviewsEntities?.let { goodsInfoReviewsEntities ->
                    for (entity: GoodsInfoReviewsEntity in goodsInfoReviewsEntities) {
                        entity.mLocalMedia?.let { entities ->
                            var imgTotal = 0
                            var videoTotal = 0
                            for (media: LocalMedia in entities) {
                                // Image and video are tested separately, so a type that matches
                                // both checks adds to both counts.
                                if (PictureMimeType.isHasImage(media.mimeType)) {
                                    imgTotal++
                                }
                                if (PictureMimeType.isHasVideo(media.mimeType)) {
                                    videoTotal++
                                }
                            }
                            // More than 2 means at least three images on the same goods item.
                            if (imgTotal > 2) {
                                mUploadImg = true
                            }
                            if (videoTotal > 0) {
                                mUploadVideo = true
                            }
                        }
                    }
                }
            }
        }
        // Both flags give 3, images only 2, video only 1, neither 0.
        if (mUploadImg && mUploadVideo) {
            mCouponsActivationTotal.set("3")
            mCouponsProgress.set(3)
        } else if (mUploadImg && !mUploadVideo) {
            mCouponsActivationTotal.set("2")
            mCouponsProgress.set(2)
        } else if (!mUploadImg && mUploadVideo) {
            mCouponsActivationTotal.set("1")
            mCouponsProgress.set(1)
        } else {
            mCouponsActivationTotal.set("0")
            mCouponsProgress.set(0)
        }
    }

    //**************************************** 匿名评论 ****************************************//

    var isAnonymous: ObservableField<Boolean> = ObservableField(false)

    /**
     * Reset at the start of each onClickSubmit and raised to the highest truncated star rating.
     */
    var mMaxRating = 0

    /**
     * 点击提交
     */
    fun onClickSubmit(
        mResponseOrderInfoEntity: ResponseOrderInfoEntity?,
        reviewItemEntities: MutableList<ReviewItemEntity>,
        reviewsItemParent: LinearLayout,
        nestedScrollView: ScrollPositionNestedScrollView,
    ) {
        /**
         * 评论参数
         */
        val mParams: HashMap<String, Any?> = HashMap()
        // Builds anonymous, orderId, orderSeq and packageList, where each package holds packageId,
        // orderItemCommentList and packageComment. mapIndexed and forEach are inline, so each
        // return below leaves onClickSubmit and nothing is sent.
        mParams["anonymous"] = isAnonymous.get()
        // Reset so that ratings from an earlier failed attempt do not raise the value.
        mMaxRating = 0
        // A null order entity throws here, before any request is made.
        mParams["orderId"] = mResponseOrderInfoEntity!!.id
        mParams["orderSeq"] = mResponseOrderInfoEntity.originOrderId

        //订单包裹 统计评论
        val mPackageList: ArrayList<Any?> = ArrayList()
        // The list goes into the map while still empty; packages are appended only after their
        // logistics check passes.
        mParams["packageList"] = mPackageList

        /**
         * 整理评论参数
         * 订单包裹
         */
        reviewItemEntities.mapIndexed { packageIndex, itemEntity ->
            val mPackageParams: HashMap<String, Any?> = HashMap()
            // packageIndex is also used as the child index in reviewsItemParent, so view order
            // must follow list order.
            mPackageParams["packageId"] = itemEntity.packageItemEntity.id
            //商品评论参数
            val mOrderItemCommentList: ArrayList<Any?> = ArrayList()
            mPackageParams["orderItemCommentList"] = mOrderItemCommentList

            //评论View 滚动定位
            val mGoodsInfoReviewsItemParent: View = reviewsItemParent.getChildAt(packageIndex)

            /**
             * 整理评论参数
             * 商品评论
             */
            itemEntity.mGoodsInfoReviewsEntities.mapIndexed { goodsIndex, entity ->
                val itemMap: HashMap<String, Any?> = HashMap()
                // Each goods item becomes orderItemId plus a commentInfo map with product ids,
                // main picture, stars, description, text and media.
                itemMap["orderItemId"] = entity.mOrderGoodsItemsEntity.id
                val commentInfoMap: HashMap<String, Any?> = HashMap()
                itemMap["commentInfo"] = commentInfoMap
                commentInfoMap["spuId"] = entity.mOrderGoodsItemsEntity.yfnSpuId
                commentInfoMap["skuId"] = entity.mOrderGoodsItemsEntity.yfnSkuId
                commentInfoMap["mainPic"] = entity.mOrderGoodsItemsEntity.mainPic
                //评分
                commentInfoMap["commentStar"] = entity.evaluationRating.toInt()
                mMaxRating = max(entity.evaluationRating.toInt(), mMaxRating)
                //评分描述 差评/一般/好评
                commentInfoMap["commentStarDesc"] = entity.evaluationDesc.toString()
                //评论文本
                commentInfoMap["commentContent"] = entity.evaluationText

                /**
                 * 校验参数
                 */
                //星级评分校验
                if (entity.evaluationRating <= 0.0f) {
                    // A rating of 0 or below counts as unrated: the view scrolls to child
                    // goodsIndex of that package's goodsInfoReviewsItem, shows a toast and stops.
                    nestedScrollView.scrollByView(
                        //定位滚动评论位置
                        mGoodsInfoReviewsItemParent.findViewById<LinearLayout>(R.id.goodsInfoReviewsItem)
                            .getChildAt(goodsIndex)
                    )
                    showToast(StringUtils.getString(R.string.str_reviews_rating_empty))
                    // Leaves onClickSubmit, not just the lambda.
                    return
                }

                /**
                 * 图片视频单独
                 */
                //评论图片
                val mCommentPics: ArrayList<Any?> = ArrayList()
                // Images and videos go into separate lists: images as bare URLs, videos as maps.
                commentInfoMap["commentPics"] = mCommentPics
                //评论视频
                val mCommentVideo: ArrayList<Any?> = ArrayList()
                commentInfoMap["commentVideo"] = mCommentVideo

                //图片/视频已上传 解析成图片/视频
                entity.mLocalMedia.forEach { media: LocalMedia ->
                    if (media.httpUrl.isNullOrEmpty()) {
                        // Media with no remote URL is still uploading or failed; the view scrolls
                        // to its goods row and the method stops without a toast.
                        nestedScrollView.scrollByView(
                            mGoodsInfoReviewsItemParent.findViewById<LinearLayout>(R.id.goodsInfoReviewsItem)
                                .getChildAt(goodsIndex)
                        )
                        return
                    }
                    //解析视频
                    if (PictureMimeType.isHasVideo(media.mimeType)) {
                        //评论视频
                        val videoMap: HashMap<String, Any?> = HashMap()
                        // The thumbnail value is the cover's remote URL once upload has replaced
                        // the local path.
                        videoMap["url"] = media.httpUrl
                        videoMap["width"] = media.width
                        videoMap["height"] = media.height
                        videoMap["duration"] = media.duration
                        videoMap["imageUrl"] = media.videoThumbnailPath
                        videoMap["size"] = media.size
                        mCommentVideo.add(videoMap)
                    } else {
                        //解析图片
                        mCommentPics.add(media.httpUrl)
                    }
                }

                // A goods entry is added only after its rating and every media item pass.
                mOrderItemCommentList.add(itemMap)
            }

            //Logistics
            if (itemEntity.isSatisfied != -1 && !CollectionUtils.isEmpty(itemEntity.logisticServiceInfo)) {

                /**
                 * 整理评论参数
                 * 物流评论
                 */
                val mLogisticsCommentInfoMap: HashMap<String, Any?> = HashMap()
                // Logistics is sent only when satisfaction is chosen (-1 means unchosen) and at
                // least one keyword is picked.
                mPackageParams["packageComment"] = mLogisticsCommentInfoMap

                //满意度 true/满意 false/不满意
                mLogisticsCommentInfoMap["logisticsSatisfied"] = itemEntity.isSatisfied == 1
                //关键字 逗号分割
                mLogisticsCommentInfoMap["logisticsKeyword"] = TextUtils.join(",", itemEntity.logisticServiceInfo)
                //补充描述
                mLogisticsCommentInfoMap["logisticsRemarks"] = itemEntity.logisticServiceInfoOther

                // The package enters packageList only here, after all its goods and its logistics
                // check passed.
                mPackageList.add(mPackageParams)
            } else {
                //定位滚动评论位置
                nestedScrollView.scrollByView(mGoodsInfoReviewsItemParent.findViewById<View>(R.id.logisticParent))
                // Picks the toast by case: -1 asks for satisfaction; 1 or 0 with no keywords asks
                // for a satisfied or unsatisfied reason. For example, 0 with an empty list gives
                // the unsatisfied-reason toast.
                if (itemEntity.isSatisfied == -1) {
                    //物流满意度 未选择
                    showToast(StringUtils.getString(R.string.str_reviews_satisfied_logistic_empty))
                } else if (itemEntity.isSatisfied == 1 && CollectionUtils.isEmpty(itemEntity.logisticServiceInfo)) {
                    //服务关键字 至少选择一项
                    showToast(StringUtils.getString(R.string.str_reviews_satisfied_logistic_satisfied_reason))
                } else if (itemEntity.isSatisfied == 0 && CollectionUtils.isEmpty(itemEntity.logisticServiceInfo)) {
                    //服务关键字 至少选择一项
                    showToast(StringUtils.getString(R.string.str_reviews_satisfied_logistic_unsatisfied_reason))
                }
                // Any logistics failure stops the whole submission.
                return
            }
        }

        // Reached only when every package passed; by then mParams already holds its four top-level
        // keys.
        if (MapUtils.isNotEmpty(mParams)) {
            requestSubmitReviews(mParams, mResponseOrderInfoEntity.id, mResponseOrderInfoEntity.originOrderId)
        }
    }

    /**
     * 点击更多协议文件
     */
    fun onClickMore(view: View?) {
        // Opens the policy page under the H5 host in a web view with an empty title; the view
        // argument is not read.
        val intent = WebViewParams()
        intent.url = ServerApi.mHostH5 + "policy?id=1691130000334mnzEudIx"
        intent.title = ""
        CorePubResServiceProvider.startWebView(intent)
    }
}
