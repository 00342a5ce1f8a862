/*
 * Shows one order's details above a two-column grid of recommended goods. ARouter injects the
 * screen's parameters, which go to OrderDetail1VM. Pulling to refresh asks the view model for the
 * order and the first recommendation page, and loading more asks for the next page. When the view
 * model posts mUpdateOrderDetailEvent, the observer reads viewModel.mResponseOrderInfoEntity and
 * fills the header sections: prices, both addresses, the goods list, packages, status text and
 * action buttons. The header binding must be inflated before the grid adapter is built, because it
 * is attached as that adapter's header, and mCurrentSelectedPackagePosition decides which
 * package's goods, delivery window and tracking the header shows.
 */
package com.veltavia.order.detail1

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.veltavia.core.base.BaseActivity
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.core.widgets.textview.FontTextView
import com.veltavia.coreres.adapter.QuickViewHolder
import com.veltavia.coreres.adapter.RecommendTitleBinder
import com.veltavia.coreres.adapter.RecommendTitleEntity
import com.veltavia.coreres.http.entitynew.DeliveryTimeInfoEntity
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity
import com.veltavia.coreres.http.entitynew.PackageItemEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.TextEllipsizeSpanUtil
import com.veltavia.coreres.widgets.CustomsView
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration
import com.veltavia.coreres.widgets.recommend.RecommendGoodsBinder
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.ActivityOrderDetail1Binding
import com.veltavia.order.databinding.LayoutOrderDetailInfoBinding
import com.veltavia.order.detail1.vm.OrderDetail1VM
import com.veltavia.order.entity.OrderBtnItemEntity
import com.veltavia.order.entity.OrderBtnItemEnum
import com.veltavia.order.enums.OrderTypeEnum
import com.veltavia.orderservice.params.OrderDetailParams
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Registered under the "/order/orderDetail" route, so it is opened through ARouter and not by
 * class name. The header view holds all order information and sits at the top of the
 * recommendation grid; the order buttons, order date and rewards area live in the activity layout
 * itself.
 */
@SuppressLint("SetTextI18n")
@Route(path = "/order/orderDetail")
class OrderDetail1Activity : BaseActivity<ActivityOrderDetail1Binding, OrderDetail1VM>() {


    @JvmField
    var mOrderDetailParams: OrderDetailParams? = null
    /**
     * Index of the package tab whose goods, delivery time and tracking fill the shared header
     * views. It starts at 0, so the first package is selected, changes only when a tab is tapped,
     * and keeps its value when order data is rendered again.
     */
    private var mCurrentSelectedPackagePosition = 0
    /**
     * Adapter for the recommendation grid, created in initRecyclerView. The refresh callback
     * replaces or appends its data, so reading it before initData has run throws because of
     * lateinit.
     */
    lateinit var binderAdapter: BaseBinderAdapter
    /**
     * Binding of the order header. Every set* method writes into it, and initRecyclerView attaches
     * its root as the grid header, so initOrderDetailInfo must run first.
     */
    lateinit var headerBinding: LayoutOrderDetailInfoBinding
    /**
     * Locale date pattern read once when the activity is built. When it contains a space, only the
     * part before the first space is used, so a pattern such as "dd/MM/yyyy HH:mm" shows dates as
     * "dd/MM/yyyy" with no time.
     */
    private var mDataFormat = LocaleUtils.getDataFormat()

