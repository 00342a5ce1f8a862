/*
 * Shows a member's birthday-gift screen: a header with the user's avatar, nickname and birthday,
 * or a prompt to set the birthday, above a ViewPager2 that holds one GiftListFragment per level.
 * On resume, the state layout's refresh callback asks the view model for the levels that have
 * birthday gifts. The view model answers through two observed events, one carrying user info and
 * one carrying the level list. The level list drives both the pager's pages and the tab strip,
 * which is a MagicIndicator when there are several levels and a single label when there is one.
 * The routed parameter picks the level whose page opens first.
 */
package com.veltavia.mine.member.birthday

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.veltavia.core.base.BaseActivity
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter
import com.veltavia.mine.BR
import com.veltavia.mine.R
import com.veltavia.mine.databinding.ActivityBirthdayGiftBinding
import com.veltavia.mine.member.birthday.vm.BirthdayGiftVM
import com.veltavia.mineservice.params.BirthdayGoodsParams

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@Route(path = "/mine/birthdayGoods")
class BirthdayGiftActivity : BaseActivity<ActivityBirthdayGiftBinding, BirthdayGiftVM>() {

    @JvmField
    var mBirthdayGoodsParams: BirthdayGoodsParams? = null

    /**
     * Read once when the activity is created. Only the month and day positions and the separator
     * taken from it are used, to order the birthday text.
     */
    private var mDataFormat = LocaleUtils.getDataFormat()

    /**
     * Created in initData and given the level strings in initIndicatorView, where each string
     * becomes one page.
     */
    var baseDiffPagerAdapter: BaseDiffPagerAdapter<String>? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_birthday_gift
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        // Assigns mBirthdayGoodsParams through the generated injector class, which reads it from
        // the intent extra.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        super.initData()
        // Every refresh of the state layout, including the one that onResume triggers, requests
        // the levels again.
        binding.stateLayout.onRefresh {
            viewModel.requestExistBirthdayLevels(this)
        }

        baseDiffPagerAdapter = object : BaseDiffPagerAdapter<String>(this) {
            override fun createFragment(position: Int, t: String): Fragment {
                // The level string is handed to the fragment, so "3" gives the fragment for level
                // 3.
                return GiftListFragment.newInstance(t)
            }
        }
        binding.viewPager2.setAdapter(baseDiffPagerAdapter)
    }

    override fun onResume() {
        super.onResume()
        // Starts the first load on resume. Once the layout reports that it has loaded, coming back
        // to the screen does not reload.
        if (!binding.stateLayout.loaded) {
            binding.stateLayout.refreshing()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mUc.mUserInfoEntityEvent.observe(this) { entity ->
            if (entity != null) {
                // The avatar and nickname block needs both month and day to be non-empty;
                // otherwise the set-birthday prompt is shown.
                if (!StringUtils.isEmpty(entity.birthdayMonth) && !StringUtils.isEmpty(entity.birthdayDay)) {
                    binding.apply {
                        birthdayInfo.visibility = View.VISIBLE
                        settingBirthday.visibility = View.GONE
                        PubUtils.setImageUrl(headImage, entity.headImage)
                        niceName.text = entity.nickName
                    }
                } else {
                    binding.apply {
                        birthdayInfo.visibility = View.GONE
                        settingBirthday.visibility = View.VISIBLE
                    }
                }
                binding.apply {
                    // The birthday text is built in both branches. When the format's month index
                    // is not after its day index, the month comes first, so month 5 and day 12
                    // give month, separator, day; otherwise the day comes first.
                    if (PubUtils.findMonthIndex(mDataFormat) <= PubUtils.findDayIndex(mDataFormat)) {
                        birthday.text =
                            "${entity.birthdayMonth}${PubUtils.findSplit(mDataFormat)}${entity.birthdayDay}"
                    } else {
                        birthday.text =
                            "${entity.birthdayDay}${PubUtils.findSplit(mDataFormat)}${entity.birthdayMonth}"
                    }
                }
            } else {
                binding.apply {
                    birthdayInfo.visibility = View.GONE
                    settingBirthday.visibility = View.VISIBLE
                }
            }
        }
        // Each emission rebuilds the tabs and replaces the pages.
        viewModel.mUc.mBirthdayExistLevelEvent.observe(this) { t ->
            initIndicatorView(t)
        }
    }

    private fun initIndicatorView(items: List<String>) {
        // An empty list matches neither branch, so the tab views keep their current visibility and
        // only setNewData runs.
        if (CollectionUtils.size(items) > 1) {
            binding.singleText.visibility = View.GONE
            binding.magicIndicator.visibility = View.VISIBLE
            val commonNavigator = CommonNavigator(this)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return items.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val commonPagerTitleView = CommonPagerTitleView(context)
                    val tabView =
                        LayoutInflater.from(context).inflate(R.layout.layout_birthday_nav_tab_item, null)
                    val tabItem = tabView.findViewById<TextView>(R.id.tabItem)
                    // The tab label is "V" plus the level, so "3" becomes "V3".
                    tabItem.text = "V${items[index]}"
                    commonPagerTitleView.setContentView(tabView)
                    // Only the selection state is reflected, by toggling the label's selected
                    // flag; the scroll-progress callbacks do nothing.
                    commonPagerTitleView.onPagerTitleChangeListener = object :CommonPagerTitleView.OnPagerTitleChangeListener{
                        override fun onSelected(index: Int, totalCount: Int) {
                            tabItem.isSelected = true
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tabItem.isSelected = false
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }
                    // Tapping a tab moves the pager, and the page callback registered below then
                    // moves the indicator.
                    commonPagerTitleView.setOnClickListener {
                        binding.viewPager2.setCurrentItem(index)
                    }
                    return commonPagerTitleView
                }

                // Returning null means no indicator line is drawn under the tabs.
                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return null
                }
            }

            binding.magicIndicator.setNavigator(commonNavigator)
            // The MagicIndicator is driven by hand: every pager scroll, selection and state change
            // is forwarded to it so the tab strip follows swipes.
            binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )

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

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }
            })
        } else if (CollectionUtils.size(items) == 1) {
            binding.singleText.visibility = View.VISIBLE
            binding.magicIndicator.visibility = View.GONE
            // The label sits inside the singleText container under the same id that the tab layout
            // uses.
            val tabItem = binding.singleText.findViewById<TextView>(R.id.tabItem)
            tabItem.text = "V${items[0]}"
        }
        // The pages are set after the tabs for every list size, including a single level.
        baseDiffPagerAdapter?.setNewData(items)
        //选中与传入等级对应的页面
        if (CollectionUtils.size(items) > 1) {
            // Finds the index whose level equals positionLevel, so with levels "1", "3", "5" and
            // positionLevel 3 the pager opens on index 1. With no params or no match it stays 0,
            // and if several match the last one wins. A level string that is not an integer makes
            // toInt throw.
            var selectedPage = 0
            CollectionUtils.forAllDo(items){ index, element ->
                if (mBirthdayGoodsParams?.let {
                        element.toInt() == it.positionLevel
                    } == true){
                    selectedPage = index
                }
            }
            // Passing false jumps to the page without the scroll animation.
            binding.viewPager2.setCurrentItem(selectedPage, false)
        }

    }

}
