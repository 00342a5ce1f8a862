/*
 * Builds the member center screen, which shows a carousel of membership level cards and, below it,
 * the rights that belong to the level whose card is selected. Loading starts when initData
 * triggers the state layout's refresh, which asks MemberVM for the member level. Each level result
 * arrives through mMemberLevelEvent, and setBanner then builds one card for each LevelInfoEntity.
 * Selecting a card requests that level's rights list. The list comes back through
 * mMemberRightsEvent and is rebuilt into memberRightsListGroup by one builder per rights type.
 * Every builder reads the user's level from the latest mMemberLevelEvent value to decide whether
 * its lock badge is shown, so the rights cards depend on the level having loaded first.
 */
package com.veltavia.mine.member.memcenter

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.veltavia.core.base.BaseActivity
import com.veltavia.coreres.adapter.QuickViewHolder
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.entitynew.LevelInfoEntity
import com.veltavia.coreres.http.entitynew.MemberLevelEntity
import com.veltavia.coreres.http.entitynew.MemberRightsEntity
import com.veltavia.coreres.http.entitynew.MemberRightsInfoEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.router.service.CorePubResServiceProvider
import com.veltavia.coreres.router.service.params.WebViewParams
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration
import com.veltavia.mine.BR
import com.veltavia.mine.R
import com.veltavia.mine.databinding.ActivityMemberBinding
import com.veltavia.mine.databinding.LayoutMemberBirthdayRightsBinding
import com.veltavia.mine.databinding.LayoutMemberCareDayBinding
import com.veltavia.mine.databinding.LayoutMemberShippingCouponsBinding
import com.veltavia.mine.databinding.LayoutMemberVipDayBinding
import com.veltavia.mine.databinding.LayoutMemberVipServiceBinding
import com.veltavia.mine.databinding.LayoutMemberWalletViewBinding
import com.veltavia.mine.member.memcenter.vh.LevelInfoViewHolder
import com.veltavia.mine.member.memcenter.vm.MemberVM
import com.veltavia.mineservice.MineServiceProvider
import com.veltavia.mineservice.params.BirthdayGoodsParams
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.util.BannerUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * ARouter path under which other modules open this screen; changing it breaks every caller that
 * navigates by this string.
 */
@Route(path = "/mine/memberCenter")
class MemberActivity : BaseActivity<ActivityMemberBinding, MemberVM>() {