    /**
     * Layout that BaseActivity inflates and binds to ActivityOrderDetail1Binding.
     */
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_order_detail1
    }

    /**
     * Binding variable id under which BaseActivity hands the view model to the layout.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Runs ARouter injection after the base class has set up its parameters, so mOrderDetailParams
     * is assigned before initData reads it.
     */
    override fun initParam() {
        super.initParam()
        ARouter.getInstance().inject(this)
    }

    /**
     * The order matters here: the params reach the view model before any refresh can request data,
     * and the header must exist before initRecyclerView adds it to the adapter.
     */
    override fun initData() {
        super.initData()
        viewModel.mOrderDetailParams.set(mOrderDetailParams)
        initRefreshLayout()
        initOrderDetailInfo()
        initRecyclerView()
    }

    /**
     * Starts the refresh layout's refresh, which the onRefresh handler from initRefreshLayout
     * answers by requesting the order and the first recommendation page.
     */
    override fun loadData() {
        binding.refreshLayout.refreshing()
    }

    /**
     * Inflated with no parent because the adapter adds the root itself as a header view. The view
     * model is set so the header layout's bindings can read it too.
     */
    private fun initOrderDetailInfo(){
        headerBinding = LayoutOrderDetailInfoBinding.inflate(layoutInflater)
        headerBinding.viewModel = viewModel
    }

    /**
     * Builds the recommendation grid. BaseBinderAdapter picks a binder by each item's class, so
     * goods and title rows can share one list without type codes.
     */
    private fun initRecyclerView() {
        binderAdapter = BaseBinderAdapter()
        val recommendGoodsBinder = RecommendGoodsBinder(true)
        // Tapping a recommended item asks the view model for that goods detail by its spu id.
        recommendGoodsBinder.setOnClickListener { holder, view, item, position ->
            viewModel.requestGoodsDetail(item.spuModel.id)
        }
        // Items must be SpuModelParent or RecommendTitleEntity; a list holding any other class has
        // no binder registered for it.
        binderAdapter.addItemBinder(SpuModelParent::class.java, recommendGoodsBinder)
        binderAdapter.addItemBinder(RecommendTitleEntity::class.java, RecommendTitleBinder())
        binding.recommendRecyclerView.adapter = binderAdapter
        // Item spacing is 10dp, converted to pixels for this screen by AutoSize.
        val decoration = GridSpaceItemDecoration(AutoSizeUtils.dp2px(this,10F))
        decoration.setStartFrom(2)
        decoration.setEndFromSize(0)
        binding.recommendRecyclerView.addItemDecoration(decoration)
        val gridLayoutManager =
            GridLayoutManager(this, 2)
        // Two columns, with the span of each item decided by HeaderSpanSizeLookup.
        gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup()
        binding.recommendRecyclerView.layoutManager = gridLayoutManager
        // Set after the adapter is attached, so the header sits at position 0 and each later
        // setList keeps it in front of the recommendation data.
        binderAdapter.setHeaderView(headerBinding.root)
    }

    /**
     * One refresh layout drives both requests: refresh reloads the order together with the first
     * recommendation page, and load more asks only for the next recommendation page. Both pass the
     * layout to the view model, which reports results back through onCallbackData.
     */
    private fun initRefreshLayout() {
        binding.refreshLayout.onRefresh {
            viewModel.requestOrderDetailAndFirstRecommend(binding.refreshLayout)
        }.onLoadMore {
            viewModel.requestRecommendList(binding.refreshLayout)
        }.onCallbackData { isRefreshing, data, isEmpty, hasMore ->
            val recommendList = data as? List<Any>
            if (recommendList != null) {
                if (isRefreshing) {
                    binderAdapter.setList(recommendList)
                } else {
                    binderAdapter.addData(recommendList)
                }
            }
        }

    }

    /**
     * Each event re-renders the header from the latest order. Nothing happens if the view model
     * has no order entity yet.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mUc.mUpdateOrderDetailEvent.observe(this) {
            viewModel.mResponseOrderInfoEntity?.apply {
                setOrderBaseInfo(this)
                setShippingAddress(this)
                setBillingAddress(this)
                setOrderGoodsList(this)
                setPackagesInfo(this)

                // The list is rebuilt on every event, so button sets do not pile up across
                // refreshes. setOrderStatus fills it as a side effect while returning the status
                // label, and nulls are dropped before the buttons layout receives it.
                val list = mutableListOf<OrderBtnItemEntity?>()
                headerBinding.orderStatus.text =
                    setOrderStatus(this, list, binding.getRewardsParent)
                binding.orderBtnsLayout.setData(list.filterNotNull().toMutableList())
                // A new handler is made for each event so that button clicks act on the order just
                // rendered.
                binding.orderBtnsLayout.mOrderBtnsClickListener =
                    OrderBtnsHandler(
                        this@OrderDetail1Activity,
                        this
                    )
            }
        }
    }

    /**
     * Chooses between a single-package view and a tabbed view. With zero or one package, including
     * a null list, the tab strip is hidden and the first package, or null, feeds the delivery and
     * tracking rows based on the order's status. With two or more, each tab's own status decides
     * those rows. The delivery window shows for pending, processing or shipped orders but only for
     * processing or shipped packages; tracking also shows when done.
     */
    private fun setPackagesInfo(responseOrderInfoEntity: ResponseOrderInfoEntity) {
        val packageList = responseOrderInfoEntity.packageList
        StringUtils.getString(R.string.str_date_format)
        if (CollectionUtils.size(packageList) <= 1) {
            headerBinding.shippingPackagesParent.visibility = View.GONE
            val packageItemEntity = packageList?.firstOrNull()
            val deliveryTimeInfoEntity = packageItemEntity?.deliveryTimeInfo
            val status = responseOrderInfoEntity.orderStatus
            if (OrderTypeEnum.isPending(status) || OrderTypeEnum.isProcessing(status) || OrderTypeEnum.isShipped(
                    status
                )
            ) {
                setDeliveryTimeInfo(deliveryTimeInfoEntity)
            } else {
                headerBinding.estimatedDeliveryTimeParent.visibility = View.GONE
            }
            if (OrderTypeEnum.isPending(status) || OrderTypeEnum.isProcessing(status) || OrderTypeEnum.isShipped(
                    status
                ) || OrderTypeEnum.isDone(status)
            ) {
                setTrackInfo(responseOrderInfoEntity, packageItemEntity)
            } else {
                headerBinding.shippingLatestInfoParent.visibility = View.GONE
            }
        } else {
            headerBinding.shippingPackagesParent.visibility = View.VISIBLE
            // Notice shown above the tabs: an icon, a 10 pixel gap, then the notice text.
            val spanUtils = SpanUtils.with(headerBinding.packagesNotice)
            spanUtils.appendImage(R.mipmap.ic_shipping_orders_notice, 2)
                .appendSpace(10)
                .append(StringUtils.getString(R.string.str_order_detail_shipping_order_notice))
                .create()
            // The goods list is set up before the tab list, because binding the selected tab
            // assigns models to the goods list.
            initPackageItemsRecyclerView(responseOrderInfoEntity)
            // Horizontal tab strip with a 10dp gap after each tab and none before the first.
            headerBinding.packagesRecyclerView.linear(LinearLayoutManager.HORIZONTAL)
                .divider {
                    setDivider(10, true)
                    startVisible = false
                    endVisible = true
                }
                .setup {
                    addType<PackageItemEntity>(R.layout.layout_order_packages_item)
                    onBind {
                        // Tab labels count from 1, so position 0 shows the package string followed
                        // by 1.
                        val bindingAdapterPosition = layoutPosition
                        val packageItemEntity: PackageItemEntity = getModel()
                        val packageIndex: TextView = findView(R.id.packageIndex)
                        packageIndex.text =
                            StringUtils.getString(R.string.str_order_detail_package) + (bindingAdapterPosition + 1)
                        // Only the selected tab's bind writes the shared header views: its goods,
                        // their count, the delivery window and the tracking row. Other tabs just
                        // clear their selected state. For example, with three packages and
                        // position 1 selected, the header shows the goods of the second package.
                        if (bindingAdapterPosition == mCurrentSelectedPackagePosition) {
                            packageIndex.isSelected = true
                            val goodsList =
                                getPackageItemGoodsEntity(responseOrderInfoEntity, packageItemEntity)

                            headerBinding.packageItemGoodsRecyclerView.models =
                                goodsList
                            headerBinding.packageItemNumber.text =
                                CollectionUtils.size(goodsList).toString()

                            // The package's own status decides here, not the order status, and a
                            // pending package shows neither the delivery window nor tracking.
                            val status = packageItemEntity.status
                            if (OrderTypeEnum.isProcessing(status) || OrderTypeEnum.isShipped(
                                    status
                                )
                            ) {
                                setDeliveryTimeInfo(packageItemEntity.deliveryTimeInfo)
                            } else {
                                headerBinding.estimatedDeliveryTimeParent.visibility = View.GONE
                            }
                            if (OrderTypeEnum.isProcessing(status) || OrderTypeEnum.isShipped(
                                    status
                                ) || OrderTypeEnum.isDone(status)
                            ) {
                                setTrackInfo(responseOrderInfoEntity, packageItemEntity)
                            } else {
                                headerBinding.shippingLatestInfoParent.visibility = View.GONE
                            }
                        } else {
                            packageIndex.isSelected = false
                        }
                    }
                    // Stores the tapped position and rebinds every tab, so the old tab loses its
                    // highlight and the new tab's bind fills the header with its package.
                    onClick(R.id.packageIndex) {
                        mCurrentSelectedPackagePosition = layoutPosition
                        notifyDataSetChanged()
                    }
                }.models = packageList
        }
    }

    /**
     * Builds the date pattern the same way setOrderBaseInfo does, then shows the delivery window.
     * With a null entity the row is made visible but its start and end texts keep whatever they
     * held before. Both times are epoch milliseconds formatted by TimeUtils.
     */
    private fun setDeliveryTimeInfo(deliveryTimeInfoEntity: DeliveryTimeInfoEntity?) {
        var dateFormat = StringUtils.getString(R.string.str_date_format)
        if (!StringUtils.isEmpty(mDataFormat) && mDataFormat.contains(" ")) {
            val strArrays: Array<String> =
                mDataFormat.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            dateFormat = strArrays[0]
        }
        headerBinding.estimatedDeliveryTimeParent.visibility = View.VISIBLE
        if (deliveryTimeInfoEntity != null) {
            headerBinding.estimatedDeliveryStartTime.text = TimeUtils.millis2String(
                deliveryTimeInfoEntity.deliveryStartTime,
                dateFormat
            )
            headerBinding.estimatedDeliveryEndTime.text = TimeUtils.millis2String(
                deliveryTimeInfoEntity.deliveryEndTime,
                dateFormat
            )
        }
    }

    /**
     * Does nothing for a null package, so the tracking row keeps its previous visibility.
     * Otherwise the row is shown and only the first trackInfo entry is used for time, status and
     * location; an empty or null list leaves those texts as they were.
     */
    private fun setTrackInfo(
        responseOrderInfoEntity: ResponseOrderInfoEntity,
        packageItemEntity: PackageItemEntity?
    ) {
        if (packageItemEntity != null) {
            headerBinding.shippingLatestInfoParent.visibility = View.VISIBLE
            val trackInfoList = packageItemEntity.trackInfo
            if (!trackInfoList.isNullOrEmpty()) {
                val trackInfoEntity = trackInfoList[0]
                headerBinding.shippingLatestTime.text = trackInfoEntity.checkpointDate
                headerBinding.shippingLatestStatus.text = trackInfoEntity.checkpointDeliveryStatus
                headerBinding.shippingLatestInfo.text = trackInfoEntity.location
            }
            // The carrier logo is hidden when its URL is empty instead of showing an empty image.
            val logoUrl = packageItemEntity.logisticsProviderIcon
            if (StringUtils.isEmpty(logoUrl)) {
                headerBinding.shippingLatestPic.visibility = View.GONE
            } else {
                headerBinding.shippingLatestPic.visibility = View.VISIBLE
                PubUtils.setImageUrl(headerBinding.shippingLatestPic, logoUrl)
            }
            // The listener is replaced each time a package is shown, so it always refers to the
            // package rendered last. It fires the view model only when the package has an
            // orderItemId, passing the order's originOrderId along with it.
            headerBinding.shippingLatestInfoParent.setOnClickListener {
                if (packageItemEntity.orderItemId != null) {
                    viewModel.onClickShippingLatestInfo(
                        responseOrderInfoEntity.originOrderId,
                        packageItemEntity.orderItemId
                    )
                }
            }
        }
    }

    /**
     * Turns a package's comma-separated orderItemId into the matching order items. For each id, in
     * order, it scans yfnOrderItem and adds every item whose id equals it, so output order follows
     * the ids and a repeated id adds its item twice. For example, "12,13" against items 11, 12 and
     * 13 gives items 12 and 13. A null id string or item list gives an empty list, and ids are not
     * trimmed, so " 13" would not match 13.
     */
    private fun getPackageItemGoodsEntity(
        responseOrderInfoEntity: ResponseOrderInfoEntity,
        packageItemEntity: PackageItemEntity
    ): MutableList<Any> {
        val resultList: MutableList<Any> = ArrayList()
        val ids =
            packageItemEntity.orderItemId?.split(",")

        ids?.forEach { itId ->
            responseOrderInfoEntity.yfnOrderItem?.forEach { item ->
                if (item.id == itId) {
                    resultList.add(item)
                }
            }
        }
        return resultList
    }

    /**
     * Sets up the selected package's goods list; its models are assigned later by the selected
     * tab's bind. The currency symbol is captured once here, and the StringBuilder is shared by
     * every row bind, which is why each bind clears it first.
     */
    private fun initPackageItemsRecyclerView(responseOrderInfoEntity: ResponseOrderInfoEntity) {
        val tipStringStringBuilder = StringBuilder()
        val currencySymbol: String = responseOrderInfoEntity.currencySymbol

        headerBinding.packageItemGoodsRecyclerView.linear()
            .setup {
                addType<OrderGoodsItemsEntity>(R.layout.layout_order_detail1_goods_item)
                // Runs once per view holder, giving each row's nested greeting card list its own
                // layout manager and adapter. onBind relies on this when it casts the adapter.
                onCreate {
                    setupGreetingCardList(
                        findView(R.id.greetingCardList),
                        currencySymbol
                    )
                }

                onBind {
                    val itemPosition = layoutPosition
                    val orderGoodsItemsEntity = getModel<OrderGoodsItemsEntity>()

                    val name = findView<TextView>(R.id.name)
                    name.text = orderGoodsItemsEntity.title
                    val salePrice = findView<TextView>(R.id.salePrice)
                    val number = findView<TextView>(R.id.number)
                    val goodsPic = findView<ImageView>(R.id.goodsPic)
                    val freeGift = findView<View>(R.id.freeGift)
                    val status = findView<TextView>(R.id.status)
                    val spec = findView<TextView>(R.id.spec)
                    val customsView = findView<CustomsView>(R.id.customsView)
                    val topSpace0 = findView<View>(R.id.topSpace)
                    val topSpace1 = findView<View>(R.id.topSpace1)
                    val bottomLine = findView<View>(R.id.bottomLine)
                    val vipService = findView<ImageView>(R.id.vipService)
                    val vipPrice = findView<TextView>(R.id.vipPrice)
                    val vipOrgPrice = findView<TextView>(R.id.vipOrgPrice)
                    val vipServiceNumber = findView<TextView>(R.id.vipServiceNumber)
                    val shoppingVipText = findView<TextView>(R.id.shoppingVipText)
                    val vipParent = findView<View>(R.id.vipParent)
                    val greetingCardList = findView<RecyclerView>(R.id.greetingCardList)

                    // The first row uses topSpace1 instead of topSpace, and every row but the last
                    // draws a bottom line. For three rows, rows 0 and 1 get a line and row 2 does
                    // not.
                    topSpace1.visibility = if (itemPosition == 0)  View.VISIBLE else View.GONE
                    topSpace0.visibility = if (itemPosition == 0)  View.GONE else View.VISIBLE
                    bottomLine.visibility =   if(itemPosition < itemCount - 1) View.VISIBLE else View.GONE
                    val greetingCardItems = orderGoodsItemsEntity.greetingCardItems
                    if (CollectionUtils.isEmpty(greetingCardItems)) {
                        greetingCardList.visibility = View.GONE
                    } else {
                        greetingCardList.visibility = View.VISIBLE
                    }
                    (greetingCardList.adapter as BaseQuickAdapter<OrderGoodsItemsEntity?, QuickViewHolder>).setList(
                        greetingCardItems
                    )
                    vipOrgPrice.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                    val vipServiceEntity = orderGoodsItemsEntity.vipService
                    // The VIP block needs both a vipService entity and a quantity above zero;
                    // otherwise it is hidden, so recycled rows do not keep another item's VIP
                    // data.
                    if (vipServiceEntity != null && orderGoodsItemsEntity.vipQuantity > 0) {
                        vipParent.visibility = View.VISIBLE
                        PubUtils.setImageUrl(vipService, vipServiceEntity.logo)
                        vipServiceNumber.text = "x" + orderGoodsItemsEntity.vipQuantity
                        vipPrice.text =
                            PubUtils.addCurrency(vipServiceEntity.displayVipPrice, currencySymbol)
                        vipOrgPrice.text = PubUtils.addCurrency(
                            vipServiceEntity.displayVipOrgPrice,
                            currencySymbol
                        )
                        // The numeric currency prices decide the sale look. When the VIP price is
                        // below the original, the struck original is shown and the VIP price turns
                        // red; otherwise only the VIP price shows, in the normal color.
                        val sale: Boolean =
                            vipServiceEntity.useCurrencyVipPrice < vipServiceEntity.useCurrencyVipOrgPrice
                        vipOrgPrice.visibility = if (sale) View.VISIBLE else View.GONE
                        vipPrice.setTextColor(
                            ColorUtils.getColor(
                                if (sale) R.color.c_b12704 else R.color.c_333333
                            )
                        )
                        SpanUtils.with(shoppingVipText)
                            .append(vipServiceEntity.title)
                            .appendSpace(10)
                            .appendImage(R.mipmap.ic_question_helper, 2)
                            .create()
                    } else {
                        vipParent.visibility = View.GONE
                    }
                    // This list shows only the item price's amount field, with no original price
                    // beside it.
                    val orderGoodsItemPriceEntity =
                        orderGoodsItemsEntity.useCurrencyItemPrice

                    salePrice.text = PubUtils.addCurrency(
                        orderGoodsItemPriceEntity.amount,
                        currencySymbol
                    )
                    number.text = "x" + orderGoodsItemsEntity.quantityOrdered
                    var picUrl = orderGoodsItemsEntity.mainPic
                    // A customized item with customizeType 2 and at least one customizePath shows
                    // its first custom image instead of the main picture.
                    if (orderGoodsItemsEntity.customizeType == 2 && CollectionUtils.isNotEmpty(
                            orderGoodsItemsEntity.customizePath
                        )
                    ) {
                        picUrl = orderGoodsItemsEntity.customizePath!![0]
                    }
                    PubUtils.setImageUrl(goodsPic, picUrl)

                    // goodsType 3 marks a free gift. Its price is greyed and struck through, and
                    // other rows reset the paint flags so a recycled view loses the strike.
                    freeGift.visibility =
                        if (orderGoodsItemsEntity.goodsType == 3) View.VISIBLE else View.GONE

                    salePrice.paint.isAntiAlias = true //抗锯齿

                    if (orderGoodsItemsEntity.goodsType == 3) {
                        salePrice.setTextColor(ColorUtils.getColor(R.color.c_999999))
                        salePrice.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                    } else {
                        salePrice.paint.flags = (Paint.ANTI_ALIAS_FLAG)
                        salePrice.setTextColor(ColorUtils.getColor(R.color.c_333333))
                    }
                    // Cleared first because the builder is shared by every row of this list.
                    tipStringStringBuilder.delete(0, tipStringStringBuilder.length)
                    val customize = orderGoodsItemsEntity.props
                    // props is a JSON object string; parsing malformed text throws from fastjson.
                    // Both the raw string and the parsed object are checked before the entries are
                    // read.
                    val jsonObject = JSONObject.parseObject(orderGoodsItemsEntity.props)
                    if (!StringUtils.isEmpty(customize) && jsonObject != null) {
                        val set = jsonObject.entries
                        var i = 0
                        // Each entry's value is serialized again and reparsed to read its "val"
                        // field, with "/" between entries but not after the last. For example,
                        // three entries with vals Red, L and Cotton give "Red/L/Cotton".
                        for ((_, value) in set) {
                            tipStringStringBuilder.append(
                                JSONObject.parseObject(
                                    JSON.toJSONString(
                                        value
                                    )
                                ).getString("val")
                            )
                            if (i < set.size - 1) {
                                tipStringStringBuilder.append("/")
                            }
                            i++
                        }
                    }
                    spec.text = tipStringStringBuilder.toString()

                    val customizeParams = orderGoodsItemsEntity.customizeParams
                    // The custom info is always handed to the view, but it only shows for
                    // customizeType 2 with non-empty customizeParams.
                    customsView.setCustomInfo(customizeParams)
                    customsView.visibility =
                        if (orderGoodsItemsEntity.customizeType == 2 && !CollectionUtils.isEmpty(
                                customizeParams
                            )
                        ) View.VISIBLE else View.GONE

                    // Rows in the package list never show a per-item status label.
                    status.text = ""
                }
            }
    }

    /**
     * Builds the tooltip shown under the tapped tip icon: a dark rounded bubble with no shadow, a
     * 6dp arrow and 15dp padding, holding 14sp regular white text. The dialog is created on the
     * top activity and anchored to the view that was clicked.
     */
    private fun showYpayTip(view: View) {
        val bubbleLayout = BubbleLayout(view.context)
        bubbleLayout.setShadowColor(Color.TRANSPARENT) //无阴影
        bubbleLayout.setBubblePadding(AutoSizeUtils.dp2px(view.context, 15F))
        bubbleLayout.setBubbleColor(ColorUtils.getColor(R.color.c_BF000000))
        bubbleLayout.setLookLength(AutoSizeUtils.dp2px(view.context, 6F))
        bubbleLayout.setLookWidth(AutoSizeUtils.dp2px(view.context, 6F))
        bubbleLayout.setBubbleRadius(AutoSizeUtils.dp2px(view.context, 4F))
        bubbleLayout.setArrowTopLeftRadius(AutoSizeUtils.dp2px(view.context, 1F))
        bubbleLayout.setArrowTopRightRadius(AutoSizeUtils.dp2px(view.context, 1F))
        val fontTextView = FontTextView(view.context)
        fontTextView.setTextColor(ColorUtils.getColor(R.color.c_white))
        fontTextView.textSize = 14F
        fontTextView.setFontTextView(FontTextView.FONT_REGULAR)
        fontTextView.text = StringUtils.getString(R.string.str_order_y_pay_tip)
        val bubbleDialog =
            BubbleDialog(ActivityUtils.getTopActivity()).setBubbleLayout(bubbleLayout)
                .setBubbleContentView(fontTextView)
                .setClickedView(view).setTransParentBackground()
                .setPosition(BubbleDialog.Position.BOTTOM)
        bubbleDialog.show()
    }

    /**
     * Fills the order date, number, payment logo and every price row. Each optional row is shown
     * only when its amount or code is present, and it is hidden with its text cleared otherwise,
     * so a refresh never leaves a stale figure behind.
     */
    private fun setOrderBaseInfo(responseOrderInfoEntity: ResponseOrderInfoEntity) {
        var dateFormat = StringUtils.getString(R.string.str_date_format)
        if (!StringUtils.isEmpty(mDataFormat) && mDataFormat.contains(" ")) {
            val strArrays: Array<String> =
                mDataFormat.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            dateFormat = strArrays[0]
        }

        // The order date goes into the activity layout, not the header, and uses gmtCreate in
        // epoch milliseconds with the date-only pattern.
        binding.orderDate.text = TimeUtils.millis2String(
            responseOrderInfoEntity.gmtCreate,
            dateFormat
        )
        headerBinding.orderNumber.text = responseOrderInfoEntity.originOrderId
        PubUtils.setImageUrl(
            headerBinding.orderPaymentMethod,
            responseOrderInfoEntity.logo
        )

        // The tip icon appears only when amtCent compares equal to zero. Its touch area grows by
        // 10dp on each side and clicks are debounced so repeated taps do not stack bubbles.
        val showYpayTip =
            BigDecimalUtils.compareEqualsZero(responseOrderInfoEntity.amtCent)
        headerBinding.yPayTip.visibility = if (showYpayTip) View.VISIBLE else View.GONE
        ClickUtils.expandClickArea(headerBinding.yPayTip, AutoSizeUtils.dp2px(this, 10F))
        ClickUtils.applySingleDebouncing(headerBinding.yPayTip) { showYpayTip(it) }

        headerBinding.shippingMethod.text = responseOrderInfoEntity.shippingMethod
        val currencySymbol: String = responseOrderInfoEntity.currencySymbol

        if (StringUtils.isEmpty(responseOrderInfoEntity.remarks)) {
            headerBinding.remarkParent.visibility = View.GONE
        } else {
            headerBinding.remarkParent.visibility = View.VISIBLE
            headerBinding.remark.text = responseOrderInfoEntity.remarks
        }

        // A missing or non-numeric discount is treated as 0, which hides the row instead of
        // failing.
        var primeAmount = 0.00
        try {
            primeAmount = responseOrderInfoEntity.displayPrimeDiscountAmount.toDouble()
        } catch (ignored: Exception) {
        }
        if (primeAmount > 0) {
            headerBinding.yfnPrimeDiscountParent.visibility = View.VISIBLE
            headerBinding.yfnPrimeDiscount.text =
                "-" + PubUtils.addCurrency(responseOrderInfoEntity.displayPrimeDiscountAmount)
        } else {
            headerBinding.yfnPrimeDiscountParent.visibility = View.GONE
            headerBinding.yfnPrimeDiscount.text = ""
        }

        // walletAmount is compared as a number, while the text shown comes from
        // displayWalletAmount.
        if (responseOrderInfoEntity.walletAmount > 0) {
            headerBinding.walletAmountDiscountParent.visibility = View.VISIBLE
            headerBinding.walletAmountDiscount.text =
                "-" + PubUtils.addCurrency(responseOrderInfoEntity.displayWalletAmount, currencySymbol)
        } else {
            headerBinding.walletAmountDiscountParent.visibility = View.GONE
            headerBinding.walletAmountDiscount.text = ""
        }

        // When compare(shippingFee, "0") holds, the fee is shown as an amount. Otherwise the row
        // shows the free label in green, followed by the struck grey free shipping fee with the
        // symbol added after the value, or by nothing when that fee is empty.
        if (BigDecimalUtils.compare(responseOrderInfoEntity.shippingFee, "0")) {
            headerBinding.shippingFee.text =
                PubUtils.addCurrency(
                    responseOrderInfoEntity.displayShippingFee,
                    currencySymbol
                )
            headerBinding.shippingFee.setTextSize(14F)
        } else {
            val orangeColor = ColorUtils.getColor(R.color.c_80BA3F)
            val lineColor = ColorUtils.getColor(R.color.c_999999)
            // Each gradient starts and ends on the same color, so the text is a solid color. Its
            // length is 64dp times 4; at density 3 that is 192 times 4, or 768 pixels.
            val width = resources.displayMetrics.density * 64
            SpanUtils.with(headerBinding.shippingFee)
                .append(StringUtils.getString(R.string.str_order_free))
                .setShader(
                    LinearGradient(
                        0f,
                        0f,
                        width * 4,
                        0f,
                        orangeColor,
                        orangeColor,
                        Shader.TileMode.REPEAT
                    )
                )
                .setFontSize(14, true)
                .append(if (StringUtils.isEmpty(responseOrderInfoEntity.displayFreeShippingFee)) "" else responseOrderInfoEntity.displayFreeShippingFee + currencySymbol)
                .setFontSize(12, true)
                .setStrikethrough()
                .setShader(
                    LinearGradient(
                        0f,
                        0f,
                        width * 4,
                        0f,
                        lineColor,
                        lineColor,
                        Shader.TileMode.REPEAT
                    )
                )
                .create()
        }

        // The cash on delivery fee row shows only when compare(codServiceFee, "0") holds.
        if (BigDecimalUtils.compare(responseOrderInfoEntity.codServiceFee, "0")) {
            headerBinding.codFeeParent.visibility = View.VISIBLE
            headerBinding.codFee.text =
                PubUtils.addCurrency(
                    responseOrderInfoEntity.displayCodServiceFee,
                    currencySymbol
                )
        } else {
            headerBinding.codFeeParent.visibility = View.GONE
            headerBinding.codFee.text = ""
        }

        // The online payment discount row shows only when compare(onlinePayDiscount, "0") holds,
        // and the amount is prefixed with a minus sign.
        if (BigDecimalUtils.compare(responseOrderInfoEntity.onlinePayDiscount, "0")) {
            headerBinding.onlinePaymentDiscountParent.visibility = View.VISIBLE
            headerBinding.onlinePaymentDiscount.text =
                "-" + PubUtils.addCurrency(
                    responseOrderInfoEntity.displayOnlinePayDiscount,
                    currencySymbol
                )
        } else {
            headerBinding.onlinePaymentDiscountParent.visibility = View.GONE
            headerBinding.onlinePaymentDiscount.text = ""
        }

        // The coupon row depends on a coupon code being present, not on the size of the discount,
        // and shows the code in parentheses after the amount.
        if (!StringUtils.isEmpty(responseOrderInfoEntity.couponCode)) {
            headerBinding.couponDiscountParent.visibility = View.VISIBLE
            headerBinding.discount.text =
                "-" + PubUtils.addCurrency(
                    responseOrderInfoEntity.displayCouponDiscount,
                    currencySymbol
                )
            headerBinding.couponCode.text = "(" + responseOrderInfoEntity.couponCode + ")"
        } else {
            headerBinding.couponDiscountParent.visibility = View.GONE
            headerBinding.discount.text = ""
            headerBinding.couponCode.text = ""
        }

        if (responseOrderInfoEntity.freeShipping == 1 && !StringUtils.isEmpty(responseOrderInfoEntity.couponCode)) {
            headerBinding.freeShippingCouponCode.visibility = View.GONE
            headerBinding.freeShippingCouponCode.text =
                "(" + responseOrderInfoEntity.couponCode + ")"
        } else {
            headerBinding.freeShippingCouponCode.visibility = View.GONE
        }

        // The retail price is always struck through, and the total comes from displayAmtCent.
        headerBinding.retailPrice.text = PubUtils.addCurrency(
            responseOrderInfoEntity.displayRetailPrice,
            currencySymbol
        )
        headerBinding.retailPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        headerBinding.subtotal.text =
            PubUtils.addCurrency(responseOrderInfoEntity.displaySubTotal, currencySymbol)
        headerBinding.total.text =
            PubUtils.addCurrency(responseOrderInfoEntity.displayAmtCent, currencySymbol)
    }

    /**
     * Shared by both goods lists. Each nested list stacks cards vertically and gets its own
     * GreetingCardAdapter, which formats prices with the order's currency symbol.
     */
    private fun setupGreetingCardList(
        greetingCardList: RecyclerView,
        currencySymbol: String
    ) {
        greetingCardList.layoutManager = LinearLayoutManager(this)
        greetingCardList.adapter = GreetingCardAdapter(
            currencySymbol,
            R.layout.layout_place_order_greeting_card_item
        )
    }

    /**
     * Fills the full goods list, which is used no matter how many packages there are, with its
     * item count. Unlike the package list, rows here show the original price, a per-item status
     * and a clickable VIP text.
     */
    private fun setOrderGoodsList(responseOrderInfoEntity: ResponseOrderInfoEntity) {
        // Built once per call and reused by every row's VIP logo load, with 3dp rounded corners.
        val requestOptions: RequestOptions =
            RequestOptions
                .bitmapTransform(
                    RoundedCorners(
                        AutoSizeUtils.dp2px(baseContext, 3F)
                    )
                )
        val currencySymbol: String = responseOrderInfoEntity.currencySymbol

        headerBinding.subNumber0.text =
            responseOrderInfoEntity.yfnOrderItem?.size.toString()

        headerBinding.recyclerView.linear()
            .setup {
                addType<OrderGoodsItemsEntity>(R.layout.layout_order_detail1_goods_item)
                onCreate {
                    setupGreetingCardList(
                        findView(R.id.greetingCardList),
                        currencySymbol
                    )
                }

                onBind {
                    val orderGoodsItemsEntity = getModel<OrderGoodsItemsEntity>()

                    val name = findView<TextView>(R.id.name)
                    name.text = orderGoodsItemsEntity.title
                    val salePrice = findView<TextView>(R.id.salePrice)
                    val orgPrice = findView<TextView>(R.id.orgPrice)
                    orgPrice.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                    val number = findView<TextView>(R.id.number)
                    val goodsPic = findView<ImageView>(R.id.goodsPic)
                    val freeGift = findView<View>(R.id.freeGift)
                    val status = findView<TextView>(R.id.status)
                    val spec = findView<TextView>(R.id.spec)
                    val customsView = findView<CustomsView>(R.id.customsView)
                    val topSpace = findView<View>(R.id.topSpace)
                    val bottomLine = findView<View>(R.id.bottomLine)
                    val vipService = findView<ImageView>(R.id.vipService)
                    val vipPrice = findView<TextView>(R.id.vipPrice)
                    val vipOrgPrice = findView<TextView>(R.id.vipOrgPrice)
                    val vipServiceNumber = findView<TextView>(R.id.vipServiceNumber)
                    val shoppingVipText = findView<TextView>(R.id.shoppingVipText)
                    val vipParent = findView<View>(R.id.vipParent)
                    val greetingCardList = findView<RecyclerView>(R.id.greetingCardList)

                    val greetingCardItems = orderGoodsItemsEntity.greetingCardItems
                    if (CollectionUtils.isEmpty(greetingCardItems)) {
                        greetingCardList.visibility = View.GONE
                    } else {
                        greetingCardList.visibility = View.VISIBLE
                    }
                    (greetingCardList.adapter as BaseQuickAdapter<OrderGoodsItemsEntity?, QuickViewHolder>).setList(
                        greetingCardItems
                    )
                    vipOrgPrice.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                    val vipServiceEntity = orderGoodsItemsEntity.vipService
                    if (vipServiceEntity != null && orderGoodsItemsEntity.vipQuantity > 0) {
                        vipParent.visibility = View.VISIBLE
                        PubUtils.setImageUrl(
                            vipService,
                            vipServiceEntity.logo
                        )
                        // Loads the VIP logo again into the same ImageView with the rounded-corner
                        // options. The existing note says a repeated transform replaces the
                        // earlier one rather than adding to it.
                        Glide.with(this@OrderDetail1Activity.baseContext)
                            .load(vipServiceEntity.logo)
                            .apply(requestOptions) //如果是多次设置transform的话，是覆盖效果，不是叠加效果
                            .into(vipService)
                        vipServiceNumber.text = "x" + orderGoodsItemsEntity.vipQuantity
                        vipPrice.text =
                            PubUtils.addCurrency(vipServiceEntity.displayVipPrice, currencySymbol)
                        vipOrgPrice.text = PubUtils.addCurrency(
                            vipServiceEntity.displayVipOrgPrice,
                            currencySymbol
                        )
                        val sale: Boolean =
                            vipServiceEntity.useCurrencyVipPrice < vipServiceEntity.useCurrencyVipOrgPrice
                        vipOrgPrice.visibility = if (sale) View.VISIBLE else View.GONE
                        vipPrice.setTextColor(
                            ColorUtils.getColor(if (sale) R.color.c_b12704 else R.color.c_333333)
                        )
                        // The VIP title here goes through TextEllipsizeSpanUtil with the help
                        // icon, unlike the package list, which builds the span directly.
                        TextEllipsizeSpanUtil.setEllipsizeSpan(
                            shoppingVipText,
                            vipServiceEntity.title,
                            R.mipmap.ic_question_helper
                        )
                    } else {
                        vipParent.visibility = View.GONE
                    }
                    // The first row drops the top spacer, and the last row drops the bottom line.
                    topSpace.visibility =
                        if (layoutPosition == 0) View.GONE else View.VISIBLE
                    bottomLine.visibility =
                        if (layoutPosition < this.itemCount - 1) View.VISIBLE else View.GONE
                    val orderGoodsItemPriceEntity =
                        orderGoodsItemsEntity.useCurrencyItemPrice

                    salePrice.text = PubUtils.addCurrency(
                        orderGoodsItemPriceEntity.displaySalePrice,
                        currencySymbol
                    )
                    orgPrice.text = PubUtils.addCurrency(
                        orderGoodsItemPriceEntity.displayOrgPrice,
                        currencySymbol
                    )
                    // highLight needs both compare(displaySalePrice, displayOrgPrice) and
                    // compare(displayOrgPrice, "0"). When it is true, the struck original price is
                    // shown and the sale price turns red; when it is false, only the sale price
                    // shows.
                    val highLight =
                        BigDecimalUtils.compare(
                            orderGoodsItemPriceEntity.displaySalePrice,
                            orderGoodsItemPriceEntity.displayOrgPrice
                        ) && BigDecimalUtils.compare(orderGoodsItemPriceEntity.displayOrgPrice, "0")
                    orgPrice.visibility = if (highLight) View.VISIBLE else View.GONE
                    salePrice.setTextColor(ColorUtils.getColor(if (highLight) R.color.c_b12704 else R.color.c_333333))
                    number.text = "x" + orderGoodsItemsEntity.quantityOrdered
                    var picUrl = orderGoodsItemsEntity.mainPic
                    if (orderGoodsItemsEntity.customizeType == 2 && CollectionUtils.isNotEmpty(
                            orderGoodsItemsEntity.customizePath
                        )
                    ) {
                        picUrl = orderGoodsItemsEntity.customizePath!![0]
                    }
                    PubUtils.setImageUrl(goodsPic, picUrl)

                    freeGift.visibility =
                        if (orderGoodsItemsEntity.goodsType == 3) View.VISIBLE else View.GONE

                    salePrice.paint.isAntiAlias = true //抗锯齿
                    // This runs after the highLight color, so a free gift row is always grey and
                    // struck through, even when highLight is true.
                    if (orderGoodsItemsEntity.goodsType == 3) {
                        salePrice.setTextColor(ColorUtils.getColor(R.color.c_999999))
                        salePrice.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                    } else {
                        salePrice.paint.flags = (Paint.ANTI_ALIAS_FLAG)
                        salePrice.setTextColor(ColorUtils.getColor(R.color.c_333333))
                    }

                    // Entries without a "val" are skipped by continue, so no empty part or extra
                    // slash appears.
                    val pros = ArrayList<String>()
                    val customize = orderGoodsItemsEntity.props
                    val jsonObject = JSONObject.parseObject(orderGoodsItemsEntity.props)
                    // The spec row is hidden when props is empty or parses to no object.
                    // Otherwise each entry's "val" is joined with "/". For example, two entries
                    // "Gold" and "7" give "Gold/7".
                    if (StringUtils.isEmpty(customize) || jsonObject == null) {
                        spec.visibility = View.GONE
                    } else {
                        spec.visibility = View.VISIBLE
                        val set = jsonObject.entries
                        for ((_, value) in set) {
                            val jsonObject = JSONObject.parseObject(JSON.toJSONString(value))
                            val valString: String = jsonObject.getString("val") ?: continue
                            pros.add(valString)
                        }
                    }
                    spec.text = pros.joinToString("/")
                    val customizeParams = orderGoodsItemsEntity.customizeParams
                    customsView.setCustomInfo(customizeParams)
                    customsView.visibility =
                        if (orderGoodsItemsEntity.customizeType == 2 && !CollectionUtils.isEmpty(
                                customizeParams
                            )
                        ) View.VISIBLE else View.GONE


                    // Only processing, shipped and done give a label; any other item status shows
                    // no label, and its view is hidden.
                    val statusString = when (orderGoodsItemsEntity.status) {
                        OrderTypeEnum.TYPE_PROCESSING.VALUE -> StringUtils.getString(R.string.str_order_processing)
                        OrderTypeEnum.TYPE_SHIPPED.VALUE -> StringUtils.getString(R.string.str_order_shipped)
                        OrderTypeEnum.TYPE_DONE.VALUE -> StringUtils.getString(R.string.str_order_done)
                        else -> ""
                    }
                    status.text = statusString
                    if (StringUtils.isEmpty(statusString)) {
                        status.visibility = View.GONE
                    } else {
                        status.visibility = View.VISIBLE
                    }
                }
                // Uses the same check as the bind, so tapping the VIP text opens the view model's
                // dialog, with the service's contextText, only when the VIP block is visible.
                onClick(R.id.shoppingVipText) {
                    val orderGoodsItemsEntity = getModel<OrderGoodsItemsEntity>()
                    if (orderGoodsItemsEntity.vipService != null && orderGoodsItemsEntity.vipQuantity > 0) {
                        viewModel.onClickVipServiceDialog(
                            orderGoodsItemsEntity.vipService.contextText
                        )
                    }
                }
            }
            .models = responseOrderInfoEntity.yfnOrderItem
    }


    /**
     * Parses yfnAddress as JSON and shows it in four views. Street, address lines, city, region
     * and country each get a trailing space, while name, phone and postal code do not. For
     * example, street Main St, city Austin, stateOrRegion TX, country US and postalCode 78701 give
     * "Main St " and "Austin TX US 78701". Missing or empty fields add nothing, a null parse shows
     * empty texts, and malformed JSON throws.
     */
    private fun setShippingAddress(responseOrderInfoEntity: ResponseOrderInfoEntity) {
        var name: String =
            ""
        var street: String = ""
        var address1: String = ""
        var address2: String = ""
        var phoneNumber: String =
            ""
        var city: String = ""
        var stateOrRegion: String = ""
        var country: String = ""
        var postalCode: String =
            ""

        val jsonObject = JSONObject.parseObject(responseOrderInfoEntity.yfnAddress)
        if (jsonObject != null) {
            name =
                if (!StringUtils.isEmpty(jsonObject.getString("userName"))) jsonObject.getString("userName") else ""
            street =
                if (!StringUtils.isEmpty(jsonObject.getString("street"))) jsonObject.getString("street") + " " else ""
            address1 =
                if (!StringUtils.isEmpty(jsonObject.getString("address1"))) jsonObject.getString("address1") + " " else ""
            address2 =
                if (!StringUtils.isEmpty(jsonObject.getString("address2"))) jsonObject.getString("address2") + " " else ""
            phoneNumber =
                if (!StringUtils.isEmpty(jsonObject.getString("phoneNumber"))) jsonObject.getString("phoneNumber") else ""
            city =
                if (!StringUtils.isEmpty(jsonObject.getString("city"))) jsonObject.getString("city") + " " else ""
            stateOrRegion =
                if (!StringUtils.isEmpty(jsonObject.getString("stateOrRegion"))) jsonObject.getString(
                    "stateOrRegion"
                ) + " " else ""
            country =
                if (!StringUtils.isEmpty(jsonObject.getString("country"))) jsonObject.getString("country") + " " else ""
            postalCode =
                if (!StringUtils.isEmpty(jsonObject.getString("postalCode"))) jsonObject.getString("postalCode") + "" else ""
        }
        headerBinding.shippingAddressName.text = name
        headerBinding.shippingAddressMobile.text = phoneNumber
        headerBinding.shippingAddressInfo.text = street + address1 + address2
        headerBinding.shippingAddressProvinceCityDistrict.text =
            city + stateOrRegion + country + postalCode
    }

    /**
     * Same parsing and layout as setShippingAddress, read from yfnBillAddress and written to the
     * billing views.
     */
    private fun setBillingAddress(responseOrderInfoEntity: ResponseOrderInfoEntity) {
        var name: String =
            ""
        var street: String = ""
        var address1: String = ""
        var address2: String = ""
        var phoneNumber: String =
            ""
        var city: String = ""
        var stateOrRegion: String = ""
        var country: String = ""
        var postalCode: String =
            ""

        val jsonObject = JSONObject.parseObject(responseOrderInfoEntity.yfnBillAddress)
        if (jsonObject != null) {
            name =
                if (!StringUtils.isEmpty(jsonObject.getString("userName"))) jsonObject.getString("userName") else ""
            street =
                if (!StringUtils.isEmpty(jsonObject.getString("street"))) jsonObject.getString("street") + " " else ""
            address1 =
                if (!StringUtils.isEmpty(jsonObject.getString("address1"))) jsonObject.getString("address1") + " " else ""
            address2 =
                if (!StringUtils.isEmpty(jsonObject.getString("address2"))) jsonObject.getString("address2") + " " else ""
            phoneNumber =
                if (!StringUtils.isEmpty(jsonObject.getString("phoneNumber"))) jsonObject.getString("phoneNumber") else ""
            city =
                if (!StringUtils.isEmpty(jsonObject.getString("city"))) jsonObject.getString("city") + " " else ""
            stateOrRegion =
                if (!StringUtils.isEmpty(jsonObject.getString("stateOrRegion"))) jsonObject.getString(
                    "stateOrRegion"
                ) + " " else ""
            country =
                if (!StringUtils.isEmpty(jsonObject.getString("country"))) jsonObject.getString("country") + " " else ""
            postalCode =
                if (!StringUtils.isEmpty(jsonObject.getString("postalCode"))) jsonObject.getString("postalCode") + "" else ""
        }
        headerBinding.billingAddressName.text = name
        headerBinding.billingAddressMobile.text = phoneNumber
        headerBinding.billingAddressInfo.text = street + address1 + address2
        headerBinding.billingAddressProvinceCityDistrict.text =
            city + stateOrRegion + country + postalCode
    }

    /**
     * Returns the header status label and adds the action buttons for that status to
     * orderBtnItemEntities. In every branch only the last button added gets true as its first
     * argument. The rewards area is hidden first and shown only for done orders where yfnComm is
     * false. The edit address links show for pending, processing and shipped orders.
     */
    private fun setOrderStatus(
        responseOrderInfoEntity: ResponseOrderInfoEntity,
        orderBtnItemEntities: MutableList<OrderBtnItemEntity?>,
        getRewardsParent: LinearLayout
    ): String {
        getRewardsParent.visibility = View.GONE

        val status = responseOrderInfoEntity.orderStatus
        if (OrderTypeEnum.isPending(status) || OrderTypeEnum.isProcessing(status) || OrderTypeEnum.isShipped(
                status
            )
        ) {
            headerBinding.editShippingAddress.visibility = View.VISIBLE
            headerBinding.editBillingAddress.visibility = View.VISIBLE
        } else {
            headerBinding.editShippingAddress.visibility = View.GONE
            headerBinding.editBillingAddress.visibility = View.GONE
        }
        // A done order always offers repurchase, return and track. yfnComm then picks the final
        // button and the label: MY_REVIEW with the done label, or REVIEW with the reviews label
        // and the rewards area.
        if (status == OrderTypeEnum.TYPE_DONE.VALUE) {
            if (responseOrderInfoEntity.yfnComm) {
                orderBtnItemEntities.add(
                    OrderBtnItemEntity(
                        false,
                        OrderBtnItemEnum.REPURCHASE
                    )
                )
                orderBtnItemEntities.add(
                    OrderBtnItemEntity(
                        false,
                        OrderBtnItemEnum.RETURN
                    )
                )
                orderBtnItemEntities.add(
                    OrderBtnItemEntity(
                        false,
                        OrderBtnItemEnum.TRACK
                    )
                )
                orderBtnItemEntities.add(
                    OrderBtnItemEntity(
                        true,
                        OrderBtnItemEnum.MY_REVIEW
                    )
                )

                return StringUtils.getString(R.string.str_order_done)
            } else {
                orderBtnItemEntities.add(
                    OrderBtnItemEntity(
                        false,
                        OrderBtnItemEnum.REPURCHASE
                    )
                )
                orderBtnItemEntities.add(
                    OrderBtnItemEntity(
                        false,
                        OrderBtnItemEnum.RETURN
                    )
                )
                orderBtnItemEntities.add(
                    OrderBtnItemEntity(
                        false,
                        OrderBtnItemEnum.TRACK
                    )
                )
                orderBtnItemEntities.add(
                    OrderBtnItemEntity(
                        true,
                        OrderBtnItemEnum.REVIEW
                    )
                )

                getRewardsParent.visibility =
                    View.VISIBLE

                return StringUtils.getString(R.string.str_order_reviews)
            }
        } else if (status == OrderTypeEnum.TYPE_AUDIT.VALUE) {
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    false,
                    OrderBtnItemEnum.REPURCHASE
                )
            )
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    false,
                    OrderBtnItemEnum.CANCEL
                )
            )
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    true,
                    OrderBtnItemEnum.EDIT_ADDRESS
                )
            )

            return StringUtils.getString(R.string.str_order_pending)
        } else if (status == OrderTypeEnum.TYPE_PROCESSING.VALUE) {
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    false,
                    OrderBtnItemEnum.REPURCHASE
                )
            )
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    false,
                    OrderBtnItemEnum.REFUND
                )
            )
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    true,
                    OrderBtnItemEnum.EDIT_ADDRESS
                )
            )

            return StringUtils.getString(R.string.str_order_processing)
        } else if (status == OrderTypeEnum.TYPE_SHIPPED.VALUE) {
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    false,
                    OrderBtnItemEnum.REPURCHASE
                )
            )
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    false,
                    OrderBtnItemEnum.RETURN
                )
            )
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    true,
                    OrderBtnItemEnum.TRACK
                )
            )

            return StringUtils.getString(R.string.str_order_shipped)
        } else if (status == OrderTypeEnum.TYPE_CANCEL.VALUE) {
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    true,
                    OrderBtnItemEnum.REPURCHASE
                )
            )

            return StringUtils.getString(R.string.str_order_canceled)
        } else if (status == OrderTypeEnum.TYPE_CLOSE.VALUE) {
            orderBtnItemEntities.add(
                OrderBtnItemEntity(
                    true,
                    OrderBtnItemEnum.REPURCHASE
                )
            )

            return StringUtils.getString(R.string.str_order_close)
        }
        // An unrecognized status adds no buttons and leaves the status text empty.
        return ""
    }
}
