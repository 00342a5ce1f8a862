/*
 * Shows a two-tab screen for reviews that are awaiting or already done. A swipeable pager has a
 * tab indicator kept in step with it, pull-to-refresh goes to the visible page, and each tab has
 * its own banner image. initParam fills the route arguments through ARouter. initData wires the
 * refresh listener and then builds the pager. Selecting a page asks the view model for that tab's
 * banner. The banner event observer then reads the current page to choose which advertisement list
 * to show.
 */
package com.veltavia.order.reviewscenter

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltavia.core.base.BaseActivity
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.router.service.CorePubResServiceProvider
import com.veltavia.coreres.router.service.params.WebViewParams
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.ActivityReviewsCenterBinding
import com.veltavia.order.reviewscenter.fragments.AwaitingReviewFragment
import com.veltavia.order.reviewscenter.fragments.ReviewedFragment
import com.veltavia.order.reviewscenter.vm.ReviewsCenterVM
import com.veltavia.orderservice.params.ReviewsCenterParams
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 评价中心：待评价 / 已评价
 */
@Route(path = "/order/reviewsCenter")
class ReviewsCenterActivity :
    BaseActivity<ActivityReviewsCenterBinding, ReviewsCenterVM>() {
    @JvmField
    @Autowired(name = "/order/reviewsCenter", desc = "")
    var mReviewsCenterParams: ReviewsCenterParams? = null
    /**
     * Assigned in initViewPager2 and read by the refresh listener to find the visible fragment.
     */
    private lateinit var mBaseDiffPagerAdapter: BaseDiffPagerAdapter<String>

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_reviews_center
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        // Runs the generated injector, which fills mReviewsCenterParams from the launching intent.
        ARouter.getInstance().inject(this)
    }

    /**
     * The toolbar's right text opens a web page built from the configured H5 host plus a fixed
     * policy path, with an empty title.
     */
    override fun onClickRightText(view: View) {
        super.onClickRightText(view);
        val webViewParams = WebViewParams()
        webViewParams.url = ServerApi.mHostH5 + "policy?id=1691130000334mnzEudIx"
        webViewParams.title = ""
        CorePubResServiceProvider.startWebView(webViewParams)
    }

    override fun initData() {
        super.initData()
        initRefreshLayout()
        initViewPager2()
    }


    private fun initViewPager2() {
        mBaseDiffPagerAdapter = object : BaseDiffPagerAdapter<String>(this@ReviewsCenterActivity) {
            // Position 0 is the awaiting list and 1 the reviewed list; any other position gets an
            // empty Fragment.
            override fun createFragment(position: Int, t: String): Fragment {
                return when (position) {
                    0 -> AwaitingReviewFragment.newInstance()
                    1 -> ReviewedFragment.newInstance()
                    else -> Fragment()
                }
            }
        }
        binding.viewPager2.adapter = mBaseDiffPagerAdapter
        val titleList = mutableListOf<String>(
            StringUtils.getString(R.string.str_order_reviews_awaiting_review),
            StringUtils.getString(R.string.str_order_reviews_reviewed)
        )
        // The two titles set the page count to two, and both the pager and the indicator use that
        // same list.
        mBaseDiffPagerAdapter.setNewData(titleList);

        initIndicator(titleList)
        // A limit equal to the title count (2) keeps both pages attached instead of recreating
        // them on each swipe.
        binding.viewPager2.offscreenPageLimit = titleList.size
        // The pager does not drive MagicIndicator by itself, so this callback forwards each
        // scroll, selection and state change to it.
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
                // Each selection requests the banner for that position; the result arrives later
                // through mUpdateBannerEvent.
                viewModel.requestOrderBanner(position);
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }


    private fun initIndicator(titleList: List<String>) {
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        val colorSelected: Int = ColorUtils.getColor(R.color.c_333333)
        val colorNormal: Int = ColorUtils.getColor(R.color.c_999999)
        val colorLine: Int = ColorUtils.getColor(R.color.c_96BD2C)
        // Converts 2.5dp to pixels for the current density, for example about 7 to 8 px at density
        // 3.0.
        val lineHeight = AutoSizeUtils.dp2px(this@ReviewsCenterActivity, 2.5f)

        //切换指针，平分
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = SimplePagerTitleView(context)
                // Loads the font from assets again for every title view this adapter creates.
                pagerTitleView.typeface = Typeface.createFromAsset(
                    baseContext.assets, "fonts/Mulish-SemiBold.ttf"
                )
                pagerTitleView.selectedColor = colorSelected
                pagerTitleView.normalColor = colorNormal
                pagerTitleView.text = titleList[index]
                // Tapping a title moves the pager, which fires onPageSelected and so also requests
                // that tab's banner.
                pagerTitleView.setOnClickListener { binding.viewPager2.setCurrentItem(index) }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // equal-width tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(colorLine)
                indicator.lineHeight = lineHeight.toFloat()
                return indicator
            }
        }
        binding.magicIndicator.navigator = navigator
    }

    private fun initRefreshLayout() {
        // The lambda reads the lateinit adapter only when a refresh fires, so it can be registered
        // before initViewPager2 assigns it, as long as no refresh runs in between.
        binding.smartRefreshLayout.setOnRefreshListener {
            // If the current page's fragment is null or of another type, the pull does nothing
            // here; otherwise the layout is passed to that fragment's onRefresh.
            val fragment = mBaseDiffPagerAdapter.getFragment(binding.viewPager2.currentItem)
            if (fragment != null) {
                if (fragment is AwaitingReviewFragment) {
                    fragment.onRefresh(binding.smartRefreshLayout)
                } else if (fragment is ReviewedFragment) {
                    fragment.onRefresh(binding.smartRefreshLayout)
                }
            }
        }
    }

    /**
     * Public accessor for the shared refresh layout.
     */
    val refreshLayout: SmartRefreshLayout get() = binding.smartRefreshLayout


    override fun initViewObservable() {
        super.initViewObservable()
        // The banner follows the page shown when the event fires, not the page that asked. For
        // example, on tab 1 with an empty reviewedAdv, the image is hidden.
        viewModel.mUc.mUpdateBannerEvent.observe(this) {
            val position: Int = binding.viewPager2.currentItem
            if (position == 0 && CollectionUtils.isNotEmpty(viewModel.awaitingReviewAdv)) {
                binding.thumbBg.visibility = View.VISIBLE
                // Only the first advertisement in the list is shown, and tapping it routes to that
                // entry.
                val advEntity = viewModel.awaitingReviewAdv[0]
                PubUtils.setImageUrl(binding.thumbBg, advEntity.pic)
                binding.thumbBg.setOnClickListener {
                    RouterUtils.router(advEntity)
                }
            } else if (position == 1 && CollectionUtils.isNotEmpty(viewModel.reviewedAdv)) {
                binding.thumbBg.visibility = View.VISIBLE
                val advEntity = viewModel.reviewedAdv[0]
                PubUtils.setImageUrl(binding.thumbBg, advEntity.pic)
                binding.thumbBg.setOnClickListener {
                    RouterUtils.router(advEntity)
                }
            } else {
                binding.thumbBg.visibility = View.GONE
                // Replaces the click listener with a no-op so that a hidden banner no longer
                // routes to the previous advertisement.
                binding.thumbBg.setOnClickListener{}
            }
        }
    }
}