    /**
     * Layout that the base class inflates into the ActivityMemberBinding used as binding
     * throughout.
     */
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_member
    }

    /**
     * Binding variable id under which the base class puts MemberVM into the layout, so layout
     * expressions can reach viewModel.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Makes the status bar transparent with light text so the header shows through, and keeps a
     * white navigation bar with dark icons.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(com.veltavia.core.R.color.c_white)
            .navigationBarDarkIcon(true).statusBarDarkFont(false).init()
    }

    /**
     * Registers the refresh handler before calling refreshing(), so the immediate refresh on open
     * already runs the level request; the state layout is passed along so MemberVM can switch it
     * between its states.
     */
    override fun initData() {
        super.initData()
        binding.stateLayout.onRefresh { _ ->
            viewModel.requestMemberLevel(binding.stateLayout)
        }
        binding.stateLayout.refreshing()

        // Starts the title bar fully transparent over the header; the scroll listener below then
        // raises only the alpha and keeps the same RGB.
        binding.titleBar.setBackgroundColor(Color.argb(0, 35, 35, 60))
        // Scroll distance in pixels over which the fade runs, converted from 100dp for the current
        // screen density.
        val offsetH = AutoSizeUtils.dp2px(this, 100f)

        // Fade in the title bar background over the first 100dp of scrolling
        binding.scrollLayout.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val offset = scrollY * 1.0f / offsetH
            // offset is the fraction of the fade distance already scrolled; for example, with
            // offsetH = 300px and scrollY = 150, offset is 0.5 and the alpha is 127. Values at or
            // below 0 and above 1 are clamped to 0 and 255, which keeps the alpha in the 0–255
            // range that Color.argb takes.
            if (offset <= 0f) {
                binding.titleBar.setBackgroundColor(Color.argb(0, 35, 35, 60))
            } else if (offset <= 1.0f) {
                binding.titleBar.setBackgroundColor(Color.argb((255 * offset).toInt(), 35, 35, 60))
            } else {
                binding.titleBar.setBackgroundColor(Color.argb(255, 35, 35, 60))
            }
        }

    }

    /**
     * Opens the policy web page for the loaded level when the title bar's right text is tapped.
     * The page id is the entity's contextId appended to the H5 host. Nothing happens if the level
     * request has not produced a value yet.
     */
    override fun onClickRightText(view: View) {
        super.onClickRightText(view)
        viewModel.mUc.mMemberLevelEvent.value?.let {
            val webViewParams = WebViewParams()
            webViewParams.url = "${ServerApi.mHostH5}policy?id=${it.contextId}"
            webViewParams.title = ""
            CorePubResServiceProvider.startWebView(webViewParams)
        }

    }

    /**
     * Connects the two view-model events to the screen: a level result rebuilds the whole banner,
     * and a rights result rebuilds the rights list.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        // memberPoints supplies the banner pages, while the entity itself is captured for the
        // points and next-level figures shown on every page.
        viewModel.mUc.mMemberLevelEvent.observe(this) {
            setBanner(it, it.memberPoints)
        }

        viewModel.mUc.mMemberRightsEvent.observe(this) {
            setMemberRightsList(it)
        }
    }

    /**
     * Clears the container first, so rebuilding after a page change replaces the earlier cards
     * rather than adding to them. Rights appear in list order. A rightsType outside 1–6 adds
     * nothing, and each recognized one adds its card plus a 10dp spacer.
     */
    private fun setMemberRightsList(memberRightsEntity: MemberRightsEntity) {
        binding.memberRightsListGroup.removeAllViews()
        CollectionUtils.forAllDo(memberRightsEntity.memberRights) { _, i ->
            when (i.rightsType) {
                1 -> {
                    careDayView(binding.memberRightsListGroup, memberRightsEntity.level, i)
                }
                2 -> {
                    vipDayView(binding.memberRightsListGroup, memberRightsEntity.level, i)
                }
                3 -> {
                    shippingCouponsView(binding.memberRightsListGroup, memberRightsEntity.level, i)
                }
                4 -> {
                    walletView(binding.memberRightsListGroup, memberRightsEntity.level, i)
                }
                5 -> {
                    vipServiceView(binding.memberRightsListGroup, memberRightsEntity.level, i)
                }
                6 -> {
                    birthdayView(binding.memberRightsListGroup, memberRightsEntity.level, i)
                }
            }
        }
    }

    /**
     * Adds a shipping-coupon right card. The badge "V<level>" is shown only when the right's level
     * is above the user's. If the level has not loaded, userLevel falls back to 0, so every right
     * of level 1 or higher shows the lock.
     */
    private fun shippingCouponsView(
        memberRightsGroup: LinearLayout,
        level: Int,
        item: MemberRightsInfoEntity
    ) {
        val shippingCouponsBinding = LayoutMemberShippingCouponsBinding.inflate(layoutInflater)
        shippingCouponsBinding.levelLock.text = "V$level"
        val memberLevelEntity = viewModel.mUc.mMemberLevelEvent.value
        val userLevel = memberLevelEntity?.userLevel ?: 0
        // Lock rule worked through: a right at level 3 with a user at level 2 gives 3 <= 2 false,
        // so the badge is visible; with a user at level 3 it is hidden.
        shippingCouponsBinding.levelLockParent.visibility = if (level <= userLevel) View.GONE
        else View.VISIBLE
        shippingCouponsBinding.title.text = item.rightsTitle
        shippingCouponsBinding.subTitle.text = item.subheading
        val couponRights = item.couponRights
        couponRights?.let {
            // freeShippingType selects the scope text: 2 gives the express-only string, 1 the
            // standard-only string, and any other value, including 0, the string for all methods.
            if (it.freeShippingType == 2) shippingCouponsBinding.containerType.text =
                StringUtils.getString(R.string.str_member_only_for_express)
            else if (it.freeShippingType == 1) shippingCouponsBinding.containerType.text =
                StringUtils.getString(R.string.str_member_only_for_standard)
            else shippingCouponsBinding.containerType.text =
                StringUtils.getString(R.string.str_member_only_for_all)
            // Threshold text is formatted with the currency-prefixed literal "0.00", not with a
            // field from couponRights.
            shippingCouponsBinding.orderOver.text =
                StringUtils.format(
                    StringUtils.getString(R.string.str_coupons_for_orders_over),
                    PubUtils.addCurrency("0.00")
                )
            // Shows how many coupons are given, as "x" followed by sendNum; for example, sendNum 3
            // shows "x3".
            shippingCouponsBinding.sendNumber.text = "x${it.sendNum}"
        }
        memberRightsGroup.addView(shippingCouponsBinding.root)
        // Each card is followed by its own 10dp full-width spacer. Because the spacer goes after
        // the card, the list also ends with a gap.
        val spacer = View(this)
        spacer.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(this, 10f))
        memberRightsGroup.addView(spacer)
    }

    /**
     * Adds a VIP service right card, using the same lock rule as the other builders, and shows the
     * number of VIP grants from vipRights.sendVipNum as "xN".
     */
    private fun vipServiceView(
        memberRightsGroup: LinearLayout,
        level: Int,
        item: MemberRightsInfoEntity
    ) {
        val vipServiceBinding = LayoutMemberVipServiceBinding.inflate(layoutInflater)
        vipServiceBinding.levelLock.text = "V$level"
        val memberLevelEntity = viewModel.mUc.mMemberLevelEvent.value
        val userLevel = memberLevelEntity?.userLevel ?: 0
        vipServiceBinding.levelLockParent.visibility = if (level <= userLevel) View.GONE
        else View.VISIBLE
        vipServiceBinding.title.text = item.rightsTitle
        vipServiceBinding.subTitle.text = item.subheading
        vipServiceBinding.sendNumber.text = "x${item.vipRights.sendVipNum}"
        memberRightsGroup.addView(vipServiceBinding.root)
        val spacer = View(this)
        spacer.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(this, 10f))
        memberRightsGroup.addView(spacer)
    }

    /**
     * Adds a wallet right card. Its amount line is a formatted string resource that goes through
     * Html.fromHtml, so any markup in that resource is rendered as styled text. The amount is
     * displaySendAmt with the currency added.
     */
    private fun walletView(memberRightsGroup: LinearLayout, level: Int, item: MemberRightsInfoEntity) {
        val walletViewBinding = LayoutMemberWalletViewBinding.inflate(layoutInflater)
        walletViewBinding.levelLock.text = "V$level"
        val memberLevelEntity = viewModel.mUc.mMemberLevelEvent.value
        val userLevel = memberLevelEntity?.userLevel ?: 0
        walletViewBinding.levelLockParent.visibility = if (level <= userLevel) View.GONE
        else View.VISIBLE
        walletViewBinding.title.text = item.rightsTitle
        walletViewBinding.subTitle.text = item.subheading
        walletViewBinding.wallet.text =
            Html.fromHtml(
                StringUtils.format(
                    StringUtils.getString(R.string.str_member_wallet),
                    PubUtils.addCurrency(item.walletRights.displaySendAmt)
                )
            )
        memberRightsGroup.addView(walletViewBinding.root)
        val spacer = View(this)
        spacer.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(this, 10f))
        memberRightsGroup.addView(spacer)
    }

    /**
     * Adds a care-day right card. Its lock test is written as level > userLevel, which gives the
     * same result as the level <= userLevel test in the other builders. The customer-service row
     * follows careDayRights.customerService.
     */
    private fun careDayView(memberRightsGroup: LinearLayout, level: Int, item: MemberRightsInfoEntity) {
        val careDayBinding = LayoutMemberCareDayBinding.inflate(layoutInflater)
        careDayBinding.levelLock.text = "V$level"
        val memberLevelEntity = viewModel.mUc.mMemberLevelEvent.value
        val userLevel = memberLevelEntity?.userLevel ?: 0
        careDayBinding.levelLockParent.visibility = if (level > userLevel) View.VISIBLE
        else View.GONE
        careDayBinding.title.text = item.rightsTitle
        careDayBinding.subTitle.text = item.subheading
        careDayBinding.customerService.visibility =
            if (item.careDayRights.customerService) View.VISIBLE else View.GONE
        memberRightsGroup.addView(careDayBinding.root)
        val spacer = View(this)
        spacer.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(this, 10f))
        memberRightsGroup.addView(spacer)
    }

    /**
     * Adds a birthday right card with a three-column grid of gift products. Tapping any product,
     * or the "more" control, opens the birthday goods screen for this right's level; which product
     * was tapped is not passed on.
     */
    private fun birthdayView(memberRightsGroup: LinearLayout, level: Int, item: MemberRightsInfoEntity) {
        val birthdayRightsBinding = LayoutMemberBirthdayRightsBinding.inflate(layoutInflater)
        birthdayRightsBinding.levelLock.text = "V$level"
        val memberLevelEntity = viewModel.mUc.mMemberLevelEvent.value
        val userLevel = memberLevelEntity?.userLevel ?: 0
        birthdayRightsBinding.levelLockParent.visibility = if (level > userLevel) View.VISIBLE
        else View.GONE
        birthdayRightsBinding.title.text = item.rightsTitle
        birthdayRightsBinding.subTitle.text = item.subheading
        val products = item.birthdayRights.products
        // The binding is inflated fresh on every call, so adding the 6dp grid spacing here cannot
        // stack decorations on a reused RecyclerView.
        birthdayRightsBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        birthdayRightsBinding.recyclerView.addItemDecoration(GridSpaceItemDecoration(AutoSizeUtils.dp2px(this, 6f), false))
        val adapter = object :
            BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(R.layout.layout_member_birthday_product_item, products) {
            override fun convert(holder: QuickViewHolder, item: ResponseGoodsEntity) {
                // Each product cell shows the first picture's URL, so it relies on pics holding at
                // least one entry; the price gets the currency added.
                holder.setImageUrl(R.id.goodsPic, item.pics[0].url)
                holder.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice))
            }
        }
        adapter.setOnItemClickListener { _,
                                         _,
                                         _ ->
            val birthdayGoodsParams = BirthdayGoodsParams()
            // level and positionLevel both get the right's level, so the goods screen opens on the
            // same level it lists.
            birthdayGoodsParams.level = level
            birthdayGoodsParams.positionLevel = level
            MineServiceProvider.startBirthdayGoods(birthdayGoodsParams)
        }

        birthdayRightsBinding.recyclerView.adapter = adapter
        birthdayRightsBinding.birthdayMore.setOnClickListener {
            val birthdayGoodsParams = BirthdayGoodsParams()
            birthdayGoodsParams.level = level
            birthdayGoodsParams.positionLevel = level
            MineServiceProvider.startBirthdayGoods(birthdayGoodsParams)
        }
        memberRightsGroup.addView(birthdayRightsBinding.root)
        val spacer = View(this)
        spacer.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(this, 10f))
        memberRightsGroup.addView(spacer)
    }

    /**
     * Adds a VIP-day right card. The shipping block is first shown whenever couponRights exists;
     * inside the let, giveFreeShipping then makes the final choice. A right with coupon data but
     * giveFreeShipping false therefore ends with the block hidden.
     */
    private fun vipDayView(memberRightsGroup: LinearLayout, level: Int, item: MemberRightsInfoEntity) {
        val vipDayBinding = LayoutMemberVipDayBinding.inflate(layoutInflater)
        vipDayBinding.levelLock.text = "V$level"
        val memberLevelEntity = viewModel.mUc.mMemberLevelEvent.value
        val userLevel = memberLevelEntity?.userLevel ?: 0
        vipDayBinding.levelLockParent.visibility = if (level > userLevel) View.VISIBLE
        else View.GONE
        vipDayBinding.title.text = item.rightsTitle
        vipDayBinding.subTitle.text = item.subheading
        vipDayBinding.shippingParent.visibility = if (item.couponRights != null) View.VISIBLE
        else View.GONE
        val couponRights = item.couponRights
        couponRights?.let {
            // Same scope mapping as the shipping-coupon card: 2 means express only, 1 means
            // standard only, and anything else means all methods.
            if (it.freeShippingType == 2) vipDayBinding.containerType.text =
                StringUtils.getString(R.string.str_member_only_for_express)
            else if (it.freeShippingType == 1) vipDayBinding.containerType.text =
                StringUtils.getString(R.string.str_member_only_for_standard)
            else vipDayBinding.containerType.text =
                StringUtils.getString(R.string.str_member_only_for_all)
            vipDayBinding.orderOver.text =
                StringUtils.format(
                    StringUtils.getString(R.string.str_coupons_for_orders_over),
                    PubUtils.addCurrency("0.00")
                )
            vipDayBinding.sendNumber.text = "x${it.sendNum}"
            vipDayBinding.shippingParent.visibility =
                if (it.giveFreeShipping) View.VISIBLE else View.GONE
        }
        memberRightsGroup.addView(vipDayBinding.root)
        val spacer = View(this)
        spacer.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(this, 10f))
        memberRightsGroup.addView(spacer)
    }


    /**
     * Builds one banner page per level entry. Text and theme change per page through data.level
     * and data.currentLevel, while points, expiring points and next-level figures come from the
     * single captured memberLevelEntity and are the same on every page.
     */
    private fun setBanner(memberLevelEntity: MemberLevelEntity, memberPoints: List<LevelInfoEntity>) {
        val bannerAdapter = object : BannerAdapter<LevelInfoEntity, LevelInfoViewHolder>(memberPoints) {
            override fun onCreateHolder(parent: ViewGroup, viewType: Int): LevelInfoViewHolder {
                return LevelInfoViewHolder(BannerUtils.getView(parent, R.layout.layout_leve_info_item))
            }

            override fun onBindView(holder: LevelInfoViewHolder, data: LevelInfoEntity, position: Int, size: Int) {
                // The seek bar is disabled so it works only as a progress display and cannot be
                // dragged.
                holder.seekBar?.isEnabled = false
                // The range is the points held plus the points still needed, and the progress is
                // the points held. For example, countPoints 300 with nextSubPoints 200 gives a
                // range of 0–500 and progress at 300, a 60% bar. When nextSubPoints is 0 or below,
                // no range or progress is set here.
                if (memberLevelEntity.nextSubPoints > 0) {
                    holder.seekBar?.setRange(0f, (memberLevelEntity.nextSubPoints + memberLevelEntity.countPoints + 0f))
                    holder.seekBar?.setProgress(memberLevelEntity.countPoints + 0f)
                }
                // A level-4 page always shows a full bar, range 0–1 with progress 1, overriding
                // whatever was set above.
                if (data.level == 4) {
                    holder.seekBar?.setRange(0f, 1f)
                    holder.seekBar?.setProgress(1f)
                }
                holder.currentLevelParent?.visibility =
                    if (data.currentLevel == 1) View.VISIBLE else View.GONE
                // Colors the page by data.level: levels 2, 3 and 4 each get their own color,
                // progress drawable, background, badge gradient and points icon. The final else
                // covers level 1 and any other value.
                if (data.level == 2) {
                    holder.seekBar?.setProgressDrawableId(R.drawable.mine_ic_level_progress_2)
                    holder.currentLevel?.setTextColor(ColorUtils.getColor(R.color.c_FF9E5B00))
                    holder.levelDone?.setTextColor(ColorUtils.getColor(R.color.c_FF9E5B00))
                    holder.willDone?.setTextColor(ColorUtils.getColor(R.color.c_FF9E5B00))
                    holder.expiringSoonText?.setTextColor(ColorUtils.getColor(R.color.c_FF9E5B00))
                    holder.expiringSoon?.setTextColor(ColorUtils.getColor(R.color.c_FF9E5B00))
                    holder.levelNext?.setTextColor(ColorUtils.getColor(R.color.c_FF9E5B00))
                    holder.rightsPoints?.setTextColor(ColorUtils.getColor(R.color.c_FF9E5B00))
                    holder.checkPointsText?.setTextColor(ColorUtils.getColor(R.color.c_FF9E5B00))
                    holder.levelBackground?.setImageResource(R.mipmap.mine_ic_level_2)
                    holder.currentLevelParent?.shapeDrawableBuilder?.setSolidGradientColors(
                        ColorUtils.getColor(
                            R.color.c_FFFBD15E
                        ), ColorUtils.getColor(R.color.c_FFFDE8A0)
                    )?.intoBackground()
                    holder.ivCheckPoints?.setImageResource(R.mipmap.mine_ic_level_view_points_2)
                } else if (data.level == 3) {
                    holder.seekBar?.setProgressDrawableId(R.drawable.mine_ic_level_progress_3)
                    holder.currentLevel?.setTextColor(ColorUtils.getColor(R.color.c_FFAD3B28))
                    holder.levelDone?.setTextColor(ColorUtils.getColor(R.color.c_FFAD3B28))
                    holder.willDone?.setTextColor(ColorUtils.getColor(R.color.c_FFAD3B28))
                    holder.expiringSoonText?.setTextColor(ColorUtils.getColor(R.color.c_FFAD3B28))
                    holder.expiringSoon?.setTextColor(ColorUtils.getColor(R.color.c_FFAD3B28))
                    holder.levelNext?.setTextColor(ColorUtils.getColor(R.color.c_FFAD3B28))
                    holder.rightsPoints?.setTextColor(ColorUtils.getColor(R.color.c_FFAD3B28))
                    holder.checkPointsText?.setTextColor(ColorUtils.getColor(R.color.c_FFAD3B28))
                    holder.levelBackground?.setImageResource(R.mipmap.mine_ic_level_3)
                    holder.currentLevelParent?.shapeDrawableBuilder?.setSolidGradientColors(
                        ColorUtils.getColor(
                            R.color.c_FFFFBE99
                        ), ColorUtils.getColor(R.color.c_FFFFDDCA)
                    )?.intoBackground()
                    holder.ivCheckPoints?.setImageResource(R.mipmap.mine_ic_level_view_points_3)
                } else if (data.level == 4) {
                    holder.seekBar?.setProgressDrawableId(R.drawable.mine_ic_level_progress_4)
                    holder.currentLevel?.setTextColor(ColorUtils.getColor(R.color.c_FF53447E))
                    holder.levelDone?.setTextColor(ColorUtils.getColor(R.color.c_FF53447E))
                    holder.willDone?.setTextColor(ColorUtils.getColor(R.color.c_FF53447E))
                    holder.expiringSoonText?.setTextColor(ColorUtils.getColor(R.color.c_FF53447E))
                    holder.expiringSoon?.setTextColor(ColorUtils.getColor(R.color.c_FF53447E))
                    holder.levelNext?.setTextColor(ColorUtils.getColor(R.color.c_FF53447E))
                    holder.rightsPoints?.setTextColor(ColorUtils.getColor(R.color.c_FF53447E))
                    holder.checkPointsText?.setTextColor(ColorUtils.getColor(R.color.c_FF53447E))
                    holder.levelBackground?.setImageResource(R.mipmap.mine_ic_level_4)
                    holder.currentLevelParent?.shapeDrawableBuilder?.setSolidGradientColors(
                        ColorUtils.getColor(
                            R.color.c_FFC3BEFC
                        ), ColorUtils.getColor(R.color.c_FFE7E5FF)
                    )?.intoBackground()
                    holder.ivCheckPoints?.setImageResource(R.mipmap.mine_ic_level_view_points_4)
                } else {
                    holder.seekBar?.setProgressDrawableId(R.drawable.mine_ic_level_progress_1)
                    holder.currentLevel?.setTextColor(ColorUtils.getColor(R.color.c_FF29447B))
                    holder.levelDone?.setTextColor(ColorUtils.getColor(R.color.c_FF29447B))
                    holder.willDone?.setTextColor(ColorUtils.getColor(R.color.c_FF29447B))
                    holder.expiringSoonText?.setTextColor(ColorUtils.getColor(R.color.c_FF29447B))
                    holder.expiringSoon?.setTextColor(ColorUtils.getColor(R.color.c_FF29447B))
                    holder.levelNext?.setTextColor(ColorUtils.getColor(R.color.c_FF29447B))
                    holder.rightsPoints?.setTextColor(ColorUtils.getColor(R.color.c_FF29447B))
                    holder.checkPointsText?.setTextColor(ColorUtils.getColor(R.color.c_FF29447B))
                    holder.levelBackground?.setImageResource(R.mipmap.mine_ic_level_1)
                    holder.currentLevelParent?.shapeDrawableBuilder?.setSolidGradientColors(
                        ColorUtils.getColor(
                            R.color.c_FFC6DDFF
                        ), ColorUtils.getColor(R.color.c_FFE1EFFF)
                    )?.intoBackground()
                    holder.ivCheckPoints?.setImageResource(R.mipmap.mine_ic_level_view_points_1)
                }
                // Points figures come from the member entity, not the page, so every card shows
                // the user's own totals.
                holder.rightsPoints?.text = memberLevelEntity.countPoints.toString()
                holder.expiringSoon?.text = memberLevelEntity.expirePoints.toString()
                // With zero expiring points, the label and the value use INVISIBLE rather than
                // GONE, so they keep their space and the card layout does not shift.
                holder.expiringSoonText?.visibility =
                    if (memberLevelEntity.expirePoints == 0) View.INVISIBLE else View.VISIBLE
                holder.expiringSoon?.visibility =
                    if (memberLevelEntity.expirePoints == 0) View.INVISIBLE else View.VISIBLE
                // Uses the page's own levelPoints, formatted into the "will" string resource.
                holder.willDone?.text =
                    StringUtils.format(StringUtils.getString(R.string.str_member_level_will), data.levelPoints)
                // Fills the next-level line from nextSubPoints and nextLevel. When the user's
                // level is 4, this text is then replaced with the highest-level string.
                holder.levelNext?.text = StringUtils.format(
                    StringUtils.getString(R.string.str_member_level_next),
                    memberLevelEntity.nextSubPoints,
                    memberLevelEntity.nextLevel
                )
                if (memberLevelEntity.userLevel == 4)
                    holder.levelNext?.text = StringUtils.getString(R.string.str_member_level_highest)
                // data.currentLevel picks one of three states per page: 0 shows levelDone, 1 shows
                // levelWillParent together with the current-level badge, and 2 shows willDone. Any
                // other value hides all three.
                holder.levelDone?.visibility =
                    if (data.currentLevel == 0) View.VISIBLE else View.GONE
                holder.levelWillParent?.visibility =
                    if (data.currentLevel == 1) View.VISIBLE else View.GONE
                holder.willDone?.visibility =
                    if (data.currentLevel == 2) View.VISIBLE else View.GONE
                // The listener is set again on every bind; it opens the growth-points screen
                // whichever page it was tapped on.
                holder.checkPoints?.setOnClickListener {
                    MineServiceProvider.startMemberGrowthPoints()
                }
            }
        }
        // Rebuilds the banner for each level result. Auto looping is off. setCurrentItem maps the
        // 1-based user level to a 0-based page, so userLevel 3 opens on page 2, and a userLevel of
        // 0 gives -1.
        binding.banner.setAdapter(bannerAdapter, false)
            .addBannerLifecycleObserver(this)
            .isAutoLoop(false)
            .setCurrentItem(memberLevelEntity.userLevel - 1, false)
            .setBannerGalleryEffect(28, 15).addPageTransformer(AlphaPageTransformer())
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Maps the page back to a level, so page 0 requests the level-1 rights. The old
                // cards are removed at once so they are not shown while the request runs, and the
                // new list arrives through mMemberRightsEvent.
                override fun onPageSelected(position: Int) {
                    binding.memberRightsListGroup.removeAllViews()
                    viewModel.requestMemberRightsList(position + 1)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
    }
}
