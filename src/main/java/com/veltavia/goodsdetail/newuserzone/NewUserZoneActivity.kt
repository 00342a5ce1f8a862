/*
 * Shows a newcomer zone screen: a cover image above a tab strip and a pager with one list page per
 * category. Route params are injected in initParam and copied into the view model in initData, so
 * injection has to have happened before initData reads the field. loadData then starts the fetch.
 * When the response arrives through mUpdateUiEvent, the cover is loaded and initTab builds the
 * tabs and the pages. The MagicIndicator and ViewPager2 are kept in step both ways: a title click
 * sets the pager's current item, and the pager's callbacks forward scrolling and selection to the
 * indicator.
 */
package com.veltavia.goodsdetail.newuserzone

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.veltavia.core.base.BaseActivity
import com.veltavia.coreres.http.entitynew.NewcomerCateEntity
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter
import com.veltavia.goodsdetail.BR
import com.veltavia.goodsdetail.R
import com.veltavia.goodsdetail.databinding.ActivityNewUserZoneBinding
import com.veltavia.goodsdetail.newuserzone.fragment.ZoneListFragment
import com.veltavia.goodsdetailservice.params.NewUserZoneParams
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * ARouter matches this path, and the injector also uses the same string as the key of the intent
 * extra that holds the params.
 */
@Route(path = "/goodsDetail/newUserZone")
class NewUserZoneActivity : BaseActivity<ActivityNewUserZoneBinding, NewUserZoneVM>() {

    // Filled in by NewUserZoneActivity$$ARouter$$Autowired
    @JvmField
    var mNewUserZoneParams: NewUserZoneParams? = null

    /**
     * Stays null until the first successful response reaches initTab with a non-empty category
     * list.
     */
    var mBaseDiffPagerAdapter: BaseDiffPagerAdapter<NewcomerCateEntity>? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_new_user_zone
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        // Fills mNewUserZoneParams from the launching intent. Without it the params stay null, and
        // the view model then requests the zone with an empty activityId.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        super.initData()
        // The view model keeps the params in an ObservableParcelable so it can read activityId
        // when the request is built.
        viewModel.mNewUserZoneParams.set(mNewUserZoneParams)
    }

    override fun loadData() {
        super.loadData()
        viewModel.requestNewUserActivity()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each successful response runs this block again, reloading the cover and building a new
        // navigator and adapter. A missing activityId is passed on as an empty string.
        viewModel.mUc.mUpdateUiEvent.observe(this, { newUserZoneEntity ->
            PubUtils.setImageUrl(binding.coverPic, newUserZoneEntity.appCover)
            // The activityId travels with the categories because createFragment stamps it into
            // each entity.
            initTab(newUserZoneEntity.activityId ?: "", newUserZoneEntity.newcomerCate)
        })
    }

    private fun initTab(activityId: String, newcomerCate: List<NewcomerCateEntity>?) {
        // A null or empty category list leaves the indicator and pager untouched, while the cover
        // image is still set.
        if (!newcomerCate.isNullOrEmpty()) {
            val magicIndicator: MagicIndicator = binding.magicIndicator
            val viewPager2: ViewPager2 = binding.viewPager2
            val commonNavigator = CommonNavigator(this)
            // The sizes and colours are worked out once here, and the adapter callbacks below
            // capture them.
            val lineHeight = SizeUtils.dp2px(2.5f)
            val lineWidth = SizeUtils.dp2px(28f)
            val lineColor = ColorUtils.getColor(R.color.c_333333)
            val textColorNormal = ColorUtils.getColor(R.color.c_AAAAAA)
            val textColorSelect = ColorUtils.getColor(R.color.c_333333)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // The non-empty check above guarantees the list is not null here, so the
                    // assertion cannot throw.
                    return newcomerCate!!.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = SimplePagerTitleView(context)
                    simplePagerTitleView.text = newcomerCate!![index].cateName
                    simplePagerTitleView.textSize = 14f
                    simplePagerTitleView.normalColor = textColorNormal
                    simplePagerTitleView.selectedColor = textColorSelect
                    simplePagerTitleView.typeface =
                        Typeface.createFromAsset(context.assets, "fonts/roboto_medium.ttf")
                    // A tap only moves the pager. The pager's onPageSelected callback then updates
                    // the indicator.
                    simplePagerTitleView.setOnClickListener { viewPager2.currentItem = index }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val linePagerIndicator = LinePagerIndicator(context)
                    // In MODE_EXACTLY the line is drawn at the fixed 28dp lineWidth rather than
                    // the width of the title.
                    linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                    linePagerIndicator.lineHeight = lineHeight.toFloat()
                    linePagerIndicator.lineWidth = lineWidth.toFloat()
                    linePagerIndicator.setColors(lineColor)
                    return linePagerIndicator
                }
            }
            magicIndicator.setNavigator(commonNavigator)

            mBaseDiffPagerAdapter =
                object : BaseDiffPagerAdapter<NewcomerCateEntity>(this) {
                    override fun createFragment(
                        position: Int,
                        t: NewcomerCateEntity
                    ): Fragment {
                        // This changes the shared entity itself, so the fragment receives a
                        // category that already carries the zone's activityId.
                        t.activityId = activityId
                        return ZoneListFragment.newInstance(t)
                    }
                }

            // The three callbacks pass swipe progress and selection to the indicator, so the
            // underline follows the pager as it moves.
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.magicIndicator.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.magicIndicator.onPageSelected(position)
                }
            })
            // The adapter is attached before any data exists. setNewData then supplies the
            // categories, and from them the pages.
            viewPager2.adapter = mBaseDiffPagerAdapter

            mBaseDiffPagerAdapter?.setNewData(newcomerCate)
        }
    }
}
