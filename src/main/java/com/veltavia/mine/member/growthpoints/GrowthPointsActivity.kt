/*
 * Shows a member's growth points: a header with the point total, expiring points, four level icons
 * and a progress bar, and below it a paged list of point records. Each resume refreshes the state
 * layout, which starts both the level request and the first page of the list. List pages come back
 * through onCallbackData into the adapter. The member level event from the view model fills the
 * header and supplies the contextId used by the right-text link.
 */
package com.veltavia.mine.member.growthpoints

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.veltavia.core.base.BaseActivity
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.coreres.adapter.QuickViewHolder
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.entitynew.GrowthPointsDetailEntity
import com.veltavia.coreres.router.service.CorePubResServiceProvider
import com.veltavia.coreres.router.service.params.WebViewParams
import com.veltavia.mine.BR
import com.veltavia.mine.R
import com.veltavia.mine.databinding.ActivityGrowthPointsBinding
import com.veltavia.mine.member.growthpoints.vm.GrowthPointsVM

/**
 * @explain 会员积分
 */
@Route(path = "/mine/memberGrowthPoints")
class GrowthPointsActivity : BaseActivity<ActivityGrowthPointsBinding, GrowthPointsVM>() {

    //不同语言的时间格式不同
    private var mDataFormat = LocaleUtils.getDataFormat()

    /**
     * Stays null until initRecycleView runs in initData; the calls made through ?. before then do
     * nothing.
     */
    var baseQuickAdapter: BaseQuickAdapter<GrowthPointsDetailEntity, QuickViewHolder>? =
        null


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_growth_points
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initStatusBar() {
        //初始化沉浸式
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColor(R.color.c_white)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initData() {
        super.initData()
        initRecycleView()

        // One refresh starts two requests: the paged list, through the refresh layout's own
        // onRefresh, and the member level header.
        binding.stateLayout.onRefresh {
            binding.pagingStateRefreshLayout.refreshing()
            viewModel.requestMemberLevel(binding.stateLayout)
        }

        // A refresh replaces the whole list and a later page is appended; a null list leaves the
        // adapter as it is.
        binding.pagingStateRefreshLayout.onCallbackData { isRefresh, list, _, _ ->

            list?.let {
                if (isRefresh) {
                    baseQuickAdapter?.setList(it)
                } else {
                    baseQuickAdapter?.addData(it)
                }
            }

        }
        binding.pagingStateRefreshLayout.onRefresh {
            viewModel.requestGrowthPointsList(this)
        }
        binding.pagingStateRefreshLayout.onLoadMore {
            viewModel.requestGrowthPointsList(this)
        }

    }


    /**
     * Opens the H5 policy page for the current level's contextId with an empty title; until the
     * level event has a value, a tap does nothing.
     */
    override fun onClickRightText(view: View) {
        super.onClickRightText(view)
        val memberLevelEntity = viewModel.mUc.mMemberLevelEvent.value
        if (memberLevelEntity != null) {
            val params = WebViewParams()
            params.url = ServerApi.mHostH5 + "policy?id=" + memberLevelEntity.contextId
            params.title = ""
            CorePubResServiceProvider.startWebView(params)
        }
    }

    private fun initRecycleView() {

        // 日期格式只取语言格式中空格前的部分
        var dataFormat = StringUtils.getString(R.string.str_date_format)
        // Example: a locale format of "dd/MM/yyyy HH:mm" gives "dd/MM/yyyy". An empty format, or
        // one without a space, keeps the string resource. This is worked out once, when the
        // adapter is built.
        if (!StringUtils.isEmpty(mDataFormat) && mDataFormat.contains(" ")) {
            dataFormat = mDataFormat.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
        }

        val itemLayoutId = R.layout.layout_growth_points_item
        //适配器
        baseQuickAdapter = object : BaseQuickAdapter<GrowthPointsDetailEntity, QuickViewHolder>(
            itemLayoutId
        ) {

            override fun convert(holder: QuickViewHolder, item: GrowthPointsDetailEntity) {

                holder.setText(R.id.title, item.title)

                // Type 1 shows the points with a plus sign and any other type with a minus, so
                // memberNum 20 gives "+20" or "-20".
                val value =
                    if (item.type == 1) "+" + item.memberNum + "" else "-" + item.memberNum + ""
                holder.setText(R.id.value, value)

                holder.setText(R.id.orderId, "Id:" + item.id)
                // The text is still set, but the view is hidden when the record has no id.
                holder.setGone(R.id.orderId, StringUtils.isEmpty(item.id))

                // Type 1 records show the time the points were taken and other records show their
                // expiry time, both in the date-only format above.
                val millis = if (item.type == 1) item.takeStamp else item.expireStamp
                holder.setText(R.id.date, TimeUtils.millis2String(millis, dataFormat))
            }
        }
        binding.recyclerView.setAdapter(baseQuickAdapter)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header and the list reload each time the screen comes back,
        // for example after the policy web view closes.
        binding.stateLayout.refreshing()
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mUc.mMemberLevelEvent.observe(this) { memberLevel ->
            binding.countPoints.text = memberLevel.countPoints.toString() + ""
            binding.expiringSoon.text = memberLevel.expirePoints.toString() + ""
            // The expiring row is hidden only when expirePoints is exactly 0.
            binding.expiringSongParent.visibility =
                if (memberLevel.expirePoints == 0) View.GONE else View.VISIBLE

            setLevel(memberLevel.userLevel, 1, binding.ivLevelPoints1)
            setLevel(memberLevel.userLevel, 2, binding.ivLevelPoints2)
            setLevel(memberLevel.userLevel, 3, binding.ivLevelPoints3)
            setLevel(memberLevel.userLevel, 4, binding.ivLevelPoints4)

            // The bar runs from 0 to the points of the fourth entry, so memberPoints needs at
            // least four entries here.
            binding.seekBarLine.setRange(
                0f, memberLevel.memberPoints[3].levelPoints.toFloat()
            )
            binding.seekBarLine.progress = memberLevel.countPoints.toFloat()

            // Index 0 is skipped; entries 1 to 3 label levels 2 to 4.
            CollectionUtils.forAllDo(memberLevel.memberPoints) { index, levelInfo ->
                when (index) {
                    1 -> binding.tvLevelPoints2.text = levelInfo.levelPoints.toString() + ""
                    2 -> binding.tvLevelPoints3.text = levelInfo.levelPoints.toString() + ""
                    3 -> binding.tvLevelPoints4.text = levelInfo.levelPoints.toString() + ""
                }
            }

        }
    }

    /**
     * 当前积分和等级的比较，来显示等级颜色
     * @param currentLevel 当前积分位于哪一个等级
     * @param level  当前遍历的等级
     * @param ivLevel  当前遍历等级对应的图标
     */
    private fun setLevel(currentLevel: Int, level: Int, ivLevel: ImageView) {
        // Levels above the current one are disabled, the current one is selected, and lower ones
        // are enabled and deselected.
        if (currentLevel < level) {
            // Example: with currentLevel 2, icon 1 is enabled and not selected, icon 2 is
            // selected, and icons 3 and 4 are disabled.
            ivLevel.isEnabled = false
            ivLevel.isSelected = false
        } else if (currentLevel == level) {
            ivLevel.isEnabled = true
            ivLevel.isSelected = true
        } else {
            ivLevel.isEnabled = true
            ivLevel.isSelected = false
        }
    }

}
