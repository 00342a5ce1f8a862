/*
 * Shows the screen that follows a submitted review. It has a header built from the route
 * parameters, with the success or repeat state and reward hints, a list of orders still waiting
 * for review, and a two-column grid of recommended goods that pages. initParam injects the
 * parameters, and initData then builds the header and every list. loadData asks the view model for
 * recommendations and pending orders, and initViewObservable passes the view model's events back
 * into the adapters. initData must create headerBinding before initRecommendRecyclerView adds it
 * as the grid's header.
 */
package com.veltavia.order.reviews1

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.veltavia.core.base.BaseActivity
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration
import com.veltavia.coreres.widgets.recommend.RecommendGoodsBinder
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.ActivityReviewStatusBinding
import com.veltavia.order.databinding.LayoutReviewStatusHeaderBinding
import com.veltavia.order.reviews1.vm.ReviewStatusVM
import com.veltavia.order.status2.fragments.OrderGoodsItemsEmpty
import com.veltavia.orderservice.params.ReviewStatusParams
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * The route path also serves as the intent extra key that the injector reads the parameters from.
 */
@Route(path = "/order/reviewStatus")
class ReviewStatusActivity : BaseActivity<ActivityReviewStatusBinding, ReviewStatusVM>() {
    /**
     * Inflated in initData and then added as the recommend grid's header, so it holds both the
     * status views and the pending-order list.
     */
    lateinit var headerBinding: LayoutReviewStatusHeaderBinding
    lateinit var binderAdapter: BaseBinderAdapter

