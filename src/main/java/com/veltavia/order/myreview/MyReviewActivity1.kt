/*
 * Shows the user's own reviews grouped by package. Each package row holds a nested list of
 * reviewed goods and a wrap-around list of logistics tags, and each goods row holds a four-column
 * grid of review photos and videos. Route parameters are injected by ARouter in initParam and
 * copied into the view model in initData. Loading goes through the state layout's refresh
 * callback, and each refresh event from the view model replaces the outer list with
 * viewModel.mMyReviewEntities. Tapping media opens a preview screen, and tapping share asks the
 * view model for the comment config.
 */
package com.veltavia.order.myreview

import com.alibaba.android.arouter.facade.annotation.Route
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.willy.ratingbar.BaseRatingBar
import com.veltavia.core.base.BaseActivity
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.core.widgets.textview.FontTextView
import com.veltavia.coreres.http.entitynew.ResponseMyReviewEntity.PackageListEntity
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.ActivityMyReviewBinding
import com.veltavia.order.myreview.vm.MyReviewVM
import com.veltavia.order.preview.PreviewReviewMediaActivity
import com.veltavia.order.preview.params.PreviewReviewMediaEntity
import com.veltavia.order.preview.params.PreviewReviewMediaParams
import com.veltavia.orderservice.params.MyReviewParams
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/order/myReviews")
class MyReviewActivity1 : BaseActivity<ActivityMyReviewBinding, MyReviewVM>() {

    /**
     * Filled by ARouter injection from the route extras under the key "/order/myReviews"; it stays
     * null when the caller supplies nothing under that key.
     */
    @Autowired(name = "/order/myReviews")
    @JvmField
    var mMyReviewParams: MyReviewParams? = null

