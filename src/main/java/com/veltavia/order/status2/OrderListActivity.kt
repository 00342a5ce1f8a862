/*
 * Builds the order list screen as five status tabs: a MagicIndicator title strip above a
 * ViewPager2 that holds one OrderListFragment per tab. initParam injects the routed
 * OrderListParams. initData then fills the shared title list mLocationStr and builds the
 * indicator, the pager and the callback that links them, in that order. Both adapters size
 * themselves from mLocationStr, so the title count and the page count stay equal, and each page's
 * tab type string is chosen by its position. The routed tab type only picks the starting page, and
 * the right-hand title action opens order search.
 */
package com.veltavia.order.status2

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.veltavia.core.base.BaseActivity
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.ActivityOrderListBinding
import com.veltavia.order.status2.vm.OrderListVM
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.OrderListParams
import com.veltavia.orderservice.params.OrderSearchParams
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter
import com.veltavia.order.status2.fragments.OrderListFragment
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * The generated injector reads its extra under this same string, so the route path and the extra
 * key must change together.
 */
@Route(path = "/order/orderStatus")
class OrderListActivity : BaseActivity<ActivityOrderListBinding, OrderListVM>() {

    /**
     * A plain public field lets the injector assign it directly; it stays null when no extra was
     * passed, and then the first tab stays selected.
     */
    @JvmField
    var mOrderListParams: OrderListParams? = null

    /**
     * Tab titles indexed by page position; their order has to match the position-to-tab-type
     * mapping and the starting-page numbers in initViewPager2.
     */
    private val mLocationStr: MutableList<String> = mutableListOf()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_order_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()

        // Fills mOrderListParams, which initViewPager2 reads to choose the starting page, so this
        // has to run before that.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        super.initData()

        //初始化数据
        mLocationStr.add(StringUtils.getString(R.string.str_order_status_all_order))
        mLocationStr.add(StringUtils.getString(R.string.str_order_status_processing))
        mLocationStr.add(StringUtils.getString(R.string.str_order_status_shipped))
        mLocationStr.add(StringUtils.getString(R.string.str_order_status_delivered))
        mLocationStr.add(StringUtils.getString(R.string.str_order_status_returns))
        // The indicator and pager are built first, and the page-change callback that keeps them in
        // step is registered last.
        initMagicIndicator()

        initViewPager2()

        connectMagicIndicatorViewPager2()
    }

    override fun onClickRightText(view: View) {
        super.onClickRightText(view)

        // Search opens with freshly constructed, default parameters.
        OrderServiceProvider.startOrderSearch(OrderSearchParams())
    }

    //初始化MagicIndicator
    private fun initMagicIndicator() {
        val magicIndicator: MagicIndicator = binding.orderIndicator
        val commonNavigator = CommonNavigator(this)
        val colorSelect = ColorUtils.getColor(R.color.c_333333)
        val colorNormal = ColorUtils.getColor(R.color.c_AAAAAA)
        val colorLineSelect = ColorUtils.getColor(R.color.c_96BD2C)
        // Indicator line offset (1dp) and thickness (2.5dp), converted to pixels once and reused
        // for every indicator.
        val lineY = AutoSizeUtils.dp2px(this, 1f)
        val lineHeight = AutoSizeUtils.dp2px(this, 2.5f)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The title count comes from the same list that sizes the pager.
                return mLocationStr.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val simplePagerTitleView = SimplePagerTitleView(context)
                // The font is loaded from assets again for each title view that is created.
                simplePagerTitleView.typeface =
                    Typeface.createFromAsset(context.assets, "fonts/Mulish-SemiBold.ttf")
                simplePagerTitleView.text = mLocationStr[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = colorNormal
                simplePagerTitleView.selectedColor = colorSelect
                // A tap only moves the pager; the indicator's highlight then follows through the
                // page-change callback.
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager2.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                indicator.yOffset = lineY.toFloat()
                // A single color, so the underline looks the same under every tab.
                indicator.setColors(colorLineSelect)
                indicator.lineHeight = lineHeight.toFloat()
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
    }

    //初始化ViewPager2
    private fun initViewPager2() {
        // Each page's fragment gets its own OrderListParams, with the tab type chosen by position;
        // for example, position 3 (the delivered title) gets "DOWN". A position outside 0..4
        // leaves mTabTypeEnums unset.
        val adapter: BaseDiffPagerAdapter<String> = object : BaseDiffPagerAdapter<String>(this) {
            override fun createFragment(position: Int, t: String): Fragment {
                val orderListParams = OrderListParams()

                when (position) {
                    0 -> {
                        orderListParams.mTabTypeEnums = "ALL"
                    }
                    1 -> {
                        orderListParams.mTabTypeEnums = "PROCESSING"
                    }
                    2 -> {
                        orderListParams.mTabTypeEnums = "SHIPPED"
                    }
                    3 -> {
                        orderListParams.mTabTypeEnums = "DOWN"
                    }
                    4 -> {
                        orderListParams.mTabTypeEnums = "RETURNS"
                    }

                }

                return OrderListFragment.newInstance(orderListParams)
            }
        }

        binding.viewPager2.adapter = adapter
        // One page is created per title string, so the pager has five pages.
        adapter.setNewData(mLocationStr)
        // The limit equals the page count, so the pager keeps every tab's fragment once it has
        // been created.
        binding.viewPager2.offscreenPageLimit = mLocationStr.size

        // The routed tab type picks the starting page: "REVIEW" opens page 3, "SHIPPED" page 2,
        // "PROCESSING" page 1 and "RETURNS" page 4. A null or unmatched value such as "ALL" leaves
        // page 0.
        mOrderListParams?.mTabTypeEnums?.let {
            when (it) {
                "REVIEW" -> {
                    binding.viewPager2.currentItem = 3
                }
                "SHIPPED" -> {
                    binding.viewPager2.currentItem = 2
                    return
                }
                "PROCESSING" -> {
                    binding.viewPager2.currentItem = 1
                    return
                }
                "RETURNS" -> {
                    binding.viewPager2.currentItem = 4
                    return
                }
            }
        }
    }

    //同步ViewPager2与MagicIndicator
    private fun connectMagicIndicatorViewPager2() {
        // Each pager event is forwarded to the indicator, so the title colors and underline track
        // both swipes and programmatic page changes.
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.orderIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.orderIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.orderIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
