/*
 * Shows a two-column grid of birthday gift goods for the member level passed in the fragment
 * arguments, with a coupon card as the list header. newInstance stores the level, initParam reads
 * it back, and initData hands it to the view model and wires both refresh and load-more to the
 * same request. The refresh layout's data callback then replaces or appends the adapter list.
 * onResume starts the first refresh, and the coupon header stays hidden until the view model's
 * birthday coupon event styles it and fills its date range.
 */
package com.veltavia.mine.member.birthday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.veltavia.core.base.BaseFragment
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.coreres.adapter.GoodsGeneralBinder
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.widgets.decoration.GridOffsetsItemDecoration
import com.veltavia.mine.BR
import com.veltavia.mine.R
import com.veltavia.mine.databinding.FragmentGiftListBinding
import com.veltavia.mine.databinding.LayoutGiftCouponItemBinding
import com.veltavia.mine.member.birthday.vm.GiftListVM
import androidx.recyclerview.widget.GridLayoutManager

class GiftListFragment : BaseFragment<FragmentGiftListBinding, GiftListVM>() {

    companion object {
        /**
         * Bundle key shared by newInstance, which writes the level, and initParam, which reads it.
         */
        private var PARAMS: String = "params"

        fun newInstance(level: String): GiftListFragment {
            val bundle = Bundle()
            bundle.putString(PARAMS, level)
            val fragment = GiftListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var level: String? = null
    private var mBinderAdapter: BaseBinderAdapter? = null
    var giftCouponItemBinding: LayoutGiftCouponItemBinding? = null
    /**
     * Read once when the fragment is created and used only to derive the coupon date pattern.
     */
    private var mDataFormat = LocaleUtils.getDataFormat()

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_gift_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): GiftListVM {
        return GiftListVM()
    }

    override fun initParam() {
        super.initParam()
        // Stays null when the fragment was built without arguments carrying this key.
        level = arguments?.getString(PARAMS)
    }

    override fun initData() {
        super.initData()
        // Set here so the level is on the view model before onResume can start the first refresh.
        viewModel.level = level
        binding.pagingStateRefreshLayout.onRefresh {
            // Refresh and load-more send the same request; the callback's refresh flag tells the
            // two apart.
            viewModel.requestBirthdayGiftList(this)
        }
        binding.pagingStateRefreshLayout.onLoadMore {
            viewModel.requestBirthdayGiftList(this)
        }
        // A true refresh flag replaces the whole list and false appends a page; null data leaves
        // the adapter as it is.
        binding.pagingStateRefreshLayout.onCallbackData { refresh, data, _, _ ->
            data?.apply {
                if (refresh) mBinderAdapter?.setList(this) else mBinderAdapter?.addData(this)
            }
        }
        initRecycleList()
    }

    private fun initRecycleList() {
        mBinderAdapter = BaseBinderAdapter()

        val generalBinder = GoodsGeneralBinder(true)
        generalBinder.setAddBagInterface {
            viewModel.showSpec(it!!)
        }

        mBinderAdapter?.addItemBinder(ResponseGoodsEntity::class.java, generalBinder)

        // The coupon card is added once as the only header and hidden; the coupon event observer
        // below makes it visible.
        giftCouponItemBinding = LayoutGiftCouponItemBinding.inflate(layoutInflater)
        giftCouponItemBinding?.apply {
            mBinderAdapter?.addHeaderView(root)
            root.visibility = View.GONE
        }

        val itemDecoration = GridOffsetsItemDecoration(1)
        // The header size of 1 matches the single header view added above.
        itemDecoration.setHeaderSize(1)
        itemDecoration.setVerticalItemOffsets(SizeUtils.dp2px(20f))
        itemDecoration.setHorizontalItemOffsets(SizeUtils.dp2px(5f))
        itemDecoration.setOffsetEdge(false)
        binding.recyclerView.addItemDecoration(itemDecoration)
        // Two goods per row, with the offsets set on the decoration above.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = mBinderAdapter
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume before any load triggers a refresh, so returning to the fragment
        // keeps the list already shown.
        if (!binding.pagingStateRefreshLayout.loaded) {
            binding.pagingStateRefreshLayout.refreshing()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.apply {
            mUc.mBirthdayCouponsEvent.observe(this@GiftListFragment) {
                giftCouponItemBinding?.apply {
                    root.visibility = View.VISIBLE
                    helpText.text = it.info
                    helpTextParent.visibility =
                        if (StringUtils.isEmpty(it.info)) View.GONE else View.VISIBLE
                    used.visibility =
                        if (it.haveUse) View.VISIBLE else View.GONE

                    // States 3 and 2 show the coupon with different border and text colours; any
                    // other state hides only couponParent, while the card and its help text stay
                    // visible.
                    if (it.state == 3) {
                        couponParent.visibility = View.VISIBLE
                        itemBorder.shapeDrawableBuilder
                            ?.setSolidColor(ColorUtils.getColor(R.color.c_F4F5F8))
                            ?.setStrokeColor(ColorUtils.getColor(R.color.c_1A000000))
                        title.setTextColor(ColorUtils.getColor(R.color.c_AAAAAA))
                        range.setTextColor(ColorUtils.getColor(R.color.c_AAAAAA))
                        date.setTextColor(ColorUtils.getColor(R.color.c_AAAAAA))
                    } else if (it.state == 2) {
                        couponParent.visibility = View.VISIBLE
                        itemBorder.shapeDrawableBuilder
                            ?.setSolidColor(ColorUtils.getColor(R.color.c_FFFFF5F2))
                            ?.setStrokeColor(ColorUtils.getColor(R.color.c_1AB12704))
                        title.setTextColor(ColorUtils.getColor(R.color.c_b12704))
                        range.setTextColor(ColorUtils.getColor(R.color.c_b12704))
                        date.setTextColor(ColorUtils.getColor(R.color.c_999999))
                    } else {
                        couponParent.visibility = View.GONE
                    }

                    // The string resource pattern is the default; a locale format containing a
                    // space replaces it with its first part, so "yyyy-MM-dd HH:mm" becomes
                    // "yyyy-MM-dd". A format without a space is ignored.
                    var timeFormat = StringUtils.getString(R.string.str_date_format)
                    if (!StringUtils.isEmpty(mDataFormat)) {
                        if (mDataFormat.contains(" ")) {
                            // keep only the date part of a "date time" format
                            timeFormat = mDataFormat.split(" ".toRegex())
                                .dropLastWhile { part -> part.isEmpty() }
                                .toTypedArray()[0]
                        }
                    }
                    // Both timestamps are in milliseconds and are joined with a hyphen into a
                    // start-to-expiry range.
                    date.text =
                        "${
                            TimeUtils.millis2String(
                                it.startStamp, timeFormat
                            )
                        }-${TimeUtils.millis2String(it.expiredStamp, timeFormat)}"
                }
            }
        }
    }
}