    /**
     * Locale date pattern read once when the activity is constructed; each goods row derives its
     * date-only format from it.
     */
    val mDataFormat = LocaleUtils.getDataFormat()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_review
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        // Fills the @Autowired field from the intent extras; initData then copies that field into
        // the view model.
        ARouter.getInstance().inject(this)
    }


    override fun initData() {
        super.initData()
        viewModel.mMyReviewParams.set(mMyReviewParams)
        initRecyclerView()
        // Each refresh of the state layout asks the view model to reload the reviews, passing the
        // layout itself along.
        binding.stateLayout.onRefresh {
            viewModel.requestGoodsReview(binding.stateLayout)
        }
        // Called only after the refresh callback is registered, so that the loading state has a
        // loader to run.
        binding.stateLayout.showLoading()
    }

    private fun initRecyclerView() {
        binding.reviewRecycleList.linear().setup {


            addType<PackageListEntity>(R.layout.layout_my_reviews_item)

            onBind {
                val item = getModel<PackageListEntity>()
                val packageIndexView = findView<TextView>(R.id.packageIndex)
                val packageIndexParent = findView<View>(R.id.packageIndexParent)
                // Packages are numbered from one, so layoutPosition 0 shows "1".
                packageIndexView.text = (layoutPosition + 1).toString()
                // The package number is only shown when there is more than one package; a single
                // package hides it.
                packageIndexParent.isVisible = itemCount > 1
                // This nested list's adapter is built once in onCreate; binding only swaps its
                // models.
                findView<RecyclerView>(R.id.goodsInfoReviewsRecyclerView).bindingAdapter.models = item.orderItemCommentList
                val logisticSatisfiedStatus = findView<TextView>(R.id.logisticSatisfiedStatus)
                val packageComment = item.packageComment

                // logisticsSatisfied equal to 1 gives the satisfied text; any other value,
                // including 0, gives the unsatisfied text.
                logisticSatisfiedStatus.text = StringUtils.getString(
                    if (packageComment.logisticsSatisfied == 1)
                        R.string.str_my_reviews_logistic_service_satisfied
                    else
                        R.string.str_my_reviews_logistic_service_unsatisfied
                )

                // Builds the logistics tags: "fast,polite" becomes two tags, "fast", and any
                // non-empty remark is added as the last tag, for example ["fast", "polite",
                // remark].
                val logisticTagList = ArrayList<String>()
                if (!StringUtils.isEmpty(packageComment.logisticsKeyword)) {
                    val logisticsKeyword = packageComment.logisticsKeyword
                    if (logisticsKeyword.contains(",")) {
                        logisticTagList.addAll(logisticsKeyword.split(","))
                    } else {
                        logisticTagList.add(logisticsKeyword)
                    }
                }
                if (!StringUtils.isEmpty(packageComment.logisticsRemarks)){
                    logisticTagList.add(packageComment.logisticsRemarks)
                }
                findView<RecyclerView>(R.id.logisticRecyclerView).bindingAdapter.models = logisticTagList
            }


            // Runs once per created view holder, so nested layout managers, dividers and adapters
            // are set up once here and reused across binds.
            onCreate {
                // No divider above the first goods row, and one below the last.
                findView<RecyclerView>(R.id.goodsInfoReviewsRecyclerView).linear().divider {
                    startVisible = false
                    endVisible = true
                    setColor(ColorUtils.getColor(R.color.c_app_background1))
                    setDivider(10, true)
                }.setup {
                    addType<PackageListEntity.OrderItemCommentListEntity>(R.layout.layout_goods_info_my_reviews_item)

                    onBind {
                        val commissionParentLayout = findView<LinearLayout>(R.id.getCommissionParent)
                        val goodsPicView = findView<ImageView>(R.id.goodsPic)
                        val ratingBar = findView<BaseRatingBar>(R.id.ratingBar)
                        val ratingStarText = findView<FontTextView>(R.id.reviewRatingStarText)
                        val picRecyclerView = findView<RecyclerView>(R.id.recyclerView)
                        val nameView = findView<TextView>(R.id.name)
                        val quantityView = findView<TextView>(R.id.quantity)
                        val contentView = findView<TextView>(R.id.reviewContent)
                        val dateView = findView<TextView>(R.id.date)
                        val item = getModel<PackageListEntity.OrderItemCommentListEntity>()
                        // Both orderItem and commentInfo must be present; a null in either throws
                        // during binding.
                        val orderItemEntity = item.orderItem!!
                        val commentInfoEntity = item.commentInfo!!
                        var format = StringUtils.getString(R.string.str_date_format)
                        // Keep only the date part when the locale format also contains a time part
                        if (!StringUtils.isEmpty(mDataFormat)) {
                            if (mDataFormat.contains(" ")) {
                                // For example "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd"; a pattern
                                // without a space keeps the string-resource default.
                                format = mDataFormat.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()[0]
                            }
                        }
                        // gmtCreate is read as epoch milliseconds.
                        dateView.text = TimeUtils.millis2String(commentInfoEntity.gmtCreate, format)
                        PubUtils.setImageUrl(goodsPicView, orderItemEntity.mainPic)
                        nameView.text = orderItemEntity.title
                        // For example, a quantity of 2 shows "x2".
                        quantityView.text = ("x" + orderItemEntity.quantityOrdered)
                        contentView.text = commentInfoEntity.commentContent
                        contentView.setVisibility(if (StringUtils.isEmpty(commentInfoEntity.commentContent)) View.GONE else View.VISIBLE)

                        ratingBar.rating = commentInfoEntity.commentStar.toFloat()
                        // Only exact whole values 1 to 5 get a label; 0, or a fractional value
                        // such as 4.5, shows empty text.
                        ratingStarText.text = when (commentInfoEntity.commentStar.toFloat()) {
                            1F -> StringUtils.getString(R.string.str_evaluation_rating1)
                            2F -> StringUtils.getString(R.string.str_evaluation_rating2)
                            3F -> StringUtils.getString(R.string.str_evaluation_rating3)
                            4F -> StringUtils.getString(R.string.str_evaluation_rating4)
                            5F -> StringUtils.getString(R.string.str_evaluation_rating5)
                            else -> ""
                        }

                        // Videos are added before pictures, so grid positions and preview
                        // positions follow that order. Videos keep their width and height, while
                        // pictures carry only their URL.
                        val contentVideoPicList = ArrayList<LocalMedia>()
                        val commentVideo = commentInfoEntity.commentVideo
                        val commentPics = commentInfoEntity.commentPics
                        CollectionUtils.forAllDo(commentVideo) { _, headerImgListBean ->
                            val create = LocalMedia.generateHttpAsLocalMedia(
                                headerImgListBean.url
                            )
                            create.setHeight(headerImgListBean.height)
                            create.setWidth(headerImgListBean.width)
                            contentVideoPicList.add(create)
                        }

                        CollectionUtils.forAllDo(commentPics) { _, commentPic ->
                            val create = LocalMedia.generateHttpAsLocalMedia(commentPic)
                            contentVideoPicList.add(create)
                        }
                        // The commission row shows for 4 stars or more. toInt truncates, so a
                        // value of 3.9 counts as 3 and hides the row.
                        if (commentInfoEntity.commentStar.toInt() >= 4) {
                            commissionParentLayout.setVisibility(View.VISIBLE)
                        } else {
                            commissionParentLayout.setVisibility(View.GONE)
                        }

                        // onBind runs again for recycled rows; without clearing first, each bind
                        // would stack another spacing decoration on the grid.
                        while (picRecyclerView.itemDecorationCount > 0) {
                            picRecyclerView.removeItemDecorationAt(0)
                        }

                        picRecyclerView.addItemDecoration(
                            GridSpaceItemDecoration(
                                AutoSizeUtils.dp2px(
                                    context,
                                    4.0f
                                ), false
                            ).apply { setNoShowSpace(0, 0) }
                        )
                        // Unlike the lists built in onCreate, this grid's layout manager and
                        // adapter are set up again on every bind, with the combined media as
                        // models.
                        picRecyclerView.grid(4).setup {
                            addType<LocalMedia>(R.layout.layout_my_review_pic_item)

                            onBind {
                                val picView = findView<ImageView>(R.id.pic)
                                val videoTagView = findView<ImageView>(R.id.videoTag)
                                val media = getModel<LocalMedia>()

                                val mimeType = media.mimeType
                                val availablePath = media.availablePath
                                // The video badge appears only for video MIME types; images hide
                                // it.
                                if (PictureMimeType.isHasVideo(mimeType)) {
                                    videoTagView.setVisibility(View.VISIBLE)
                                } else {
                                    videoTagView.setVisibility(View.GONE)
                                }
                                PubUtils.setImageUrl(picView, availablePath)
                            }

                            // Passes the whole media list and the tapped index, which line up
                            // because the preview keeps the list order.
                            R.id.item.onClick {
                                val models = models as List<LocalMedia>
                                startPreview(models, layoutPosition)
                            }
                        }.models = contentVideoPicList
                    }


                }.onClick(R.id.share) {
                    // Re-checks the view id before loading the tapped goods row's model and asking
                    // the view model for its comment config.
                    if (it == R.id.share) {
                        val item = getModel<PackageListEntity.OrderItemCommentListEntity>()
                        viewModel.requestCommentConfig(item)
                    }
                }

                findView<RecyclerView>(R.id.logisticRecyclerView).let {
                    // Flexbox lets the logistics tags wrap onto new lines instead of scrolling in
                    // one row.
                    it.layoutManager = FlexboxLayoutManager(this@MyReviewActivity1)
                    it.setup {

                        addType<String>(R.layout.layout_order_my_review_logistic_text_item)

                        onBind {
                            findView<TextView>(R.id.text).text = getModel<String>()
                        }
                    }
                }

            }

        }
    }

    /**
     * Turns the grid media into preview entries and opens the preview screen, with position
     * choosing the item shown first.
     */
    private fun startPreview(data: List<LocalMedia>, position: Int) {
        val mList: MutableList<PreviewReviewMediaEntity> = ArrayList()
        CollectionUtils.forAllDo(data) { _, media ->
            var availablePath = media.availablePath
            // Content URIs of media that is neither cropped nor compressed are resolved to a file
            // path; if resolution returns null, the URI string is kept.
            if (PictureMimeType.isContent(availablePath) && !media.isCut && !media.isCompressed) {
                availablePath = UriUtils.uri2File(Uri.parse(availablePath))?.path ?: availablePath
            }
            val previewReviewEntity = PreviewReviewMediaEntity()
            // The video thumbnail is used as the preview thumb when present; otherwise the media
            // path itself serves as the thumb.
            previewReviewEntity.thumb = if (StringUtils.isEmpty(media.videoThumbnailPath))
                availablePath
            else
                media.videoThumbnailPath
            // Set on every entry, including media that came from http URLs.
            previewReviewEntity.isLocation = true
            previewReviewEntity.mimeType = media.mimeType
            previewReviewEntity.path = availablePath
            previewReviewEntity.width = media.width
            previewReviewEntity.height = media.height
            mList.add(previewReviewEntity)
        }

        val previewReviewParams = PreviewReviewMediaParams()
        previewReviewParams.position = position
        previewReviewParams.mPreviewReviewEntities = mList
        PreviewReviewMediaActivity.start(previewReviewParams)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each refresh event replaces the whole outer list with the view model's current entities,
        // with no diffing against the old list.
        viewModel.uCRefresh.mRefreshStatusEvent.observe(this) {
            binding.reviewRecycleList.bindingAdapter.models = viewModel.mMyReviewEntities
        }
    }
}