    /**
     * Filled from the intent by the injector during initParam, and initData reads it with !!, so
     * it has to be set before initData runs.
     */
    @JvmField
    var mReviewStatusParams: ReviewStatusParams? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_review_status
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        // Fills mReviewStatusParams, which initData reads next, so injection has to happen before
        // initData.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        super.initData()
        // Hands the parameters to the view model before the header binds to that view model.
        viewModel.mReviewStatusParams = mReviewStatusParams
        // Throws if the route was opened without the parcelable extra.
        val isSuccess = mReviewStatusParams!!.isSuccess
        headerBinding = LayoutReviewStatusHeaderBinding.inflate(layoutInflater)
        headerBinding.viewModel = viewModel
        // Success shows successParent and hides repeatStatus, and failure does the reverse, so
        // exactly one of them is visible.
        headerBinding.successParent.visibility = if (isSuccess) View.VISIBLE else View.GONE
        headerBinding.repeatStatus.visibility = if (isSuccess) View.GONE else View.VISIBLE
        headerBinding.reviewStatusPic.setImageResource(
            if (isSuccess) R.mipmap.ic_review_success else R.mipmap.ic_review_repeat
        )
        // Each of these reads headerBinding, which is why the header is inflated above first.
        initRewardsLayout()
        initSmartRefreshLayout()
        initOrderRecyclerView()
        initRecommendRecyclerView()
    }

    /**
     * Derives the reward views from rewardsProgress and maxRating. With progress 0 and rating 5,
     * the fireworks and getRewards are hidden, coupons are shown, and the texts read commission
     * and share review. With progress 0 and rating 3, coupons are hidden and the button reads back
     * home. With progress 2, the fireworks and getRewards are shown, along with the image-reward
     * text.
     */
    private fun initRewardsLayout() {
        val params = mReviewStatusParams
        if (params != null) {
            binding!!.rewardsFireworks.visibility =
                if (params.rewardsProgress > 0) View.VISIBLE else View.GONE
            headerBinding.shareText.text = StringUtils.getString(
                if (params.rewardsProgress == 0 && params.maxRating >= 4) R.string.str_reviews_get_commission
                else R.string.str_reviews_share_to_win_more
            )
            headerBinding.couponsParent.visibility =
                if (params.rewardsProgress <= 0 && params.maxRating < 4) View.GONE else View.VISIBLE
            headerBinding.shareReviewAndBackToHome.text = StringUtils.getString(
                if (params.rewardsProgress == 0 && params.maxRating < 4) R.string.str_reviews_status_back_home
                else R.string.str_reviews_share_review
            )
            headerBinding.getRewardsParent.visibility =
                if (params.rewardsProgress <= 0) View.GONE else View.VISIBLE
            // Progress 1, 2 and 3 pick the video, image, and image-plus-video reward texts, and
            // any other value leaves the text empty.
            headerBinding.rewardsText.text = when (params.rewardsProgress) {
                1 -> StringUtils.getString(R.string.str_reviews_upload_video_reward)
                2 -> StringUtils.getString(R.string.str_reviews_upload_image_reward)
                3 -> StringUtils.getString(R.string.str_reviews_upload_image_and_video_reward)
                else -> ""
            }
        }
        // With no parameters, every reward view is hidden and only the back-home label is left.
        if (mReviewStatusParams == null) {
            binding!!.rewardsFireworks.visibility = View.GONE
            headerBinding.shareText.text = ""
            headerBinding.couponsParent.visibility = View.GONE
            headerBinding.rewardsText.text = ""
            headerBinding.getRewardsParent.visibility = View.GONE
            headerBinding.shareReviewAndBackToHome.text =
                StringUtils.getString(R.string.str_reviews_status_back_home)
        }
    }

    /**
     * The two requests are independent, and their results arrive through the mRecommendEvent and
     * mToDoEvaluatedEntitiesEvent observers.
     */
    override fun loadData() {
        super.loadData()
        viewModel.requestRecommendList()
        viewModel.requestToDoEvaluated()
    }

    private fun initSmartRefreshLayout() {
        // Load-more stays off until the mRecommendEvent observer turns it on, so paging cannot
        // start before the first goods arrive.
        binding!!.smartRefreshLayout.setEnableLoadMore(false)
        binding!!.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestRecommendList()
        }
    }

    private fun initOrderRecyclerView() {
        // Draws 1dp lines inset by 15dp, with none above the first order but one after the last.
        headerBinding.orderRecyclerView.linear().divider {
            setStartVisible(false)
            setEndVisible(true)
            setDivider(1, true)
            setMargin(15, dp = true)
            setColor(ColorUtils.getColor(R.color.c_app_background1))
        }.setup {
            addType<ResponseOrderInfoEntity>(R.layout.layout_reviews_status_order_to_do_item)
            addType<ReviewStatusMoreFooter>(R.layout.layout_review_status_more_item)
            // onCreate runs once per view holder, so the inner horizontal goods list, with its
            // trailing empty footer, is set up once and reused on every bind.
            onCreate {
                if (itemViewType == R.layout.layout_reviews_status_order_to_do_item) {
                    val recyclerView = findView<RecyclerView>(R.id.recyclerView)
                    val item = findView<View>(R.id.item)
                    recyclerView.linear(RecyclerView.HORIZONTAL).divider {
                        setStartVisible(false)
                        setEndVisible(true)
                        setDivider(6, true)
                    }.setup {
                        addType<OrderGoodsItemsEntity>(R.layout.layout_review_status_order_to_do_pic_item)
                        addType<OrderGoodsItemsEmpty>(R.layout.layout_order_list_goods_item_empty_footer)

                        onBind {
                            when (val model = getModel<Any>()) {
                                is OrderGoodsItemsEntity -> {
                                    PubUtils.setImageUrl(findView<ImageView>(R.id.pic), model.mainPic)
                                }
                                is OrderGoodsItemsEmpty -> {
                                    // Forward touches on the footer to the whole order item
                                    findView<View>(R.id.item).setOnTouchListener { _, motionEvent ->
                                        item.onTouchEvent(motionEvent)
                                    }
                                }
                            }
                        }
                    }.addFooter(OrderGoodsItemsEmpty())
                }
            }
            onBind {
                when (val model = getModel<Any>()) {
                    is ResponseOrderInfoEntity -> {
                        val recyclerView = findView<RecyclerView>(R.id.recyclerView)
                        val orderId = findView<TextView>(R.id.orderId)
                        val orderDate = findView<TextView>(R.id.orderDate)
                        // Swaps the inner list's models for this order's goods on each bind,
                        // because holders are reused across orders.
                        recyclerView.bindingAdapter.models = model.yfnOrderItem
                        orderId.text = model.originOrderId
                        // gmtCreate is treated as epoch milliseconds and formatted with the
                        // localized date pattern.
                        orderDate.text = TimeUtils.millis2String(
                            model.gmtCreate,
                            StringUtils.getString(R.string.str_date_format)
                        )
                    }
                }
            }
            // Expands the list from two orders to the full list last emitted by the pending-orders
            // event, and removes the more footer.
            onClick(R.id.footerMore) {
                val recommendEntities =
                    viewModel.mUc.mToDoEvaluatedEntitiesEvent.value
                headerBinding.orderRecyclerView.bindingAdapter.models = recommendEntities
                headerBinding.orderRecyclerView.bindingAdapter.clearFooter()
            }
            onClick(R.id.reviewParent) {
                val entity = getModel<ResponseOrderInfoEntity>()
                // Passes the tapped order's id to the view model to load its review data.
                viewModel.requestReviewData(entity.id)
            }
        }
    }

    /**
     * Builds the two-column recommend grid, which uses the already inflated header as its first
     * item.
     */
    private fun initRecommendRecyclerView() {
        binderAdapter = BaseBinderAdapter()
        val goodsBinder: RecommendGoodsBinder = RecommendGoodsBinder(true)
        goodsBinder.setOnClickListener { _, _, data, _ ->
            viewModel.requestGoodsDetail(
                data.spuModel.id
            )
        }
        binderAdapter.addItemBinder(SpuModelParent::class.java, goodsBinder)
        binding!!.recommendRecyclerView.adapter = binderAdapter
        val spaceItemDecoration = GridSpaceItemDecoration(AutoSizeUtils.dp2px(this, 10f))
        spaceItemDecoration.setStartFrom(1)
        spaceItemDecoration.setEndFromSize(0)
        binding!!.recommendRecyclerView.addItemDecoration(spaceItemDecoration)
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(this, 2)

        // The header spans the full width
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Position 0 is the header and spans both columns, while each goods item takes one
            // column, so positions 1 and 2 share the first goods row.
            override fun getSpanSize(position: Int): Int {
                return if (position > 0) {
                    1
                } else 2
            }
        }
        binding!!.recommendRecyclerView.layoutManager = gridLayoutManager
        binderAdapter.setHeaderView(headerBinding.getRoot())
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Refresh and load-more status events both just stop the load-more indicator.
        viewModel.uCRefresh.mRefreshStatusEvent.observe(this) {
            binding!!.smartRefreshLayout.finishLoadMore()
        }
        viewModel.uCRefresh.mLoadMoreStatusEvent.observe(this) {
            binding!!.smartRefreshLayout.finishLoadMore()
        }
        viewModel.uCRefresh.mNoMoreDataEvent.observe(this) {
            binding!!.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The event value is used to look up that batch in mResponseGoodsEntities, and a missing
        // or empty batch becomes an empty list so addData never gets null. A value of 1 replaces
        // the grid contents, and any other value appends.
        viewModel.mUc.mRecommendEvent.observe(this) { integer ->
            binding!!.smartRefreshLayout.setEnableLoadMore(true)
            var spuModelParents: List<Any>? =
                viewModel.mResponseGoodsEntities.get(
                    integer
                )
            if (CollectionUtils.isEmpty(spuModelParents)) {
                spuModelParents = ArrayList()
            }
            if (integer != null && integer == 1) {
                binderAdapter.setList(spuModelParents)
            } else {
                binderAdapter.addData(spuModelParents!!)
            }
        }
        // Shows the pending-orders section and removes any earlier more footer. With five orders,
        // only the first two appear along with a more footer, and tapping that footer shows all
        // five. With two or fewer, all of them are shown and no footer is added.
        viewModel.mUc.mToDoEvaluatedEntitiesEvent.observe(this) { recommendEntities ->
            headerBinding.orderRecyclerViewParent.visibility = View.VISIBLE
            headerBinding.orderRecyclerView.bindingAdapter.clearFooter()
            // Show only the first two orders and a "more" footer
            if (CollectionUtils.size(recommendEntities) > 2) {
                headerBinding.orderRecyclerView.bindingAdapter
                    .models = mutableListOf(recommendEntities[0], recommendEntities[1])
                headerBinding.orderRecyclerView.bindingAdapter.addFooter(ReviewStatusMoreFooter())
            } else {
                headerBinding.orderRecyclerView.bindingAdapter.models = recommendEntities
            }
        }
    }
}
